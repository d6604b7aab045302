/*
 * Builds a fixed palette of 120 colours and shows each one as a square ImageView in a grid.
 * getItem returns the colour as an Integer, which grid click listeners cast back to a colour int.
 */
package com.example.photoframe.ui.color.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

import java.util.ArrayList;
import java.util.List;

public class ColorGridAdapter extends BaseAdapter{

	

	private Context context;
	int columnWidth;
	private List<Integer> colors = new ArrayList<Integer>();
		
	public ColorGridAdapter(Context context) {
		
		this.context = context;
		// The same dimension is used for width and height, so each cell is square.
		columnWidth=(int) context.getResources().getDimension(R.dimen.colorGridColumnWidth);
		//red
		for(int red = 255, green = 0, blue = 0; green <= 255; green+=16)
			colors.add(Color.rgb(red, green, blue));
		
		//yellow
		for(int red = 255, green = 255, blue = 0; red >= 0; red-=16)
			colors.add(Color.rgb(red, green, blue));
	
		//green
		for(int red = 0, green = 255, blue = 0; blue <= 255; blue+=16)
			colors.add(Color.rgb(red, green, blue));
		
		//cyan
		for(int red = 0, green = 255, blue = 255; green >= 0; green-=16)
			colors.add(Color.rgb(red, green, blue));

		//blue
		for(int red = 0, green = 0, blue = 255; red <= 255; red+=16)
			colors.add(Color.rgb(red, green, blue));
		
		//magenta
		for(int red = 255, green = 0, blue = 255; blue >= 0; blue-=16)
			colors.add(Color.rgb(red, green, blue));
		
		//black-white
		for(int color = 255; color >= 0; color-=11)
			colors.add(Color.rgb(color, color, color));
		
	}
	
	public Integer getColor(int index)
	{
		return colors.get(index);
	}

	
	public int getCount() {
		return colors.size();
	}

	
	public Object getItem(int position) {
		return getColor(position);
	}

	
	public long getItemId(int position) {
		// Every item reports id 0; callers use positions instead.
		return 0;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
	    // Recycled views are reused as-is, with only their colour and id reset below.
	    if (convertView == null) {
	        imageView = new ImageView(context);
	        imageView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
	    } else {
	        imageView = (ImageView) convertView;
	    }
	 
	    imageView.setBackgroundColor(colors.get(position));
	    // The view id is set to the palette position.
	    imageView.setId(position);
	    return imageView;
	}

}
