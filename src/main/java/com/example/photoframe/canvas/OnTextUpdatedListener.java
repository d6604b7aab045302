/*
 * Declares a single-method callback that receives a TextItem.
 */
package com.example.photoframe.canvas;

public interface OnTextUpdatedListener {
    void onTextUpdated(TextItem textItem);
}
