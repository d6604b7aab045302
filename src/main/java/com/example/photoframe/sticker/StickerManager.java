/*
 * Turns confirmed gallery selections into sticker views in a container and hides the gallery
 * fragment. restoreGallery finds the fragment by its tag, hides it and hands it the callback built
 * by getGalleryCallback. On confirmation that callback decodes each selection, wraps it in a
 * StickerView whose listener brings it to the front when selected, adds it to the container, then
 * hides the gallery. The remove and scale icons are decoded on the first confirmation and shared
 * by every StickerView created after that. closeGalleryIfVisible closes a visible gallery through
 * the fragment's own header handler.
 */
package com.example.photoframe.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.example.photoframe.canvas.CanvasElement;
import com.example.photoframe.canvas.TextCanvasView;
import com.example.photoframe.canvas.TransformHolder;
import com.pic.master.cuttlefish.R;

public class StickerManager {
    private static final String TAG = "g";
    /**
     * Created once; later calls with another activity or container still return this first
     * instance.
     */
    StickerGalleryFragment.SelectionListener callback;
    StickerGalleryFragment galleryFragment;
    Bitmap removeIcon;
    Bitmap scaleIcon;

    class GalleryCallbackImpl implements StickerGalleryFragment.SelectionListener {
        final FragmentActivity activity;
        final ViewGroup container;

        GalleryCallbackImpl(FragmentActivity activity, ViewGroup stickerContainerView) {
            this.activity = activity;
            this.container = stickerContainerView;
        }

        @Override
        public void onSelectionConfirmed(StickerInfo[] selections) {
            // Decoded once and reused for all later confirmations.
            if (StickerManager.this.removeIcon == null) {
                StickerManager.this.removeIcon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.sticker_remove_text);
            }
            if (StickerManager.this.scaleIcon == null) {
                StickerManager.this.scaleIcon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.sticker_scale_text);
            }
            for (int i = 0; i < selections.length; i++) {
                StickerView stickerView;
                Bitmap bitmap;
                // File selections with no path or an undecodable file are skipped without notice;
                // resource selections are decoded with no null check.
                if (selections[i].fromFile) {
                    if (selections[i].filePath == null) {
                        continue;
                    } else {
                        bitmap = BitmapFactory.decodeFile(selections[i].filePath);
                        if (bitmap == null) {
                            continue;
                        }

                        // Both the resource id and the file path are handed over; resource
                        // stickers get a null path.
                        stickerView = new StickerView(this.activity, bitmap, null, StickerManager.this.removeIcon, StickerManager.this.scaleIcon, selections[i].resId, selections[i].filePath);
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(this.activity.getResources(), selections[i].resId);
                    stickerView = new StickerView(this.activity, bitmap, null, StickerManager.this.removeIcon, StickerManager.this.scaleIcon, selections[i].resId, null);
                }
                // Each view gets its own listener, all bound to the same container.
                stickerView.setItemListener(StickerManager.createBringToFrontListener(this.container));
                this.container.addView(stickerView);
            }
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            // Looks the fragment up here only if restoreGallery did not find it; hide needs a
            // non-null fragment.
            if (StickerManager.this.galleryFragment == null) {
                StickerManager.this.galleryFragment = (StickerGalleryFragment) supportFragmentManager.findFragmentByTag("myStickerFragmentTag");
            }
            supportFragmentManager.beginTransaction().hide(StickerManager.this.galleryFragment).commit();
        }

        @Override
        public void onSelectionCleared() {
            // Uses the fragment found earlier; no lookup happens on this path.
            this.activity.getSupportFragmentManager().beginTransaction().hide(StickerManager.this.galleryFragment).commit();
        }
    }

    static class BringToFrontListener implements TextCanvasView.ItemListener {
        final ViewGroup container;

        BringToFrontListener(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onItemChanged(TransformHolder item) {
        }

        @Override
        public void onViewSelected(CanvasElement view) {
            // Moves the view to the end of its parent's child list, so it is drawn above its
            // siblings.
            view.bringToFront();
            // Older platforms need an explicit relayout after bringToFront
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                this.container.requestLayout();
            }
        }
    }

    public static TextCanvasView.ItemListener createBringToFrontListener(ViewGroup container) {
        return new BringToFrontListener(container);
    }

    StickerGalleryFragment.SelectionListener getGalleryCallback(FragmentActivity activity, ViewGroup container) {
        // With a null argument, restoreGallery hands the fragment a null listener.
        if (activity == null || container == null) {
            return null;
        }
        if (this.callback == null) {
            this.callback = new GalleryCallbackImpl(activity, container);
        }
        return this.callback;
    }

    public boolean closeGalleryIfVisible() {
        // Returns false when the gallery was never found or is hidden, leaving the event to the
        // caller.
        if (this.galleryFragment == null || !this.galleryFragment.isVisible()) {
            return false;
        }
        this.galleryFragment.onHeaderClicked();
        return true;
    }

    public void restoreGallery(FragmentActivity activity, ViewGroup stickerContainerView) {
        if (activity != null && stickerContainerView != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            this.galleryFragment = (StickerGalleryFragment) supportFragmentManager.findFragmentByTag("myStickerFragmentTag");
            if (this.galleryFragment != null) {
                // Hidden on restore so the gallery starts out closed.
                supportFragmentManager.beginTransaction().hide(this.galleryFragment).commit();
                this.galleryFragment.setSelectionListener(getGalleryCallback(activity, stickerContainerView));
            }
        }
    }
}
