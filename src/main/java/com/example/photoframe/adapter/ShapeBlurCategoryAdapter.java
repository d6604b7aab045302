/*
 * Shows shape categories using icons from ShapeBlurActivity.categoryIcons; the adapter keeps no
 * list of its own, and all state lives in static fields of ShapeBlurActivity. A tap sets the
 * current category, marks it on the blur view, refreshes and scrolls the shape list, and clears
 * the selected shape. It then rebinds this list so the selected icon changes.
 */
package com.example.photoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.example.photoframe.touchimageview.ShapeBlurActivity;
import com.pic.master.cuttlefish.R;

public class ShapeBlurCategoryAdapter extends RecyclerView.Adapter {
    Context context;
    RecyclerView recyclerView;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageButton button;

        public CategoryViewHolder(View view) {
            super(view);
            this.button = view.findViewById(R.id.categoryItem);
        }
    }

    public ShapeBlurCategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public CategoryViewHolder createCategory(ViewGroup parent, int viewType) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        return new CategoryViewHolder(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.shape_blur_category_item, parent, false));
    }

    public void bindCategory(CategoryViewHolder holder, final int position) {
        // The normal icon is loaded first; for the selected row, the load below replaces it.
        // Rebinding a row that is no longer selected restores its normal icon.
        Glide.with(this.context).load(Integer.valueOf(ShapeBlurActivity.categoryIcons[position])).into(holder.button);
        holder.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Category indices run in reverse order of the list positions
                ShapeBlurActivity.currentCategory = 1 - position;
                ShapeBlurActivity.blurView.selectedCategory = ShapeBlurActivity.currentCategory;
                ShapeBlurActivity.shapeAdapter.notifyDataSetChanged();
                // The shape adapter's getItemCount reads currentCategory, so it is refreshed
                // first. The list then scrolls to its last item; for example, a category with 12
                // shapes scrolls to position 11.
                ShapeBlurActivity.shapeRecyclerView.scrollToPosition(ShapeBlurActivity.shapeResources[ShapeBlurActivity.currentCategory].length - 1);
                // -1 matches no position, so no shape counts as selected in the newly chosen
                // category.
                ShapeBlurActivity.blurView.selectedShape = -1;
                ShapeBlurCategoryAdapter.this.notifyDataSetChanged();
            }
        });
        // The same mapping as the click: position 0 is shown as selected when category 1 is
        // selected, and position 1 when category 0 is.
        if (ShapeBlurActivity.blurView.selectedCategory == 1 - position) {
            Glide.with(this.context).load(Integer.valueOf(ShapeBlurActivity.selectedCategoryIcons[position])).into(holder.button);
        }
    }

    public int getItemCount() {
        return ShapeBlurActivity.categoryIcons.length;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategory(parent, viewType);
    }
}
