/*
 * Supplies the rows of a font picker grid. The constructor loads one Typeface per asset path
 * through TypefaceCache up front, and getView applies the typeface at the same position to the
 * row's text view. The row count comes from the path array rather than from the ArrayAdapter's own
 * item list, which nothing here fills.
 */
package com.example.photoframe.canvas;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pic.master.cuttlefish.R;

public class FontAdapter extends ArrayAdapter<ClipData.Item> {

    Context		context;
    int			layoutResId;
    String[]	fontPaths;
    Typeface[]	typefaces;

    public FontAdapter(Context context, int layoutResourceId,
                       String[] fontPaths) {
        super(context,  layoutResourceId);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.fontPaths = fontPaths;
        // Typefaces are resolved once here, so scrolling the grid only does array lookups.
        int n = fontPaths.length;
        typefaces = new Typeface[n];

        for(int i = 0; i < n; i++) {
            typefaces[i] = TypefaceCache.loadTypeface(context, fontPaths[i]);
        }
    }

    @Override
    public int getCount() {
        // Overrides the adapter's own empty item list so the grid shows one row per font path.
        return fontPaths.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        final TextView holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Only new rows are inflated; a recycled convertView is reused as is.
            row = inflater.inflate(R.layout.row_grid, parent, false);
        }

        // The row's text is not set here; only the typeface differs from row to row.
        holder = row.findViewById(R.id.item_text);

        // Load font
        holder.setTypeface(typefaces[position]);

        return row;
    }
}
