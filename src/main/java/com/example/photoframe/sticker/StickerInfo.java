/*
 * Plain record for one gallery sticker: its resource or file source, and its selection state.
 */
package com.example.photoframe.sticker;

public class StickerInfo {
    public String filePath;
    boolean fromFile;
    public int resId;
    int state;
}
