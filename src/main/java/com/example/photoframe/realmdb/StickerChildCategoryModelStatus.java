package com.example.photoframe.realmdb;

import java.util.List;

/**
 * The content server's reply to StickerApi, read by Gson: error 200 is success, data the items.
 */
public class StickerChildCategoryModelStatus {

    private int error;
    /**
     * Gson leaves data null when the reply lacks it, so check it before use.
     */
    private List<StickerChildCategoryModel> data;

    public int getError() {
        return error;
    }

    public List<StickerChildCategoryModel> getData() {
        return data;
    }
}
