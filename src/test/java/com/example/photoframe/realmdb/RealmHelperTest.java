package com.example.photoframe.realmdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealmHelperTest {

    private final RealmHelper realmHelper = new RealmHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds an unsaved row whose thumbnail URL is made from its name.
     */
    private static FrameChildCategory frameChild(int id, String category, String name, String status) {
        FrameChildCategory child = new FrameChildCategory();
        child.setChild_Frame_Category_Id(id);
        child.setFrameCategory_Id(category);
        child.setImg_name(name);
        child.setStatus(status);
        child.setThumbnail_img("http://127.0.0.1/" + name + ".png");
        return child;
    }

    private static StickerChildCategory stickerChild(int id, String category, String name, String status) {
        StickerChildCategory child = new StickerChildCategory();
        child.setChild_Frame_Category_Id(id);
        child.setFrameCategory_Id(category);
        child.setImg_name(name);
        child.setStatus(status);
        child.setThumbnail_img("http://127.0.0.1/" + name + ".png");
        return child;
    }

    @Test
    public void listsAFrameCategorysChildrenAllOrOffline() {
        // Two rows go into category "67" and one into "68". Status "0" marks an offline row and
        // "1" one that is not.
        realmHelper.addFrameChildCategory(frameChild(301, "67", "f_1_1", "0"));
        realmHelper.addFrameChildCategory(frameChild(6701, "67", "s_67_1", "1"));
        realmHelper.addFrameChildCategory(frameChild(303, "68", "f_2_1", "0"));

        List<FrameChildCategoryModel> all = realmHelper.getAllFrameChildCategory("67");
        assertEquals(2, all.size());
        // The full list keeps insertion order, so 6701, added second, comes last.
        assertEquals("s_67_1", all.get(1).getImg_name());
        assertEquals(6701, all.get(1).getChild_Frame_Category_Id());
        assertEquals("1", all.get(1).getStatus());
        // Only the status "0" row of category "67" counts as offline.
        List<FrameChildCategoryModel> offline = realmHelper.getAllFrameChildCategoryOffline("67");
        assertEquals(1, offline.size());
        assertEquals("f_1_1", offline.get(0).getImg_name());
        // The id and name lists cover every category, in insertion order.
        assertEquals(java.util.Arrays.asList(301, 6701, 303), realmHelper.getAllChildFrameId());
        assertEquals(java.util.Arrays.asList("f_1_1", "s_67_1", "f_2_1"), realmHelper.getAllChildFrameName());
    }

    @Test
    public void listsStickerCategoriesAndTheirChildrenAllOrOffline() {
        StickerCategory category = new StickerCategory();
        category.setFrameCat_id(50);
        category.setCategory_name("Bird");
        category.setCategoty_thumbnail("android.resource://com.pic.master.cuttlefish/2131230855");
        realmHelper.addStickerCategory(category);
        realmHelper.addStickerChildCategory(stickerChild(1, "50", "ch_1_1", "0"));
        realmHelper.addStickerChildCategory(stickerChild(5001, "50", "s_50_1", "1"));

        List<StickerCategoryModel> categories = realmHelper.getAllStickerCategory();
        assertEquals(1, categories.size());
        assertEquals(50, categories.get(0).getCategory_id());
        assertEquals("Bird", categories.get(0).getCategory_name());
        assertEquals(2, realmHelper.getAllStickerChildCategory("50").size());
        assertEquals(1, realmHelper.getAllStickerChildCategoryOffline("50").size());
        assertEquals(java.util.Arrays.asList(1, 5001), realmHelper.getAllChildStickerId());
        assertEquals(java.util.Arrays.asList("ch_1_1", "s_50_1"), realmHelper.getAllChildStickerName());
    }

    @Test
    public void recordingADownloadMakesTheRowOffline() {
        // Both rows start with status "1", so neither is offline until its URI is recorded.
        realmHelper.addFrameChildCategory(frameChild(6701, "67", "s_67_1", "1"));
        realmHelper.addStickerChildCategory(stickerChild(5001, "50", "s_50_1", "1"));

        // The rows are found by name. Recording a file URI replaces the thumbnail and makes the
        // row offline.
        realmHelper.updateFrameChildUri("s_67_1", "file:///data/s_67_1.png");
        realmHelper.updateStickerChildUri("s_50_1", "file:///data/s_50_1.png");

        List<FrameChildCategoryModel> frames = realmHelper.getAllFrameChildCategoryOffline("67");
        assertEquals(1, frames.size());
        assertEquals("file:///data/s_67_1.png", frames.get(0).getThumbnail_img());
        List<StickerChildCategoryModel> stickers = realmHelper.getAllStickerChildCategoryOffline("50");
        assertEquals(1, stickers.size());
        assertEquals("file:///data/s_50_1.png", stickers.get(0).getThumbnail_img());
        assertTrue(realmHelper.getAllChildFrameName().contains("s_67_1"));
        // The row is changed in place: there is still one id, and no second row is added.
        assertEquals(1, realmHelper.getAllChildFrameId().size());
    }
}
