package com.example.photoframe.realmdb;

/**
 * A sticker category as the screens list it, copied out of the store by RealmHelper.
 */
public class StickerCategoryModel {

    /**
     * Plain fields with unchecked setters, so any value, null included, is kept as given.
     */
    private int category_id;
    private String category_name;
    private String categoty_thumbnail;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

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
}
