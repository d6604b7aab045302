/*
 * Shows filter thumbnails in a RecyclerView and tracks one selected position, painting that item
 * with selectedBackground and every other bound item with normalBackground. The selection changes
 * either by a tap in onClick or from code through selectItem. Both paths store the position and
 * notify the selection listener, and onClick also notifies the click listener. Before any
 * selection change, onAttachedToRecyclerView must have run and a selection listener must be set,
 * because both paths use those fields directly.
 */
package com.example.photoframe.lyrebirdlib;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

@SuppressLint("InflateParams")
public class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * One drawable resource id per item. Its length is the item count.
     */
    public int[] filterIds;

    View selectedView;
    private int selectedPosition;
    RecyclerView recyclerView;
    FilterClickListener itemClickListener;
    FilterSelectionListener selectionListener;
    int normalBackground;
    int selectedBackground;
    /**
     * When showPro is true, positions above this value get the pro badge.
     */
    int proThreshold = 100;
    boolean showPro = false;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public FilterAdapter(int[] filterIds, FilterClickListener itemClickListener,
                         int normalBackground, int selectedBackground, int proThreshold, boolean showPro) {
        this.filterIds = filterIds;
        this.itemClickListener = itemClickListener;
        this.normalBackground = normalBackground;
        this.selectedBackground = selectedBackground;
        this.proThreshold = proThreshold;
        this.showPro = showPro;
    }

    public FilterViewHolder createItemView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrebird_library_viewitem, null);
        FilterViewHolder viewHolder = new FilterViewHolder(v);
        viewHolder.setListener(itemClickListener);

        // The adapter is the click listener for every item view, so each tap goes to onClick.
        v.setOnClickListener(this);

        return viewHolder;
    }

    /**
     * Changes no backgrounds itself. Views pick up the new state from the caller or on their next
     * bind.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        selectionListener.onFilterSelected(this.selectedPosition);
    }

    public void setSelectionListener(FilterSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void bindItemView(FilterViewHolder holder, int position) {
        // An item is free when showPro is off or its position is at most proThreshold. With a
        // threshold of 100, position 100 is free and position 101 gets the badge. The background
        // is set on every bind because a recycled view still carries its previous item's
        // background.
        boolean displayFreeItems = !showPro || position <= proThreshold;
        holder.bindFilter(filterIds[position], !displayFreeItems);

        // Set the background
        if(selectedPosition == position) {
            holder.itemView.setBackgroundResource(selectedBackground);
        } else {
            holder.itemView.setBackgroundResource(normalBackground);
        }
    }

    public void selectItem(int position) {
        if(selectedView != null) {
            selectedView.setBackgroundResource(normalBackground);
        }

        // The view is looked up by adapter position; an item scrolled out of view has none, and
        // bindItemView gives it the selected background when it is shown.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        selectedView = holder != null ? holder.itemView : null;
        if(selectedView != null) {
            selectedView.setBackgroundResource(selectedBackground);
        }
        setSelectedPosition(position);
    }

    @Override
    public int getItemCount() {
        return filterIds.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((FilterViewHolder)viewHolder, position);
    }

    @Override
    public void onClick(View v) {
        // The tapped view's position comes from the RecyclerView. The old selection is found by
        // its stored position rather than through selectedView, so its background is reset only if
        // it is currently laid out.
        int position = recyclerView.getChildPosition(v);

        // Reset the background of the old view
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForPosition(selectedPosition);
        if(holder != null) {
            View view = holder.itemView;
            if (view != null) {
                view.setBackgroundResource(normalBackground);
            }
        }

        // The selection listener is called before the tapped view is repainted, and before the
        // click listener hears of the tap.
        selectedPosition = position;
        selectionListener.onFilterSelected(selectedPosition);
        v.setBackgroundResource(selectedBackground);
        selectedView = v;
        itemClickListener.onFilterClick(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * Holds the thumbnail and badge image views of one inflated item layout.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView filterImage;
        public ImageView proImage;
        FilterClickListener listener;

        public FilterViewHolder(View view) {
            super(view);
            filterImage = view.findViewById(R.id.filter_image);
            proImage = view.findViewById(R.id.pro_imageview);
        }

        public void bindFilter(int drawableId, boolean isPro) {
            filterImage.setImageResource(drawableId);

            if(isPro) {
                proImage.setImageResource(R.drawable.pro);
            }
        }

        public void setListener(FilterClickListener listener) {
            this.listener = listener;
        }
    }

    public interface FilterClickListener {
        void onFilterClick(int position);
    }

    public interface FilterSelectionListener {
        void onFilterSelected(int position);
    }
}
