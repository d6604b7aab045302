/*
 * Shows sticker categories as a thumbnail with a name. A tap saves the category name under the
 * "key_category_name" preference and asks ColorsView to open that category's dialog.
 * StickerChildAdapter appends that saved name to its folder path, so it decides which directory
 * child stickers are downloaded into and looked up in.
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
import com.example.photoframe.activity.ColorsView;
import com.example.photoframe.realmdb.StickerCategoryModel;
import com.example.photoframe.utils.PrefsHelper;
import com.pic.master.cuttlefish.R;

import java.util.ArrayList;

public class StickerCategoryAdapter extends RecyclerView.Adapter{

    /**
     * Cast to ColorsView on click, so it must be that activity.
     */
    Context context;
    ArrayList<StickerCategoryModel> categories;
    private PrefsHelper preferences;

    public StickerCategoryAdapter(Context context, ArrayList<StickerCategoryModel> categories) {
        this.context=context;
        this.categories=categories;
        preferences=PrefsHelper.getInstance(this.context);

    }

    @Override
    public int getItemCount() {
       return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryViewHolder)holder,position);
    }

    public CategoryViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View layoutView= LayoutInflater.from(context).inflate(R.layout.stickitem_gallery,parent,false);
        return  new CategoryViewHolder(layoutView);
    }
    public void bindViewHolder(final CategoryViewHolder holder, final int position) {

        Glide.with(context).load(categories.get(position).getCategoty_thumbnail()).into(holder.thumbnail);

        holder.categoryNameText.setText(categories.get(position).getCategory_name());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The name is saved before the dialog opens, so any folder path read after
                    // this tap uses the chosen category. The numeric id goes to the dialog as a
                    // string.
                    preferences.putString("key_category_name",categories.get(position).getCategory_name());
                        ((ColorsView)context).showCategoryDialog(String.valueOf(categories.get(position).getCategory_id()),categories.get(position).getCategory_name());

                }
            });

    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView categoryNameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.item_sticker);
            categoryNameText=itemView.findViewById(R.id.text);

        }
    }


}
