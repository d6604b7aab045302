/*
 * Plain holder for one sticker child category record: thirteen string fields and one int id, each
 * with a getter and setter and no logic. Values such as IsHorizontal and PhotoCount are kept as
 * text, so callers must parse them before using them as a flag or a number.
 */
package com.example.photoframe.realmdb;

public class StickerChildCategoryModel {
    /**
     * The fields carry no serialization annotations. A name-based mapper such as Gson, which
     * RetrofitClient installs, therefore matches JSON keys to these exact spellings, mixed case
     * and underscores included. A key missing from the reply leaves its String null.
     */
    String Application_id, CreatedAt, CreatedBy, FrameCategory_Id, Img_ext, Img_full_url,
            Img_name, IsHorizontal, PhotoCount, Status, UpdatedAt, UpdatedBy, thumbnail_img;
    /**
     * A primitive int, so an absent or never-set id reads as 0 rather than null; 0 cannot be told
     * apart from a real id of 0.
     */
    int Child_Frame_Category_Id;

    public String getApplication_id() {
        return this.Application_id;
    }

    public int getChild_Frame_Category_Id() {
        return this.Child_Frame_Category_Id;
    }

    public String getCreatedAt() {
        return this.CreatedAt;
    }

    public String getCreatedBy() {
        return this.CreatedBy;
    }

    public String getFrameCategory_Id() {
        return this.FrameCategory_Id;
    }

    public String getImg_ext() {
        return this.Img_ext;
    }

    public String getImg_full_url() {
        return this.Img_full_url;
    }

    public String getImg_name() {
        return this.Img_name;
    }

    public String getIsHorizontal() {
        return this.IsHorizontal;
    }

    public String getPhotoCount() {
        return this.PhotoCount;
    }

    public String getStatus() {
        return this.Status;
    }

    public String getThumbnail_img() {
        return this.thumbnail_img;
    }

    public String getUpdatedAt() {
        return this.UpdatedAt;
    }

    public String getUpdatedBy() {
        return this.UpdatedBy;
    }

    public void setApplication_id(String applicationId) {
        this.Application_id = applicationId;
    }

    public void setChild_Frame_Category_Id(int childFrameCategoryId) {
        this.Child_Frame_Category_Id = childFrameCategoryId;
    }

    public void setCreatedAt(String createdAt) {
        this.CreatedAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public void setFrameCategory_Id(String frameCategoryId) {
        this.FrameCategory_Id = frameCategoryId;
    }

    public void setImg_ext(String imgExt) {
        this.Img_ext = imgExt;
    }

    public void setImg_full_url(String imgFullUrl) {
        this.Img_full_url = imgFullUrl;
    }

    public void setImg_name(String imgName) {
        this.Img_name = imgName;
    }

    public void setIsHorizontal(String isHorizontal) {
        this.IsHorizontal = isHorizontal;
    }

    public void setPhotoCount(String photoCount) {
        this.PhotoCount = photoCount;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public void setThumbnail_img(String thumbnail_img) {
        this.thumbnail_img = thumbnail_img;
    }

    public void setUpdatedAt(String updatedAt) {
        this.UpdatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.UpdatedBy = updatedBy;
    }
}
