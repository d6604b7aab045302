/*
 * Plain, non-Realm holder for a child frame's data, filled by RealmHelper's
 * getAllFrameChildCategory methods and returned to callers. Its fields are package-private, with
 * matching getters and setters and no other logic. Every field is a String except the int child
 * id.
 */
package com.example.photoframe.realmdb;

public class FrameChildCategoryModel {

    /**
     * RealmHelper copies five fields from a stored FrameChildCategory: FrameCategory_Id,
     * Child_Frame_Category_Id, Img_name, thumbnail_img and Status. Models built there leave every
     * other field null.
     */
    String FrameCategory_Id;
    int Child_Frame_Category_Id;
    String Img_name;
    /**
     * RealmHelper's conversions never set this field, so any value must come from another setter
     * call.
     */
    String Img_full_url;
    String Img_ext;
    String thumbnail_img;
    /**
     * RealmHelper's update methods set the stored value to "0", which is what its Offline queries
     * filter on.
     */
    String Status;
    String UpdatedAt;
    String UpdatedBy;
    String CreatedAt;
    String CreatedBy;
    String Application_id;
    /**
     * Held as text rather than boolean or int, so any parsing is left to the reader.
     */
    String IsHorizontal;
    String PhotoCount;

    public String getFrameCategory_Id() {
        return FrameCategory_Id;
    }

    public void setFrameCategory_Id(String frameCategory_Id) {
        FrameCategory_Id = frameCategory_Id;
    }

    public int getChild_Frame_Category_Id() {
        return Child_Frame_Category_Id;
    }

    public void setChild_Frame_Category_Id(int child_Frame_Category_Id) {
        Child_Frame_Category_Id = child_Frame_Category_Id;
    }

    public String getImg_name() {
        return Img_name;
    }

    public void setImg_name(String img_name) {
        Img_name = img_name;
    }

    public String getImg_full_url() {
        return Img_full_url;
    }

    public void setImg_full_url(String img_full_url) {
        Img_full_url = img_full_url;
    }

    public String getImg_ext() {
        return Img_ext;
    }

    public void setImg_ext(String img_ext) {
        Img_ext = img_ext;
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

    public String getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        UpdatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getApplication_id() {
        return Application_id;
    }

    public void setApplication_id(String application_id) {
        Application_id = application_id;
    }

    public String getIsHorizontal() {
        return IsHorizontal;
    }

    public void setIsHorizontal(String isHorizontal) {
        IsHorizontal = isHorizontal;
    }

    public String getPhotoCount() {
        return PhotoCount;
    }

    public void setPhotoCount(String photoCount) {
        PhotoCount = photoCount;
    }
}
