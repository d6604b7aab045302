/*
 * Shows a list of PatternItem thumbnails, reports taps to a PatternItemListener, and can keep one
 * row highlighted. The attached RecyclerView is stored in onAttachedToRecyclerView so the click
 * handler can find the tapped row's position and the holder of the old selection. fitXY both
 * stretches thumbnails and picks the callback: onItemClick with the item when true,
 * onPositionClick with the index when false. selectedPosition and hasSelection hold the selection,
 * and onBindViewHolder uses them to choose which rows get the normal background.
 */
package com.example.photoframe.pattern;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

import java.util.ArrayList;

@SuppressLint({"InflateParams"})
public class PatternItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "a";
    public ArrayList<PatternItem> items;
    protected int lastPosition;
    PatternItemListener listener;
    View selectedView;
    int selectedPosition;
    int normalColor;
    int selectedColor;
    RecyclerView recyclerView;
    boolean fitXY = false;
    boolean highlightOnClick = true;
    // Stays false until the first highlighted click, so no row counts as selected before then,
    // even though selectedPosition starts at 0.
    protected boolean hasSelection = false;

    public interface PatternItemListener {
        void onPositionClick(int position);

        void onItemClick(PatternItem patternItem);
    }

    public static class PatternItemHolder extends RecyclerView.ViewHolder {
        private PatternItem item;
        public ImageView imageView;

        public PatternItemHolder(View itemView, boolean fitXY) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_view_collage_icon);
            if (fitXY) {
                this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            this.imageView.setImageResource(R.drawable.color_picker);
        }

        public void bind(PatternItem item) {
            this.item = item;
            if (item.isFilePath) {
                // Decodes the whole file on every bind; the holder keeps only the item, not the
                // decoded bitmap.
                this.imageView.setImageBitmap(BitmapFactory.decodeFile(item.path));
            } else {
                this.imageView.setImageResource(item.resId);
            }
        }
    }

    public PatternItemAdapter(ArrayList<PatternItem> items, PatternItemListener listener, int normalColor, int selectedColor, boolean fitXY, boolean highlightOnClick) {
        this.items = items;
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.fitXY = fitXY;
        this.highlightOnClick = highlightOnClick;
    }

    public PatternItemHolder createHolder(ViewGroup parent, int viewType) {
        PatternItemHolder holder = new PatternItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item, null), this.fitXY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            private View pressedView;

            @Override
            public void onClick(View view) {
                // Depends on recyclerView having been set by onAttachedToRecyclerView; the
                // position comes from the tapped view, not from the holder.
                int row = PatternItemAdapter.this.recyclerView.getChildPosition(view);
                // Reset the background of the previously selected row, if it is still bound
                RecyclerView.ViewHolder vh = PatternItemAdapter.this.recyclerView.findViewHolderForPosition(PatternItemAdapter.this.selectedPosition);
                // When the old row is off screen the holder is null; its background is instead
                // reset by onBindViewHolder on rebind, because its position no longer equals
                // selectedPosition.
                if (vh != null) {
                    this.pressedView = vh.itemView;
                    if (this.pressedView != null) {
                        this.pressedView.setBackgroundColor(PatternItemAdapter.this.normalColor);
                    }
                }
                View previous = PatternItemAdapter.this.selectedView;
                // The listener runs before the new highlight is applied.
                if (PatternItemAdapter.this.fitXY) {
                    PatternItemAdapter.this.listener.onItemClick(PatternItemAdapter.this.items.get(row));
                } else {
                    PatternItemAdapter.this.listener.onPositionClick(row);
                }
                if (PatternItemAdapter.this.highlightOnClick) {
                    // Storing the row here keeps the highlight on it across rebinds; the early
                    // return skips the reset to the normal color below.
                    PatternItemAdapter.this.lastPosition = row;
                    PatternItemAdapter.this.selectedPosition = row;
                    view.setBackgroundColor(PatternItemAdapter.this.selectedColor);
                    PatternItemAdapter.this.hasSelection = true;
                    return;
                }
                view.setBackgroundColor(PatternItemAdapter.this.normalColor);
            }
        });
        return holder;
    }

    public void clearSelection() {
        // -1 matches no row, so the next rebind paints every row normal; hasSelection is left
        // unchanged.
        this.selectedView = null;
        this.selectedPosition = -1;
    }

    public void setItems(ArrayList<PatternItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PatternItemHolder) holder).bind(this.items.get(position));
        // A row is skipped only when it is the selected position, a selection exists and
        // highlighting is on. For example, with selectedPosition 2 after a highlighted click, only
        // row 2 is left alone and rows 0, 1 and 3 are painted normal.
        if (this.selectedPosition != position || !this.hasSelection || !this.highlightOnClick) {
            holder.itemView.setBackgroundColor(this.normalColor);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
