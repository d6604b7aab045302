/*
 * Supplies grid cells for an array of stickers, each showing an image decoded off the UI thread
 * and a selection indicator driven by the sticker's state. getView reuses cells through a holder
 * kept in the view tag, then calls loadBitmap. loadBitmap puts an AsyncDrawable into the ImageView
 * that points back to a new LoadBitmapTask, so a later request for the same view can find that
 * task and cancel it. A finished decode is shown only if the view's current drawable still points
 * to that same task, so a recycled cell never shows another position's image. setStickers must be
 * called before counts or views are requested.
 */
package com.example.photoframe.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.photoframe.task.BackgroundTask;
import com.pic.master.cuttlefish.R;

import java.lang.ref.WeakReference;

public class StickerAdapter extends BaseAdapter {

    Context context;
    /**
     * Passed to every background decode of a sticker resource.
     */
    BitmapFactory.Options decodeOptions;
    /**
     * Holder of whichever cell getView handled most recently; it is overwritten on every call.
     */
    ViewHolder holder;
    LayoutInflater inflater;
    /**
     * Placeholder bitmap wrapped in the AsyncDrawable while a decode runs.
     */
    Bitmap loadingBitmap;
    StickerInfo[] stickers;

    /**
     * Decodes one drawable resource in the background; imageKey is the adapter position and is set
     * only when doInBackground starts, so until then it reads 0.
     */
    class LoadBitmapTask extends BackgroundTask<Long, Void, Bitmap> {
        private long imageKey;
        private final WeakReference<ImageView> imageViewRef;
        private int resId;
        private Resources resources;

        public LoadBitmapTask(ImageView imageView, Resources res, Integer defId) {
            this.imageKey = 0;
            this.imageViewRef = new WeakReference(imageView);
            this.resId = defId.intValue();
            this.resources = res;
        }

        @Override
        protected Bitmap doInBackground(Long... params) {
            // Until this runs, cancelPotentialLoad sees key 0 and cancels and restarts the task;
            // position 0 also has key 0, so a load for position 0 is never treated as already
            // under way.
            this.imageKey = params[0].longValue();
            return BitmapFactory.decodeResource(this.resources, this.resId, StickerAdapter.this.decodeOptions);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its result so nothing is drawn.
            if (isCancelled()) {
                bitmap = null;
            }
            if (this.imageViewRef == null || bitmap == null) {
                return;
            }
            ImageView imageView = this.imageViewRef.get();
            // Identity check: a recycled view that started a newer load points to the newer task,
            // so the older result is discarded here.
            if (this == StickerAdapter.getLoaderTask(imageView) && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    static class ViewHolder {
        ImageView image;
        ImageView selectedIndicator;

        ViewHolder() {
        }
    }

    /**
     * Placeholder drawable that also records which task owns the ImageView; the weak reference
     * does not keep that task reachable.
     */
    static class AsyncDrawable extends BitmapDrawable {
        private final WeakReference<LoadBitmapTask> loaderTaskRef;

        public AsyncDrawable(Resources resources, Bitmap b, LoadBitmapTask task) {
            super(resources, b);
            this.loaderTaskRef = new WeakReference(task);
        }

        public LoadBitmapTask getLoaderTask() {
            return this.loaderTaskRef.get();
        }
    }

    public StickerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public StickerInfo getSticker(int position) {
        return this.stickers[position];
    }

    public void setStickers(StickerInfo[] stickers) {
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return this.stickers.length;
    }

    @Override
    public Object getItem(int position) {
        return getSticker(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as IDs, so an ID names a slot rather than a particular sticker after
        // setStickers.
        return position;
    }

    @Override
    @SuppressLint({"NewApi"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.sticker_grid_item, null);
            this.holder = new ViewHolder();
            this.holder.image = view.findViewById(R.id.imageView);
            this.holder.selectedIndicator = view.findViewById(R.id.image_view_item_selected);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // The position doubles as the image key that cancelPotentialLoad compares.
        loadBitmap(position, this.holder.image, this.stickers[position].resId);
        // Only touch the indicator when its visibility has to change
        if (this.stickers[position].state > 0) {
            // A GONE indicator is left unchanged in both branches.
            if (this.holder.selectedIndicator.getVisibility() == View.INVISIBLE) {
                this.holder.selectedIndicator.setVisibility(View.VISIBLE);
            }
        } else if (this.holder.selectedIndicator.getVisibility() == View.VISIBLE) {
            this.holder.selectedIndicator.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public void loadBitmap(long imageKey, ImageView imageView, int resId) {
        // Example: a cell whose task is loading position 5, asked for position 5, starts nothing;
        // asked for position 3, it cancels the running task and starts a new one.
        if (cancelPotentialLoad(imageKey, imageView)) {
            LoadBitmapTask task = new LoadBitmapTask(imageView, this.context.getResources(), resId);
            // The placeholder must be set before execute, so onPostExecute finds this task through
            // the view.
            imageView.setImageDrawable(new AsyncDrawable(this.context.getResources(), this.loadingBitmap, task));
            task.execute(new Long[]{Long.valueOf(imageKey)});
        }
    }

    /**
     * Returns true when a new load has to start, after cancelling any different load still
     * attached to the view.
     */
    public static boolean cancelPotentialLoad(long imageKey, ImageView imgView) {
        LoadBitmapTask loaderTask = getLoaderTask(imgView);
        if (loaderTask == null) {
            return true;
        }
        long bitmapData = loaderTask.imageKey;
        if (bitmapData != 0 && bitmapData == imageKey) {
            return false;
        }
        loaderTask.cancel(true);
        return true;
    }

    /**
     * Returns null for a null view or any drawable that is not an AsyncDrawable, including the
     * plain bitmap set once a decode finishes, so the next request always starts a new task.
     */
    private static LoadBitmapTask getLoaderTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getLoaderTask();
            }
        }
        return null;
    }
}
