/*
 * Shows the palette grid in a dialog and reports a tapped colour through ColorSelectListener.
 * setColorListener must be called before any colour is tapped, because the listener is invoked
 * without a null check.
 */
package com.example.photoframe.ui.color.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pic.master.cuttlefish.R;

public class ColorPickerDialog extends Dialog {

	


	
	ColorSelectListener colorListener;
	
	class ColorItemClickListener implements android.widget.AdapterView.OnItemClickListener 
	{
		final GridView gridView;
		
		ColorItemClickListener(GridView gridView) {
			this.gridView = gridView;
		}

		@Override
		public void onItemClick(AdapterView<?> adView, View view, int position, long id) 
		{			
			// The dialog is dismissed before the listener runs, so the listener sees it already
			// closing.
			ColorPickerDialog.this.dismiss();
			colorListener.onColorSelected((Integer) gridView.getItemAtPosition(position));
		}
		
		
	}

	public void setColorListener(ColorSelectListener colorListener) {
		this.colorListener = colorListener;
	}

	public ColorPickerDialog(Context context) {
		super(context);
		this.setTitle("Color Picker");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker);
		GridView colorGrid = findViewById(R.id.gridViewColors);
	    ColorGridAdapter colorAdapter = new ColorGridAdapter(getContext());
	    colorGrid.setAdapter(colorAdapter);
	    colorGrid.setOnItemClickListener(new ColorItemClickListener(colorGrid));
	}

}
