/*
 * Stores and reads frame and sticker categories and their child items through one default Realm
 * handle, opened in the constructor and shared by every method. Each add method runs one
 * copyToRealm in its own write transaction. Read methods keep the latest query result in a field
 * and copy chosen columns into fresh ArrayLists of plain model objects, so callers get lists
 * detached from Realm. The update methods replace a child's thumbnail and set its Status to "0",
 * the value the Offline queries select.
 */
package com.example.photoframe.realmdb;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class RealmHelper {

    private Realm realm;
    /**
     * Each read method overwrites these with the result of its latest query; the lists it returns
     * are built from them, not tied to them.
     */
    private RealmResults<FrameCategory> realmFrameResult;
    private RealmResults<FrameChildCategory> realmFrameChildResult;
    private RealmResults<StickerCategory> realmStickerResult;
    private RealmResults<StickerChildCategory> realmStickerChildResult;

    /**
     * The context argument is not used. The handle comes from Realm.getDefaultInstance() alone.
     */
    public RealmHelper(Context context) {
        // Uses the default configuration, so Realm must already be initialised before a helper is
        // built.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Stores a copy of data inside one write transaction and drops the managed copy that
     * copyToRealm returns, so later changes to data are not saved. FrameCategory has no primary
     * key, so adding the same values twice stores two rows.
     */
    public void addFrameCategory(FrameCategory data) {
        realm.beginTransaction();
        realm.copyToRealm(data);
        realm.commitTransaction();
    }

    /**
     * Same pattern as above. A duplicate Img_name creates a second row, and updateFrameChildUri
     * then changes only the first one found.
     */
    public void addFrameChildCategory(FrameChildCategory data) {
        realm.beginTransaction();
        realm.copyToRealm(data);
        realm.commitTransaction();
    }

    /**
     * Same single-transaction insert, for sticker categories.
     */
    public void addStickerCategory(StickerCategory data) {
        realm.beginTransaction();
        realm.copyToRealm(data);
        realm.commitTransaction();
    }

    /**
     * Same single-transaction insert, for sticker child items.
     */
    public void addStickerChildCategory(StickerChildCategory data) {
        realm.beginTransaction();
        realm.copyToRealm(data);
        realm.commitTransaction();
    }

    /**
     * Collects the child id of every stored child frame across all categories, one entry per row;
     * an empty table gives an empty list.
     */
    public ArrayList<Integer> getAllChildFrameId() {
        ArrayList<Integer> arrayListFrameChildResult = new ArrayList<>();
        realmFrameChildResult = realm.where(FrameChildCategory.class).findAll();
        for (int i = 0; i < realmFrameChildResult.size(); i++) {
            arrayListFrameChildResult.add(realmFrameChildResult.get(i).getChild_Frame_Category_Id());
        }
        return arrayListFrameChildResult;
    }

    /**
     * Names appear once per row, so duplicates are repeated.
     */
    public ArrayList<String> getAllChildFrameName() {
        ArrayList<String> arrayListFrameChildResult = new ArrayList<>();
        realmFrameChildResult = realm.where(FrameChildCategory.class).findAll();
        for (int i = 0; i < realmFrameChildResult.size(); i++) {
            arrayListFrameChildResult.add(realmFrameChildResult.get(i).getImg_name());
        }
        return arrayListFrameChildResult;
    }

    /**
     * Sticker counterpart of getAllChildFrameId.
     */
    public ArrayList<Integer> getAllChildStickerId() {
        ArrayList<Integer> arrayListStickerChildResult = new ArrayList<>();
        realmStickerChildResult = realm.where(StickerChildCategory.class).findAll();
        for (int i = 0; i < realmStickerChildResult.size(); i++) {
            arrayListStickerChildResult.add(realmStickerChildResult.get(i).getChild_Frame_Category_Id());
        }
        return arrayListStickerChildResult;
    }

    public ArrayList<String> getAllChildStickerName() {
        ArrayList<String> arrayListStickerChildResult = new ArrayList<>();
        realmStickerChildResult = realm.where(StickerChildCategory.class).findAll();
        for (int i = 0; i < realmStickerChildResult.size(); i++) {
            arrayListStickerChildResult.add(realmStickerChildResult.get(i).getImg_name());
        }
        return arrayListStickerChildResult;
    }

    /**
     * Maps each row's frameCat_id to the model's category id. For example, a row with frameCat_id
     * 4 becomes a model with category id 4.
     */
    public ArrayList<FrameCategoryModel> getAllFrameCategory() {
        ArrayList<FrameCategoryModel> arrayListFrameCategory = new ArrayList<>();
        realmFrameResult = realm.where(FrameCategory.class).findAll();
        for (int i = 0; i < realmFrameResult.size(); i++) {
            FrameCategoryModel frameCategoryModel = new FrameCategoryModel();
            frameCategoryModel.setCategory_id(realmFrameResult.get(i).getFrameCat_id());
            frameCategoryModel.setCategory_name(realmFrameResult.get(i).getCategory_name());
            frameCategoryModel.setCategoty_thumbnail(realmFrameResult.get(i).getCategoty_thumbnail());
            arrayListFrameCategory.add(frameCategoryModel);
        }
        return arrayListFrameCategory;
    }

    /**
     * Matches FrameCategory_Id as a String, so callers pass the id's text form, such as "4". Only
     * five columns are copied.
     */
    public ArrayList<FrameChildCategoryModel> getAllFrameChildCategory(String FrameCategory_Id) {
        ArrayList<FrameChildCategoryModel> arrayListFrameChildCategoryModel = new ArrayList<>();
        realmFrameChildResult = realm.where(FrameChildCategory.class).equalTo("FrameCategory_Id",FrameCategory_Id).findAll();
        for (int i = 0; i < realmFrameChildResult.size(); i++) {
            FrameChildCategoryModel frameCChildCategoryModel = new FrameChildCategoryModel();
            frameCChildCategoryModel.setChild_Frame_Category_Id(realmFrameChildResult.get(i).getChild_Frame_Category_Id());
            frameCChildCategoryModel.setFrameCategory_Id(realmFrameChildResult.get(i).getFrameCategory_Id());
            frameCChildCategoryModel.setStatus(realmFrameChildResult.get(i).getStatus());
            frameCChildCategoryModel.setImg_name(realmFrameChildResult.get(i).getImg_name());
            frameCChildCategoryModel.setThumbnail_img(realmFrameChildResult.get(i).getThumbnail_img());
            arrayListFrameChildCategoryModel.add(frameCChildCategoryModel);
        }
        return arrayListFrameChildCategoryModel;
    }

    /**
     * Adds a Status "0" condition to the category match. For example, if three rows share a
     * category, none started at "0" and one then went through updateFrameChildUri, only that one
     * is returned.
     */
    public ArrayList<FrameChildCategoryModel> getAllFrameChildCategoryOffline(String FrameCategory_Id) {
        ArrayList<FrameChildCategoryModel> arrayListFrameChildCategoryModel = new ArrayList<>();
        realmFrameChildResult = realm.where(FrameChildCategory.class).equalTo("FrameCategory_Id",FrameCategory_Id).equalTo("Status", "0").findAll();
        for (int i = 0; i < realmFrameChildResult.size(); i++) {
            FrameChildCategoryModel frameCChildCategoryModel = new FrameChildCategoryModel();
            frameCChildCategoryModel.setChild_Frame_Category_Id(realmFrameChildResult.get(i).getChild_Frame_Category_Id());
            frameCChildCategoryModel.setFrameCategory_Id(realmFrameChildResult.get(i).getFrameCategory_Id());
            frameCChildCategoryModel.setStatus(realmFrameChildResult.get(i).getStatus());
            frameCChildCategoryModel.setImg_name(realmFrameChildResult.get(i).getImg_name());
            frameCChildCategoryModel.setThumbnail_img(realmFrameChildResult.get(i).getThumbnail_img());
            arrayListFrameChildCategoryModel.add(frameCChildCategoryModel);
        }
        return arrayListFrameChildCategoryModel;
    }

    /**
     * Same conversion as getAllFrameCategory, taking each sticker's id from getFrameCat_id.
     */
    public ArrayList<StickerCategoryModel> getAllStickerCategory() {
        ArrayList<StickerCategoryModel> arrayListStickerCategory = new ArrayList<>();
        realmStickerResult = realm.where(StickerCategory.class).findAll();
        for (int i = 0; i < realmStickerResult.size(); i++) {
            StickerCategoryModel stickerCategoryModel = new StickerCategoryModel();
            stickerCategoryModel.setCategory_id(realmStickerResult.get(i).getFrameCat_id());
            stickerCategoryModel.setCategory_name(realmStickerResult.get(i).getCategory_name());
            stickerCategoryModel.setCategoty_thumbnail(realmStickerResult.get(i).getCategoty_thumbnail());
            arrayListStickerCategory.add(stickerCategoryModel);
        }
        return arrayListStickerCategory;
    }

    public ArrayList<StickerChildCategoryModel> getAllStickerChildCategory(String FrameCategory_Id) {
        ArrayList<StickerChildCategoryModel> arrayListStickerChildCategory = new ArrayList<>();
        realmStickerChildResult = realm.where(StickerChildCategory.class).equalTo("FrameCategory_Id",FrameCategory_Id).findAll();
        for (int i = 0; i < realmStickerChildResult.size(); i++) {
            StickerChildCategoryModel stickerChildCategoryModel = new StickerChildCategoryModel();
            stickerChildCategoryModel.setChild_Frame_Category_Id(realmStickerChildResult.get(i).getChild_Frame_Category_Id());
            stickerChildCategoryModel.setFrameCategory_Id(realmStickerChildResult.get(i).getFrameCategory_Id());
            stickerChildCategoryModel.setStatus(realmStickerChildResult.get(i).getStatus());
            stickerChildCategoryModel.setImg_name(realmStickerChildResult.get(i).getImg_name());
            stickerChildCategoryModel.setThumbnail_img(realmStickerChildResult.get(i).getThumbnail_img());
            arrayListStickerChildCategory.add(stickerChildCategoryModel);
        }
        return arrayListStickerChildCategory;
    }

    /**
     * Category match plus Status "0", the value written by updateStickerChildUri.
     */
    public ArrayList<StickerChildCategoryModel> getAllStickerChildCategoryOffline(String FrameCategory_Id) {
        ArrayList<StickerChildCategoryModel> arrayListStickerChildCategory = new ArrayList<>();
        realmStickerChildResult = realm.where(StickerChildCategory.class).equalTo("FrameCategory_Id",FrameCategory_Id).equalTo("Status","0").findAll();
        for (int i = 0; i < realmStickerChildResult.size(); i++) {
            StickerChildCategoryModel stickerChildCategoryModel = new StickerChildCategoryModel();
            stickerChildCategoryModel.setChild_Frame_Category_Id(realmStickerChildResult.get(i).getChild_Frame_Category_Id());
            stickerChildCategoryModel.setFrameCategory_Id(realmStickerChildResult.get(i).getFrameCategory_Id());
            stickerChildCategoryModel.setStatus(realmStickerChildResult.get(i).getStatus());
            stickerChildCategoryModel.setImg_name(realmStickerChildResult.get(i).getImg_name());
            stickerChildCategoryModel.setThumbnail_img(realmStickerChildResult.get(i).getThumbnail_img());
            arrayListStickerChildCategory.add(stickerChildCategoryModel);
        }
        return arrayListStickerChildCategory;
    }

    /**
     * The transaction begins before the lookup because findFirst returns a managed row, and its
     * setters write into Realm, which requires an open write transaction. Only the first row whose
     * Img_name equals FrameName is changed.
     */
    public void updateFrameChildUri(String FrameName,String uri){
        realm.beginTransaction();
        FrameChildCategory addDataToRealm = realm.where(FrameChildCategory.class).equalTo("Img_name",FrameName).findFirst();
        addDataToRealm.setThumbnail_img(uri);
        // After this write, the row is returned by getAllFrameChildCategoryOffline.
        addDataToRealm.setStatus("0");
        realm.copyToRealmOrUpdate(addDataToRealm);
        realm.commitTransaction();
    }

    /**
     * Same steps as updateFrameChildUri, for stickers. The row then appears in
     * getAllStickerChildCategoryOffline.
     */
    public void updateStickerChildUri(String FrameName,String uri){
        realm.beginTransaction();
        StickerChildCategory addDataToRealm = realm.where(StickerChildCategory.class).equalTo("Img_name",FrameName).findFirst();
        addDataToRealm.setThumbnail_img(uri);
        addDataToRealm.setStatus("0");
        realm.copyToRealmOrUpdate(addDataToRealm);
        realm.commitTransaction();
    }

}
