/*
 * Drives pattern choosing: a top-level list of pattern sets, per-set item lists, and an image
 * picker, all handing bitmaps to a PatternHost. setup builds the top-level item adapter, puts a
 * PatternSetAdapter into the shared RecyclerView, and then calls buildAdapters. buildAdapters
 * fills the adapters list with a PatternSetAdapter, one list per file-path set whose folder has
 * patterns, and one list per resource array in PatternLibrary. Tapping a pattern decodes it,
 * passes it to the host at index 0, and clears the background-applied flags in
 * ShapeCollageActivity and CollageState. Images returned through ImagePicker are decoded at an
 * edge size derived from free memory.
 */
package com.example.photoframe.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Debug;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.example.photoframe.collagelib.CollageState;
import com.example.photoframe.collagelib.ShapeCollageActivity;
import com.example.photoframe.picker.ImageDecoder;
import com.example.photoframe.picker.ImagePicker;

import java.util.ArrayList;

public class PatternManager {
    /**
     * Static and shared with PatternDeleteFragment; the constructor replaces it with a new empty
     * list, so each new manager starts with no entries.
     */
    public static ArrayList<String> sdPaths = new ArrayList<>();
    /**
     * Entry 0 is a PatternSetAdapter; PatternNavigationListener maps a top-list position p to
     * entry p - 1.
     */
    ArrayList<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = new ArrayList<>();
    /**
     * Last decoded pattern or picked image; decodeScaled recycles it on replacement unless
     * CollageState still holds it as the pattern.
     */
    public Bitmap currentBitmap;
    public PatternItemAdapter itemAdapter;
    LinearLayout container;
    Activity activity;
    ImagePicker.PickerCallback pickerCallback = new BitmapSizer();
    ImagePicker imagePicker;
    PatternHost host;
    RecyclerView recyclerView;

    public interface PatternHost {
        void onReset();

        void onPatternSelected(int position);

        void onBitmapAt(int i, Bitmap bitmap);

        void onBitmapLoaded(Bitmap bitmap);
    }

    class BitmapSizer implements ImagePicker.PickerCallback {
        @Override
        public void onImagePicked() {
            // 800 is the fallback edge limit used when no activity is available.
            int maxSize = 800;
            if (activity != null) {
                maxSize = calcMaxSize(activity, 1, 800.0f);
            }
            Bitmap bitmap = decodeScaled(imagePicker.selectedImagePath, maxSize);
            // A null decode is dropped, so the host keeps whatever bitmap it already shows.
            if (bitmap != null) {
                host.onBitmapLoaded(bitmap);
            }
        }

        // Free memory estimate: max heap minus used Java heap minus allocated native heap
        public double availableMemory() {
            return Double.valueOf((double) Runtime.getRuntime().maxMemory()) - (Double.valueOf((double) Runtime.getRuntime().totalMemory()) - Double.valueOf((double) Runtime.getRuntime().freeMemory())) - Double.valueOf((double) Debug.getNativeHeapAllocatedSize());
        }

        private int computeMaxSize(int numPixels, float maxSize) {
            // Divides the edge limit by the square root of the bitmap count, keeping the total
            // area near maxSize squared; for example, 800 with 4 bitmaps gives 400.
            return (int) (((double) maxSize) / Math.sqrt((double) numPixels));
        }

