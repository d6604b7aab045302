/*
 * Binds a list of image file paths to thumbnail rows loaded by Glide from each file. A tap opens
 * CreationViewerActivity with that path and position, then finishes the hosting
 * MyCreationActivity. The list passed to the constructor is kept by reference, not copied, so
 * later changes the caller makes to it change what getItemCount and binding see.
 */
package com.example.photoframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.photoframe.activity.CreationViewerActivity;
import com.example.photoframe.activity.MyCreationActivity;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter listing saved creation images; tapping one opens it in the viewer.
 *
 */

@SuppressLint({ "NewApi", "InflateParams" }) public class GalleryAdapter extends RecyclerView.Adapter
{
	int selectedIndex = 0;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> imageList=new ArrayList<>();

	public ArrayList<String> images = new ArrayList<>();

	public GalleryAdapter(Context context,ArrayList<String> allImageList)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// imageList and images both refer to that same list object.
		this.imageList=allImageList;
		this.images=allImageList;
		Log.d("tag", "adapter this.allImageList :: " + this.imageList.size());
		// With stable ids on, getItemId supplies the position as each row's id.
		setHasStableIds(true);

	}

	@Override
	public int getItemViewType(int position) {
		// One view type per position, so a holder is reused only for its own position.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindViewHolder((GalleryViewHolder)holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent,viewType);
	}

	public void bindViewHolder(final GalleryViewHolder holder, final int position) {
		String path = imageList.get(position).toString();
		Glide.with(context)
				.load(new File(path))
				.into(holder.previewImage);

		holder.previewImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, CreationViewerActivity.class);
				// The extras are the file path, its index in the list, and isFromMain set to true.
				intent.putExtra("img_path", imageList.get(position));
				intent.putExtra("id", position);
				intent.putExtra("isFromMain", true);
				v.getContext().startActivity(intent);
				((MyCreationActivity)context).finish();
			}
		});


	}

	@Override
	public int getItemCount() {
		return imageList.size();
	}

	public GalleryViewHolder createItemHolder(ViewGroup parent, int viewType) {

		View layoutView= LayoutInflater.from(parent.getContext()).inflate(R.layout.open_gallery_adapter,parent,false);

		return new GalleryViewHolder(layoutView);
	}


	@Override public long getItemId(int position)
	{
		return position;
	}


	public class GalleryViewHolder extends RecyclerView.ViewHolder
	{
		public  ImageView previewImage;
		public View rootView;

		public GalleryViewHolder(View itemView)
		{
			super(itemView);
			this.rootView = itemView;
			this.previewImage = rootView.findViewById(R.id.gallery_image_preview_item);

		}

	}

}
