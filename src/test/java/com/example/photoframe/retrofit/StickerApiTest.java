package com.example.photoframe.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.photoframe.realmdb.FrameChildCategory;
import com.example.photoframe.realmdb.FrameChildCategoryModel;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.realmdb.StickerChildCategoryModel;
import com.example.photoframe.utils.PhotoFrameUtils;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerApiTest {

    private ContentServer server;

    @Before
    public void startServer() throws IOException {
        server = ContentServerHelper.start();
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one stops it again.
        server.stop();
    }

    @Test
    public void aCategorysListGainsTheServersItemsOnce() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The seed already puts two offline rows into category "67". The server's items are added
        // after them.
        new PhotoFrameUtils().seedFrameData(context);
        RealmHelper realmHelper = new RealmHelper(context);
        // The second visit must add nothing. A total of 4 shows that no item was stored twice.
        for (int visit = 0; visit < 2; visit++) {
            // As the screens merge a reply: store each item whose name and id the store lacks
            List<FrameChildCategoryModel> items = RetrofitClient.getRetrofit().create(StickerApi.class)
                    .getSubFrameList("67", "1").execute().body().getData();
            for (FrameChildCategoryModel item : items) {
                // An item is stored only when both its name and its id are new; a match on either
                // one skips it.
                if (!realmHelper.getAllChildFrameName().contains(item.getImg_name())
                        && !realmHelper.getAllChildFrameId().contains(item.getChild_Frame_Category_Id())) {
                    FrameChildCategory child = new FrameChildCategory();
                    child.setChild_Frame_Category_Id(item.getChild_Frame_Category_Id());
                    child.setFrameCategory_Id(item.getFrameCategory_Id());
                    child.setImg_name(item.getImg_name());
                    child.setStatus(item.getStatus());
                    child.setThumbnail_img(item.getThumbnail_img());
                    realmHelper.addFrameChildCategory(child);
                }
            }
        }
        List<FrameChildCategoryModel> list = realmHelper.getAllFrameChildCategory("67");
        assertEquals(4, list.size());
        // Index 2 is the first server item, since it follows the two seeded rows.
        assertEquals("bike_frame_1", list.get(2).getImg_name());
        assertEquals("1", list.get(2).getStatus());
        // Server items keep the server's file URL, with the live port, under the category's
        // folder.
        assertTrue(list.get(2).getThumbnail_img().startsWith("http://127.0.0.1:" + server.getPort() + "/files/67/"));
        // Server items keep status "1", so only the two seeded rows count as offline.
        assertEquals(2, realmHelper.getAllFrameChildCategoryOffline("67").size());
    }

    @Test
    public void stickerItemsComeFromTheCategorysFolderAndAnUnknownCategoryFails() throws IOException {
        StickerApi api = RetrofitClient.getRetrofit().create(StickerApi.class);
        List<StickerChildCategoryModel> stickers = api.getSubStickerList("50", "1").execute().body().getData();
        assertEquals(2, stickers.size());
        assertEquals("bird_sticker_2", stickers.get(1).getImg_name());
        assertEquals(5002, stickers.get(1).getChild_Frame_Category_Id());
        // Error 200 means success. body() is present only for a 2xx reply.
        assertEquals(200, api.getSubStickerList("50", "1").execute().body().getError());
        // An unknown category still gets a 2xx reply with a body; the failure shows in its error
        // code instead.
        assertNotEquals(200, api.getSubFrameList("99", "1").execute().body().getError());
    }
}
