/*
 * Creates grid cells, each with one image view, for an array of path strings. The item count is
 * the array length, and setPaths replaces the array and redraws every cell.
 */
package com.example.photoframe.pattern;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

public class PatternDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Must be non-null by the time the RecyclerView asks for a count, since getItemCount reads its
     * length directly.
     */
    String[] paths;

    class DetailCellHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public DetailCellHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.pattern_detail_grid_image_view);
        }
    }

    public PatternDetailAdapter(Context context, String[] paths) {
        this.inflater = LayoutInflater.from(context);
        this.paths = paths;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
        // Refreshes every cell because the old and new arrays are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.paths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailCellHolder(this.inflater.inflate(R.layout.pattern_detail_grid_cell, parent, false));
    }
}
