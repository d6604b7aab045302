/*
 * Realm-stored child frame item belonging to a category, written by
 * RealmHelper.addFrameChildCategory and read back as FrameChildCategoryModel objects. RealmHelper
 * queries it by the field names FrameCategory_Id, Status and Img_name given as strings, so
 * renaming those fields breaks the queries.
 */
package com.example.photoframe.realmdb;

import io.realm.RealmObject;

public class FrameChildCategory extends RealmObject {

    /**
     * A String, unlike FrameCategory's int id, so lookups compare text such as "4".
     */
    private String FrameCategory_Id;
    private int Child_Frame_Category_Id;
    private String Img_name;
    private String thumbnail_img;
    /**
     * The update methods write "0" here, and the Offline queries match that value.
     */
    private String Status;

    public int getChild_Frame_Category_Id() {
        return Child_Frame_Category_Id;
    }

    public void setChild_Frame_Category_Id(int child_Frame_Category_Id) {
        Child_Frame_Category_Id = child_Frame_Category_Id;
    }

    public String getFrameCategory_Id() {
        return FrameCategory_Id;
    }

    public void setFrameCategory_Id(String frameCategory_Id) {
        FrameCategory_Id = frameCategory_Id;
    }

    public String getImg_name() {
        return Img_name;
    }

    public void setImg_name(String img_name) {
        Img_name = img_name;
    }

    public String getThumbnail_img() {
        return thumbnail_img;
    }

    public void setThumbnail_img(String thumbnail_img) {
        this.thumbnail_img = thumbnail_img;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
