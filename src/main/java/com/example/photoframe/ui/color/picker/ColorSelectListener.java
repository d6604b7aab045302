/*
 * Callback receiving the colour int picked in ColorPickerDialog.
 */
package com.example.photoframe.ui.color.picker;

public interface ColorSelectListener {

	public void onColorSelected(int color); 
}
