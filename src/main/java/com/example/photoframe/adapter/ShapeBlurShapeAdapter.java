/*
 * Lists the shapes of ShapeBlurActivity.currentCategory and drives the blur view through
 * ShapeBlurActivity's static fields. The item count and thumbnails follow currentCategory, so the
 * category adapter sets it before calling notifyDataSetChanged here. Tapping a different shape
 * resets the view to its default shader and bitmap, records the category and shape, and decodes
 * the shape both as a full bitmap and as an ALPHA_8 mask. Tapping the already selected shape
 * instead toggles between the default and alternate shader and bitmap. Each tap ends with
 * invalidate so the view redraws.
 */
package com.example.photoframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bumptech.glide.Glide;
import com.example.photoframe.touchimageview.ShapeBlurActivity;
import com.pic.master.cuttlefish.R;

public class ShapeBlurShapeAdapter extends RecyclerView.Adapter {
    Context context;
    RecyclerView recyclerView;

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        ImageButton button;

        public ShapeViewHolder(View view) {
            super(view);
            this.button = view.findViewById(R.id.shapeItem);
        }
    }

    public ShapeBlurShapeAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public ShapeViewHolder createShape(ViewGroup parent, int viewType) {
        return new ShapeViewHolder(((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.shape_blur_shape_item, parent, false));
    }

    public void bindShape(ShapeViewHolder holder, final int position) {
        Glide.with(this.context).load(Integer.valueOf(ShapeBlurActivity.shapeThumbnails[ShapeBlurActivity.currentCategory][position])).into(holder.button);
        holder.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This image is set on every tap, but each branch below then replaces it through
                // setImageBitmap.
                ShapeBlurActivity.blurView.setImageResource(ShapeBlurActivity.shapeResources[ShapeBlurActivity.currentCategory][position]);
                if (!ShapeBlurActivity.blurView.shapeSelected) {
                    ShapeBlurActivity.blurView.shapeSelected = true;
                }
                // A tap counts as new when either the category or the index differs. For example,
                // shape 3 in category 0, tapped after shape 3 in category 1, takes this branch.
                if (ShapeBlurActivity.blurView.selectedCategory != ShapeBlurActivity.currentCategory || ShapeBlurActivity.blurView.selectedShape != position) {
                    ShapeBlurActivity.blurView.paint.setShader(ShapeBlurActivity.blurView.defaultShader);
                    ShapeBlurActivity.blurView.setImageBitmap(ShapeBlurActivity.defaultBitmap);
                    ShapeBlurActivity.blurView.defaultMode = true;
                    ShapeBlurActivity.blurView.selectedCategory = ShapeBlurActivity.currentCategory;
                    ShapeBlurActivity.blurView.selectedShape = position;
                    // The rebind happens with selectedCategory and selectedShape already holding
                    // the new values.
                    ShapeBlurShapeAdapter.this.notifyDataSetChanged();
                    ShapeBlurActivity.blurView.resetShape();
                    // The resource is decoded twice: once as shapeBitmap, and once copied to
                    // ALPHA_8 for maskBitmap. Passing true to copy makes the mask mutable and
                    // keeps only its alpha.
                    ShapeBlurActivity.blurView.shapeBitmap = BitmapFactory.decodeResource(ShapeBlurShapeAdapter.this.context.getResources(), ShapeBlurActivity.shapeResources[ShapeBlurActivity.currentCategory][position]);
                    ShapeBlurActivity.blurView.maskBitmap = BitmapFactory.decodeResource(ShapeBlurShapeAdapter.this.context.getResources(), ShapeBlurActivity.shapeResources[ShapeBlurActivity.currentCategory][position]).copy(Bitmap.Config.ALPHA_8, true);
                    ShapeBlurActivity.blurView.shapeWidth = ShapeBlurActivity.blurView.shapeBitmap.getWidth();
                    ShapeBlurActivity.blurView.shapeRotation = 0.0f;
                    // The mask canvas draws into canvasBitmap, not maskBitmap, and is created anew
                    // for each new shape after resetShape has run.
                    ShapeBlurActivity.blurView.maskCanvas = new Canvas(ShapeBlurActivity.blurView.canvasBitmap);
                } else if (ShapeBlurActivity.blurView.defaultMode) {
                    // Tapping the selected shape again switches between the two shader/bitmap pairs
                    ShapeBlurActivity.blurView.paint.setShader(ShapeBlurActivity.blurView.alternateShader);
                    ShapeBlurActivity.blurView.setImageBitmap(ShapeBlurActivity.alternateBitmap);
                    ShapeBlurActivity.blurView.defaultMode = !ShapeBlurActivity.blurView.defaultMode;
                } else {
                    ShapeBlurActivity.blurView.paint.setShader(ShapeBlurActivity.blurView.defaultShader);
                    ShapeBlurActivity.blurView.setImageBitmap(ShapeBlurActivity.defaultBitmap);
                    ShapeBlurActivity.blurView.defaultMode = !ShapeBlurActivity.blurView.defaultMode;
                }
                ShapeBlurActivity.blurView.invalidate();
            }
        });
        if (ShapeBlurActivity.blurView.shapeSelected && ShapeBlurActivity.blurView.selectedShape == position) {
            this.context.getResources();
        }
    }

    public int getItemCount() {
        // The count comes from shapeResources, while bindShape reads shapeThumbnails at the same
        // indices, so both arrays need the same length for each category.
        return ShapeBlurActivity.shapeResources[ShapeBlurActivity.currentCategory].length;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShape((ShapeViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShape(parent, viewType);
    }
}
