package com.example.photoframe.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Takes the gallery's answer: resolves the picked image to a file path in selectedImagePath and
 * tells the callback.
 */
public class ImagePicker {
    public interface PickerCallback {
        void onImagePicked();
    }

    public String selectedImagePath;
    final Activity activity;
    PickerCallback callback;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    /**
     * A file URI gives its path; a content URI the media store's DATA column.
     */
    public void handleResult(Intent data) {
        // A cancelled pick may bring no intent or no URI, and then nothing changes.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            selectedImagePath = uri.getPath();
        } else {
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                // An empty cursor sets the path to null, so the callback is skipped.
                selectedImagePath = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();
            }
        }
        // The callback takes no arguments and reads selectedImagePath itself.
        if (selectedImagePath != null && callback != null) {
            callback.onImagePicked();
        }
    }
}
