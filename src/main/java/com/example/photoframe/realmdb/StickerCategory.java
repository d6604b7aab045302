/*
 * Realm-stored sticker category with the same three columns as FrameCategory.
 * RealmHelper.getAllStickerCategory turns each row into a StickerCategoryModel and takes its id
 * from frameCat_id.
 */
package com.example.photoframe.realmdb;

import io.realm.RealmObject;

public class StickerCategory extends RealmObject {

    private int frameCat_id;
    private String category_name;
    private String categoty_thumbnail;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategoty_thumbnail() {
        return categoty_thumbnail;
    }

    public void setCategoty_thumbnail(String categoty_thumbnail) {
        this.categoty_thumbnail = categoty_thumbnail;
    }

    public int getFrameCat_id() {
        return frameCat_id;
    }

    public void setFrameCat_id(int frameCat_id) {
        this.frameCat_id = frameCat_id;
    }

}
