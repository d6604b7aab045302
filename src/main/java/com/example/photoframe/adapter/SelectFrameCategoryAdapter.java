/*
 * Lists frame categories for SelectBackgroundActivity, each row showing a thumbnail loaded through
 * Glide and the category name. A tap stores the name under "key_category_name" in PrefsHelper,
 * then calls showCategoryDialog on the activity with the category id and name. FrameChildAdapter
 * uses that stored name to pick the folder for downloads and lookups, so it is written before the
 * activity is called.
 */
package com.example.photoframe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.photoframe.activity.SelectBackgroundActivity;
import com.example.photoframe.realmdb.FrameCategoryModel;
import com.example.photoframe.utils.PrefsHelper;
import com.pic.master.cuttlefish.R;

import java.util.ArrayList;

public class SelectFrameCategoryAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<FrameCategoryModel> items;
    private PrefsHelper prefs;

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView thumbnail;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.item_sticker);
            this.label = itemView.findViewById(R.id.text);
        }
    }

    public SelectFrameCategoryAdapter(Context context, ArrayList<FrameCategoryModel> items) {
        this.context = context;
        this.items = items;
        // The PrefsHelper instance comes from getInstance, the same way FrameChildAdapter gets the
        // one it reads "key_category_name" from.
        this.prefs = PrefsHelper.getInstance(this.context);
    }

    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused at
        // its own position.
        return position;
    }

    public CategoryViewHolder createItem(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_mainframe, parent, false));
    }

    public void bindItem(CategoryViewHolder holder, final int position) {
        Glide.with(this.context).load(this.items.get(position).getCategoty_thumbnail()).into(holder.thumbnail);
        holder.label.setText(this.items.get(position).getCategory_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The context must be a SelectBackgroundActivity or the cast below throws. The
                // numeric id is passed as text through String.valueOf, after the name is stored.
                SelectFrameCategoryAdapter.this.prefs.putString("key_category_name", SelectFrameCategoryAdapter.this.items.get(position).getCategory_name());
                ((SelectBackgroundActivity) SelectFrameCategoryAdapter.this.context).showCategoryDialog(String.valueOf(SelectFrameCategoryAdapter.this.items.get(position).getCategory_id()), SelectFrameCategoryAdapter.this.items.get(position).getCategory_name());
            }
        });
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }
}
