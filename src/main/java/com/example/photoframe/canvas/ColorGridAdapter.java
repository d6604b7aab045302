/*
 * Builds a fixed palette of colour swatches and serves them to an AdapterView as square
 * ImageViews. The constructor fills the list once: the caller's 'no colour' value at position 0,
 * then a hue ring, then a grey ramp. getColor, getItem and getView all read that same list by
 * position.
 */
package com.example.photoframe.canvas;

import android.annotation.SuppressLint;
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

public class ColorGridAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> colors = new ArrayList<>();

    /**
     * Side length in pixels of every swatch, read once from a dimension resource.
     */
    int columnWidth;

    public ColorGridAdapter(Context c, int no_color) {
        context = c;
        // first on list is marked as 'None'
        colors.add(no_color);

        columnWidth = (int) context.getResources().getDimension(R.dimen.colorGridColumnWidth);

        // Six loops of 16 steps walk red, yellow, green, cyan, blue, magenta and back toward red.
        // Ascending loops give 0,16,…,240 and descending ones 255,239,…,15, so positions 1–96 hold
        // hues.
        for (int i = 0; i <= 255; i += 16) {
            colors.add(Color.rgb(255, i, 0));
        }

        for (int i = 255; i >= 0; i -= 16) {
            colors.add(Color.rgb(i, 255, 0));
        }

        for (int i = 0; i <= 255; i += 16) {
            colors.add(Color.rgb(0, 255, i));
        }

        for (int i = 255; i >= 0; i -= 16) {
            colors.add(Color.rgb(0, i, 255));
        }

        for (int i = 0; i <= 255; i += 16) {
            colors.add(Color.rgb(i, 0, 255));
        }

        for (int i = 255; i >= 0; i -= 16) {
            colors.add(Color.rgb(255, 0, i));
        }

        // Greys run from 255 down in steps of 11 and stop at 2, adding 24 swatches for 121 entries
        // in total.
        for (int i = 255; i >= 0; i -= 11) {
            colors.add(Color.rgb(i, i, i));
        }
    }

    public Integer getColor(int idx) {
        return colors.get(idx);
    }

    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int idx) {
        return getColor(idx);
    }

    public long getItemId(int idx) {
        return 0;
    }

    @SuppressLint("ResourceType")
    public View getView(int idx, View convertView, ViewGroup parent) {
        ImageView image;

        // Only a fresh view gets the square layout params; a recycled view is cast on the
        // assumption that it was created here.
        if (convertView == null) {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        } else {
            image = (ImageView) convertView;
        }

        // Position 0 shows the 'none' drawable instead of its stored colour.
        if (idx == 0) {
            image.setImageResource(R.drawable.color_none);
        } else {
            // Clears any drawable left on a recycled view so the background colour shows through.
            image.setImageResource(android.R.color.transparent);
            image.setBackgroundColor(colors.get(idx));
        }

        // The view id carries the list position.
        image.setId(idx);

        return image;
    }
}
