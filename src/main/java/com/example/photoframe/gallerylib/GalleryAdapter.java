/*
 * Fills a grid of gallery cells from a list of GalleryItem. Each cell shows either a path with a
 * formatted image count or, when the path is empty, a badge with the item's selected count, plus a
 * thumbnail. getView reuses rows through a ViewHolder kept in the row's tag, binds the text, then
 * calls loadImage with the row position as the load id. loadImage asks cancelPotentialLoad whether
 * a load is needed, then puts an AsyncDrawable on the ImageView that shows the shared placeholder
 * and points weakly at the new ThumbnailTask. The view's own drawable is thus the record of which
 * task owns it, and onResult sets the bitmap only if that record still names the finishing task.
 */
package com.example.photoframe.gallerylib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.photoframe.util.BackgroundTask;
import com.pic.master.cuttlefish.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private static final String TAG = "d";
    GridView gridView;
    Context context;
    String countFormat = null;
    LayoutInflater inflater;
    private Typeface typeface;
    List<GalleryItem> items;
    Bitmap placeholder;
    /**
     * Decodes the placeholder, reads the count format and loads the typeface once here so getView
     * does not repeat this work per row; every AsyncDrawable shares this one placeholder bitmap.
     */
    public GalleryAdapter(Context mContext, List<GalleryItem> items, GridView gridView) {
        this.items = items;
        this.inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.gridView = gridView;
        this.placeholder = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.empty_photo);
        context = mContext;
        countFormat = mContext.getString(R.string.gallery_photos);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "roboto.regular.ttf");
    }

    /**
     * Returns true when the caller should start a new load. A view with no attached task needs
     * one. A task already loading a different id is cancelled. A task already loading the same id
     * is kept, and false is returned. A task whose loadedId is still -1 has not recorded an id yet,
     * so it is always cancelled and replaced.
     */
    public static boolean cancelPotentialLoad(long data, ImageView imageView) {
        ThumbnailTask thumbnail = getLoaderTask(imageView);

        if (thumbnail == null) {
            return true;
        }

        if (thumbnail.loadedId != -1) {
            if (thumbnail.loadedId != data) {
                thumbnail.cancel(true);
                return true;
            } else {
                return false;
            }
        }

        thumbnail.cancel(true);
        return true;
    }

    /**
     * Returns the task only while the view's drawable is an AsyncDrawable. A null view, any other
     * drawable (such as the one setImageBitmap installs after a finished load), or a task whose
     * weak reference was cleared all give null.
     */
    private static ThumbnailTask getLoaderTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                AsyncDrawable downloadedDrawable = (AsyncDrawable)drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    /**
     * The AsyncDrawable is set before execute so that onResult and later cancelPotentialLoad calls
     * can find the task through the view. Example: a row view recycled from position 3 to position
     * 7 holds a task with loadedId 3, so that task is cancelled and a task for 7 is attached.
     */
    public void loadImage(long itemId, ImageView imageView, GalleryItem item) {
        if (cancelPotentialLoad(itemId, imageView)) {
            ThumbnailTask thumbnail = new ThumbnailTask(imageView, item);
            AsyncDrawable downloadedDrawable = new AsyncDrawable(context.getResources(), placeholder, thumbnail);
            imageView.setImageDrawable(downloadedDrawable);
            thumbnail.execute(itemId);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int item) {
        return items.get(item);
    }

    /**
     * Returns the position itself, which is the same value getView passes as the load id.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Caches the child views that are looked up once per inflated row; it is stored with setTag
     * and read back with getTag when the row is recycled.
     */
    static class ViewHolder {
        TextView pathLabel;
        TextView countLabel;
        TextView selectedCount;

        ImageView thumbnail;
        View textContainer;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View rowView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.grid_item, null);
            holder = new ViewHolder();
            holder.pathLabel = rowView.findViewById(R.id.textView_path);
            holder.countLabel = rowView.findViewById(R.id.textViewCount);
            holder.thumbnail = rowView.findViewById(R.id.imageView);
            holder.textContainer = rowView.findViewById(R.id.grid_item_text_container);
            holder.selectedCount = rowView.findViewById(R.id.textViewSelectedItemCount);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.pathLabel.setTypeface(typeface);
        holder.countLabel.setTypeface(typeface);
        holder.selectedCount.setTypeface(typeface);

        // Rows with a null or empty path hide the text container and show the selected-count badge
        // only when selectedCount is above zero. The badge toggles between VISIBLE and INVISIBLE,
        // so it keeps its layout space while hidden.
        String path = items.get(position).getPath();
        if(path == null || path.length() == 0) {
            if(holder.textContainer.getVisibility() == View.VISIBLE) {
                holder.textContainer.setVisibility(View.GONE);
            }
            if(items.get(position).selectedCount > 0) {
                holder.selectedCount.setText("" + items.get(position).selectedCount);
                if (holder.selectedCount.getVisibility() == View.INVISIBLE) {
                    holder.selectedCount.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.selectedCount.getVisibility() == View.VISIBLE) {
                    holder.selectedCount.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if(holder.textContainer.getVisibility() == View.GONE) {
                holder.textContainer.setVisibility(View.VISIBLE);
            }
            holder.pathLabel.setText(items.get(position).getPath());
            // Falls back to "%d" when the resource string came back null; with "%d" and imageCount
            // 12 the label reads "12".
            if(countFormat == null) {
                countFormat = "%d";
            }
            holder.countLabel.setText(String.format(countFormat, items.get(position).imageCount));
            // A recycled row may come from an empty-path row that showed the badge, so path rows
            // hide it here.
            if (holder.selectedCount.getVisibility() == View.VISIBLE) {
                holder.selectedCount.setVisibility(View.INVISIBLE);
            }
        }

        // Runs on every bind with the position as id; cancelPotentialLoad keeps a running load for
        // the same position instead of restarting it.
        loadImage(position, holder.thumbnail, items.get(position));

        return rowView;
    }

    /**
     * Placeholder drawable that remembers the task loading the real image for its view.
     */
    static class AsyncDrawable extends BitmapDrawable {
        /**
         * Held weakly so the drawable does not keep a task alive; once the reference is cleared,
         * getTask returns null and the view counts as having no task.
         */
        private final WeakReference<ThumbnailTask> taskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap,
                             ThumbnailTask thumbnail) {
            super(res, bitmap);
            taskRef = new WeakReference<ThumbnailTask>(thumbnail);
        }

        public ThumbnailTask getTask() {
            return taskRef.get();
        }
    }

    /**
     * Keeps the ImageView only weakly, so a pending task does not hold on to the view; loadedId
     * stays -1 until runInBackground records the id.
     */
    class ThumbnailTask extends BackgroundTask<Long, Void, Bitmap> {
        private final WeakReference<ImageView> imageRef;
        private long loadedId = -1;
        private GalleryItem item;

        public ThumbnailTask(ImageView imageView, GalleryItem item) {
            imageRef = new WeakReference<ImageView>(imageView);
            this.item = item;
        }

        @Override
        protected Bitmap runInBackground(Long... params) {
            // The id is only recorded once background work begins. Until then cancelPotentialLoad
            // sees -1.
            loadedId = params[0];
            return item.getThumbnail();
        }

        @Override
        protected void onResult(Bitmap result) {
            // A cancelled task's bitmap is discarded.
            if (isCancelled()) {
                result = null;
            }

            if (imageRef != null && result != null) {
                final ImageView imageView = imageRef.get();
                final ThumbnailTask thumbnail = getLoaderTask(imageView);
                // The identity check drops results for views that have since been given another
                // task's AsyncDrawable. After setImageBitmap the drawable is no longer an
                // AsyncDrawable, so the next bind of this view starts a new load even for the same
                // position.
                if (this == thumbnail && imageView != null) {
                    imageView.setImageBitmap(result);
                }
            }
        }
    }
}
