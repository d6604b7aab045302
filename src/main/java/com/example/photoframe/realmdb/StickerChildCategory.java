/*
 * Realm-stored record of a sticker child category. It holds five of the fields that
 * StickerChildCategoryModel carries, each with a plain getter and setter and no other logic.
 */
package com.example.photoframe.realmdb;

import io.realm.RealmObject;

public class StickerChildCategory extends RealmObject {
    private int Child_Frame_Category_Id;

    private String FrameCategory_Id;
    private String Img_name;
    private String Status;
    private String thumbnail_img;

    public int getChild_Frame_Category_Id() {
        return this.Child_Frame_Category_Id;
    }
    public String getFrameCategory_Id() {
        return this.FrameCategory_Id;
    }
    public String getImg_name() {
        return this.Img_name;
    }
    public String getStatus() {
        return this.Status;
    }
    public String getThumbnail_img() {
        return this.thumbnail_img;
    }
    public void setChild_Frame_Category_Id(int childFrameCategoryId) {
        this.Child_Frame_Category_Id = childFrameCategoryId;
    }
    public void setFrameCategory_Id(String frameCategoryId) {
        this.FrameCategory_Id = frameCategoryId;
    }
    public void setImg_name(String imgName) {
        this.Img_name = imgName;
    }
    public void setStatus(String status) {
        this.Status = status;
    }
    public void setThumbnail_img(String thumbnail_img) {
        this.thumbnail_img = thumbnail_img;
    }
}
