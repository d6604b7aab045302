/*
 * Realm-stored frame category holding an int id, a name and a thumbnail string.
 * RealmHelper.getAllFrameCategory copies these three values into FrameCategoryModel objects for
 * callers.
 */
package com.example.photoframe.realmdb;

import io.realm.RealmObject;

public class FrameCategory extends RealmObject {

    /**
     * RealmHelper copies this value into the model's category id.
     */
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
