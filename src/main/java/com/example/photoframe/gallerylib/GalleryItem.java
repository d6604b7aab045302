package com.example.photoframe.gallerylib;

import android.graphics.Bitmap;

import com.example.photoframe.picker.ImageDecoder;

/**
 * One cell of the album grid: an album (its path and photo count), or a single photo, which has no
 * path. selectedCount is how many of its photos the user has picked.
 */
public class GalleryItem {
    /**
     * Thumbnails are cut by halving until the longer side is at most 256 pixels, so a 4000 x 3000
     * photo gives about 250 x 188.
     */
    static final int THUMBNAIL_SIZE = 256;

    String path;
    String coverFile;
    public int imageCount;
    public int selectedCount;

    public GalleryItem(String path, int imageCount, String coverFile) {
        this.path = path;
        this.imageCount = imageCount;
        this.coverFile = coverFile;
    }

    public String getPath() {
        return path;
    }

    /**
     * Decodes the cover photo at thumbnail size; slow, so it is called off the UI thread.
     */
    public Bitmap getThumbnail() {
        // Returns null when the cover file cannot be opened or decoded.
        return ImageDecoder.decodeFile(coverFile, THUMBNAIL_SIZE);
    }
}