        public int calcMaxSize(Context context, int bitmapCount, float maxSize) {
            // The per-bitmap divisor is 30, or 160 on Honeycomb and earlier, so those versions get
            // a smaller memory-based edge.
            float pixelScale = 30.0f;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                pixelScale = 160.0f;
            }
            double idealSize = availableMemory();
            double size = (double) (((float) bitmapCount) * pixelScale);
            Double.isNaN(size);
            // Edge whose square fits the budget; for example, 120,000,000 free bytes, one bitmap
            // and divisor 30 give sqrt(4,000,000) = 2000.
            int ppCalc = (int) Math.sqrt(idealSize / size);
            // A negative memory estimate makes sqrt return NaN, which casts to 0, so this branch
            // catches that case as well as a tiny budget.
            if (ppCalc <= 0) {
                ppCalc = computeMaxSize(bitmapCount, maxSize);
            }
            // The smaller limit wins; in the example above, min(2000, 800) returns 800.
            return Math.min(ppCalc, computeMaxSize(bitmapCount, maxSize));
        }
    }

    class ItemLoadListener implements PatternItemAdapter.PatternItemListener {
        final Activity activity;

        ItemLoadListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositionClick(int position) {
        }

        @Override
        public void onItemClick(PatternItem item) {
            // Without a host nothing changes, so currentBitmap and the collage state keep their
            // values.
            if (host != null) {
                Bitmap result;
                if (item.isFilePath) {
                    result = BitmapFactory.decodeFile(item.path);
                } else {
                    result = BitmapFactory.decodeResource(activity.getResources(), item.resId);
                }
                currentBitmap = result;
                // Also storing the bitmap as CollageState.patternBitmap stops decodeScaled from
                // recycling it later.
                CollageState.patternBitmap = result;
                ShapeCollageActivity.backgroundApplied = false;
                CollageState.backgroundApplied = false;
                host.onBitmapAt(0, currentBitmap);
            }
        }
    }

    class ItemPickListener implements PatternItemAdapter.PatternItemListener {
        final Activity activity;

        ItemPickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositionClick(int position) {
        }

        @Override
        public void onItemClick(PatternItem item) {
            Bitmap result;
            if (item.isFilePath) {
                result = BitmapFactory.decodeFile(item.path);
            } else {
                result = BitmapFactory.decodeResource(activity.getResources(), item.resId);
            }
            currentBitmap = result;
            ShapeCollageActivity.backgroundApplied = false;
            CollageState.backgroundApplied = false;
            // Assumes a non-null host, unlike ItemLoadListener, which checks first.
            host.onBitmapAt(0, currentBitmap);
        }
    }

    class PatternNavigationListener implements PatternItemAdapter.PatternItemListener {
        PatternNavigationListener() {
        }

        @Override
        public void onPositionClick(int position) {
            if (host != null) {
                host.onReset();
                // Position 0 clears the pattern through index -1 and a null bitmap; any other
                // position shows the matching item list.
                if (position == 0) {
                    host.onBitmapAt(-1, null);
                } else if (!(position == 0 || adapters == null || adapters.isEmpty())) {
                    // The first entry has no adapter, so shift by one
                    int adapter = position - 1;
                    // Swapping only when the adapter differs avoids resetting the list when the
                    // same set is tapped again.
                    if (adapters.get(adapter) != recyclerView.getAdapter()) {
                        recyclerView.setAdapter(adapters.get(adapter));
                    }
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onItemClick(PatternItem item) {
        }
    }

    class PatternPositionForwarder implements PatternItemAdapter.PatternItemListener {
        PatternPositionForwarder() {
        }

        @Override
        public void onPositionClick(int position) {
            if (host != null) {
                host.onPatternSelected(position);
            }
        }

        @Override
        public void onItemClick(PatternItem item) {
        }
    }

    class PatternPositionRelay implements PatternItemAdapter.PatternItemListener {
        PatternPositionRelay() {
        }

        @Override
        public void onPositionClick(int position) {
            if (host != null) {
                host.onPatternSelected(position);
            }
        }

        @Override
        public void onItemClick(PatternItem item) {
        }
    }

    public PatternManager(FragmentActivity activity, PatternHost host, LinearLayout patternContainer, RecyclerView recycler, int normalColor, int selectedColor) {
        this.host = host;
        this.container = patternContainer;
        this.recyclerView = recycler;
        sdPaths = new ArrayList<>();
        this.activity = activity;
    }

    private Bitmap decodeScaled(String path, int maxSize) {
        // Halves the limit before decoding, so a maxSize of 800 asks ImageDecoder for 400.
        int size = maxSize / 2;
        Bitmap bitmap = ImageDecoder.decodeFile(path, size);
        if (bitmap == null) {
            return null;
        }
        // Recycles the previous bitmap only once the new one is decoded, which the host then
        // shows instead, and not while CollageState still holds it as the pattern.
        if (this.currentBitmap != null && this.currentBitmap != CollageState.patternBitmap) {
            this.currentBitmap.recycle();
            ShapeCollageActivity.backgroundApplied = false;
            CollageState.backgroundApplied = false;
        }
        this.currentBitmap = bitmap;
        ShapeCollageActivity.backgroundApplied = false;
        CollageState.backgroundApplied = false;
        return this.currentBitmap;
    }

    private void buildAdapters(Activity activity, int normalColor, int selectedColor) {
        int i;
        int j;
        int numLists = PatternLibrary.patternResIds.length;
        // Clearing first keeps repeated calls from stacking duplicate adapters.
        this.adapters.clear();
        this.adapters.add(new PatternSetAdapter(new PatternPositionForwarder(), normalColor, selectedColor));
        int size = this.itemAdapter.items.size();
        for (i = 0; i < size; i++) {
            // Only file-path sets whose folder yields at least one pattern get an adapter, so an
            // empty or missing folder moves every later index down by one.
            if (this.itemAdapter.items.get(i).isFilePath) {
                ArrayList<PatternItem> patterns = PatternLibrary.loadFromFolder(this.itemAdapter.items.get(i).path);
                if (!(patterns == null || patterns.isEmpty())) {
                    this.adapters.add(new PatternItemAdapter(patterns, new ItemLoadListener(activity), normalColor, selectedColor, true, true));
                }
            }
        }
        for (i = 0; i < numLists; i++) {
            ArrayList<PatternItem> items = new ArrayList<>();
            int[] resIds = PatternLibrary.patternResIds[i];
            for (j = 0; j < resIds.length; j++) {
                items.add(new PatternItem(resIds[j]));
            }
            this.adapters.add(new PatternItemAdapter(items, new ItemPickListener(activity), normalColor, selectedColor, true, true));
        }
        // Items should number one more than adapters; for example, 1 set adapter plus 2 folder
        // lists plus 5 resource lists makes 8 adapters and expects 9 items, and any other count
        // reloads the top list from PatternLibrary.
        if (this.itemAdapter.items.size() != this.adapters.size() + 1) {
            this.itemAdapter.setItems(PatternLibrary.loadPatternSets(activity));
        }
    }

    public static boolean popFragments(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PatternDetailFragment detailFragment = (PatternDetailFragment) manager.findFragmentByTag("PatternDetailFragment");
        PatternDeleteFragment deleteFragment = (PatternDeleteFragment) manager.findFragmentByTag("PatternDeleteFragment");
        FragmentTransaction ft;
        // Removes the delete fragment if it is visible, otherwise the detail fragment if it is
        // visible, otherwise commits an empty transaction; the result is always true.
        if (deleteFragment == null || !deleteFragment.isVisible()) {
            if (detailFragment == null || !detailFragment.isVisible()) {
                ft = manager.beginTransaction();
            } else {
                ft = manager.beginTransaction();
                ft.remove(detailFragment);
            }
        } else {
            ft = manager.beginTransaction();
            ft.remove(deleteFragment);
        }
        ft.commit();
        return true;
    }

    public void initPicker() {
        if (this.activity != null) {
            this.imagePicker = new ImagePicker(this.activity);
            this.imagePicker.setCallback(this.pickerCallback);
        }
    }

    public void onPickResult(int requestCode, Intent data) {
        // Only request code -1 reaches the picker, which is created here if initPicker has not run
        // yet.
        if (requestCode == -1) {
            if (this.imagePicker == null) {
                initPicker();
            }
            this.imagePicker.handleResult(data);
        }
    }

    public void setup(FragmentActivity activity, int normalColor, int selectedColor) {
        // fitXY false makes taps arrive as positions in PatternNavigationListener, and
        // highlightOnClick false keeps any row from staying highlighted.
        this.itemAdapter = new PatternItemAdapter(PatternLibrary.loadPatternSets(activity), new PatternNavigationListener(), normalColor, selectedColor, false, false);
        for (int i = 0; i < this.itemAdapter.items.size(); i++) {
            PatternItem item = this.itemAdapter.items.get(i);
        }
        this.itemAdapter.clearSelection();
        this.recyclerView.setAdapter(new PatternSetAdapter(new PatternPositionRelay(), normalColor, selectedColor));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must follow the itemAdapter assignment, since buildAdapters reads its items.
        buildAdapters(activity, normalColor, selectedColor);
    }
}
