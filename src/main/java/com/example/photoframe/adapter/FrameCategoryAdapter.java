/*
 * Lists frame categories from FrameCategoryModel items, each with a thumbnail loaded through Glide
 * and its name. A tap stores the category name in PrefsHelper under "key_category_name" and asks
 * the hosting Echo activity to open that category by id and name. FrameChildAdapter reads the same
 * key to choose the folder for its downloads and lookups, so the name is written before the
 * category is opened.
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
import com.example.photoframe.activity.Echo;
import com.example.photoframe.realmdb.FrameCategoryModel;
import com.example.photoframe.utils.PrefsHelper;
import com.pic.master.cuttlefish.R;

import java.util.ArrayList;

public class FrameCategoryAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<FrameCategoryModel> items;
    private PrefsHelper prefs;

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView sticker;
        TextView label;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.sticker = itemView.findViewById(R.id.item_sticker);
            this.label = itemView.findViewById(R.id.text);
        }
    }

    public FrameCategoryAdapter(Context context, ArrayList<FrameCategoryModel> items) {
        this.context = context;
        this.items = items;
        // PrefsHelper comes from getInstance; FrameChildAdapter reads "key_category_name" through
        // getInstance as well.
        this.prefs = PrefsHelper.getInstance(this.context);
    }

    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are only reused for
        // the same position.
        return position;
    }

    public CategoryViewHolder createItem(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_mainframe, parent, false));
    }

    public void bindItem(CategoryViewHolder holder, final int position) {
        Glide.with(this.context).load(this.items.get(position).getCategoty_thumbnail()).into(holder.sticker);
        holder.label.setText(this.items.get(position).getCategory_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The name is stored before openCategory runs, so whatever that call builds
                // already sees it. The context must be an Echo or the cast below throws, and the
                // id is passed as text via String.valueOf.
                FrameCategoryAdapter.this.prefs.putString("key_category_name", FrameCategoryAdapter.this.items.get(position).getCategory_name());
                ((Echo) FrameCategoryAdapter.this.context).openCategory(String.valueOf(FrameCategoryAdapter.this.items.get(position).getCategory_id()), FrameCategoryAdapter.this.items.get(position).getCategory_name());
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
