package com.example.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pic.master.cuttlefish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;

/**
 * Uses native graphics so the JPEGs written below decode to real 40×30 pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationViewerActivityTest {
    File[] files;

    @Before
    public void writePicturesAndListThem() throws Exception {
        files = MyCreationActivityTest.writeCreations("IMG_20240101_100000.jpg", "IMG_20240201_100000.jpg", "IMG_20240301_100000.jpg");
        for (File file : files) {
            // Each file becomes a decodable 40×30 red JPEG, so the viewer has real images to load.
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Setting up the list screen fills MyCreationActivity.imagePaths, which openViewer reads.
        Robolectric.setupActivity(MyCreationActivity.class);
    }

    CreationViewerActivity openViewer(int id) {
        // The viewer takes the path and its index in that list.
        Intent intent = new Intent().putExtra("img_path", MyCreationActivity.imagePaths.get(id)).putExtra("id", id);
        return Robolectric.buildActivity(CreationViewerActivity.class, intent).setup().get();
    }

    View page(CreationViewerActivity viewer, String path) {
        // Each page is tagged with its picture's path.
        return viewer.viewPager.findViewWithTag(path);
    }

    @Test
    public void opensOnTheTappedPictureInAZoomViewAndSwipes() throws Exception {
        CreationViewerActivity viewer = openViewer(1);
        assertTrue(viewer.viewPager instanceof MyViewPager);
        assertEquals(1, viewer.viewPager.getCurrentItem());

        ImageViewTouch photo = page(viewer, files[1].getPath()).findViewById(R.id.photo);
        // Loading runs off the main thread and may post with a delay, so each round both sleeps
        // and advances the looper clock.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(photo.getDrawable());
        assertEquals(40, photo.getDrawable().getIntrinsicWidth());
        assertEquals(30, photo.getDrawable().getIntrinsicHeight());

        viewer.viewPager.setCurrentItem(2);
        // currentPosition is one more than the pager index, so item 2 gives 3.
        assertEquals(3, viewer.currentPosition);
    }

    @Test
    public void sharesThroughAFileProviderUri() {
        // FileProvider keeps the roots of the first test that used it; each test has its own storage
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        CreationViewerActivity viewer = openViewer(0);
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // With WhatsApp installed, its share proceeds. Facebook is not installed, so its share
        // only shows a toast.
        shadowOf(viewer.getPackageManager()).installPackage(whatsApp);

        viewer.findViewById(R.id.imgWhatsAppShare).performClick();
        // The started intent is a chooser; the send intent is inside it as EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.pic.master.cuttlefish.provider", uri.getAuthority());
        // The list's item 0 is the last of the three files, so that file is the one shared.
        assertTrue(uri.getPath().endsWith(files[2].getName()));

        viewer.findViewById(R.id.imgFbShare).performClick();
        // No activity is started when the target app is missing.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());

        viewer.findViewById(R.id.imgMoreShare).performClick();
        send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no package set, any app that accepts the send can be chosen.
        assertNull(send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    void deleteShownPicture(CreationViewerActivity viewer) {
        ((Toolbar) viewer.findViewById(R.id.toolbar_viewPager)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksRemovesTheFileAndGoesOnWithTheRest() {
        CreationViewerActivity viewer = openViewer(1);

        deleteShownPicture(viewer);
        assertFalse(files[1].exists());
        ViewPager pager = viewer.viewPager;
        // Two pages remain, and the pager moves to index 0.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(viewer.isFinishing());

        deleteShownPicture(viewer);
        deleteShownPicture(viewer);
        assertFalse(files[0].exists() || files[2].exists());
        // Deleting the last picture returns to the list screen and closes the viewer.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }
}
