package com.example.photoframe.collagelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.photoframe.canvas.CanvasElement;
import com.example.photoframe.canvas.TextCanvasView;
import com.example.photoframe.canvas.TextItem;
import com.example.photoframe.canvas.TextLayoutActivity;
import com.example.photoframe.canvas.TextLibFragment;
import com.example.photoframe.pattern.PatternDeleteFragment;
import com.example.photoframe.pattern.PatternManager;
import com.example.photoframe.shapes.FrameEffect;
import com.example.photoframe.sticker.StickerGalleryFragment;
import com.example.photoframe.sticker.StickerManager;
import com.example.photoframe.ui.color.picker.ColorPickerDialog;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The shape collage, opened from the Dashboard: a CollageLayouts template, a gallery photo in each
 * cell, one FrameEffect shape for the cells, the selected photo moved, zoomed and turned by finger
 * or by CollageItem's steps, spacing and corner rounding, and a save into the creations folder.
 * Free mode shows the photos whole and tilted, each with its border and, when selected, handles.
 * As the PatternManager's host it draws the background the pattern panel hands over; stickers
 * (StickerManager's gallery) and texts (TextLibFragment) go on the collage, and the swatch dialog
 * gives the cells' borders their colour.
 */
public class ShapeCollageActivity extends AppCompatActivity implements View.OnClickListener, PatternManager.PatternHost {
    /**
     * Keeps every photo covering its cell: no zooming out past the cover scale, nudges blocked at
     * the cell's edges.
     */
    public static boolean clampImages = true;
    /**
     * Static, so it stays true for later instances of this screen; drawBackground builds the
     * paint's shader only while it is false.
     */
    public static boolean backgroundApplied;

    static final int REQUEST_PHOTO = 1;
    static final int REQUEST_BACKGROUND = 2;
    /**
     * Gesture states for CollageView's onTouchEvent; NONE means the current touch moves nothing.
     */
    static final int NONE = 0, DRAG = 1, PINCH = 2, HANDLE = 3;

    final ArrayList<CollageItem> items = new ArrayList<>();
    /**
     * Indexed by cell number, so a template may have at most nine cells.
     */
    final Bitmap[] photos = new Bitmap[9];
    /**
     * Each item's imageMatrix as first built, kept so onSizeChanged can carry the user's
     * adjustments over to the new fit.
     */
    final Matrix[] fits = new Matrix[9];
    CellRegion cells;
    /**
     * Index into CollageLayouts' template list, so that list must have at least five entries.
     */
    int template = 4;
    /**
     * -1 means no FrameEffect shape: the cells keep the template's own type.
     */
    int shapeIndex = -1;
    /**
     * Set to -1 only while saving, so that no selection is drawn into the image.
     */
    int selected = 0;
    int spacing;
    int corner;
    boolean freeMode;
    CollageView collageView;
    FrameLayout container;
    LinearLayout strip;
    View sliders;
    View patternPanel;
    RecyclerView patternSets;
    PatternManager patternManager;
    Bitmap background;
    boolean tiledBackground;
    final StickerManager stickerManager = new StickerManager();
    Bitmap emptyCell;
    Bitmap handle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_collage);
        container = findViewById(R.id.collage_container);
        collageView = new CollageView(this);
        // Index 0 puts the collage under everything added to the container later, such as stickers
        // and texts.
        container.addView(collageView, 0, new FrameLayout.LayoutParams(-1, -1));
        strip = findViewById(R.id.collage_strip);
        sliders = findViewById(R.id.collage_sliders);
        patternPanel = findViewById(R.id.collage_pattern_panel);
        patternSets = findViewById(R.id.collage_pattern_sets);
        patternSets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView patterns = findViewById(R.id.collage_patterns);
        patterns.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        patternManager = new PatternManager(this, this, findViewById(R.id.collage_pattern_container), patterns, getResources().getColor(R.color.collage_button), getResources().getColor(R.color.collage_selection));
        stickerManager.restoreGallery(this, container);
        for (int id : new int[]{R.id.collage_layouts, R.id.collage_shapes, R.id.collage_photo, R.id.collage_adjust, R.id.collage_pattern, R.id.collage_stickers,
                R.id.collage_text, R.id.collage_text_editor, R.id.collage_border, R.id.collage_spacing, R.id.collage_free, R.id.collage_save}) {
            findViewById(id).setOnClickListener(this);
        }
        ((SeekBar) findViewById(R.id.collage_spacing_seek)).setOnSeekBarChangeListener(new SliderListener());
        ((SeekBar) findViewById(R.id.collage_corner_seek)).setOnSeekBarChangeListener(new SliderListener());
        // Stands in for every cell that has no photo yet.
        emptyCell = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        emptyCell.eraseColor(getResources().getColor(R.color.collage_empty_cell));
        handle = BitmapFactory.decodeResource(getResources(), R.drawable.collage_handle);
        // Only fills the strip; the items are built once the view has a size, in onSizeChanged.
        showTemplates();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collage_layouts:
                showTemplates();
                break;
            case R.id.collage_shapes:
                showShapes();
                break;
            case R.id.collage_photo:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
                break;
            case R.id.collage_adjust:
                showActions();
                break;
            case R.id.collage_pattern:
                showPatternSets();
                showPanel(patternPanel);
                break;
            case R.id.collage_stickers:
                showStickers();
                break;
            case R.id.collage_text:
                TextLibFragment text = new TextLibFragment();
                text.setArguments(new Bundle());
                text.setListener(this::applyText);
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, text).addToBackStack(null).commit();
                break;
            case R.id.collage_text_editor:
                startActivity(new Intent(this, TextLayoutActivity.class));
                break;
            case R.id.collage_border:
                ColorPickerDialog dialog = new ColorPickerDialog(this);
                dialog.setColorListener(color -> {
                    // FrameEffect.mode is static, so the colour applies to every cell and to later
                    // collages too.
                    FrameEffect.mode = color;
                    collageView.invalidate();
                });
                dialog.show();
                break;
            case R.id.collage_spacing:
                showPanel(sliders);
                break;
            case R.id.collage_free:
                // Rebuilding starts each photo from its fit again, so moves, zooms and turns made
                // before the toggle are lost.
                freeMode = !freeMode;
                buildItems();
                break;
            case R.id.collage_save:
                saveCollage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on whatever the result code, so that PatternManager can react to a cancel.
        if (requestCode == REQUEST_BACKGROUND) {
            patternManager.onPickResult(resultCode, data);
        }
        // The size check covers a pick that returns before the items are built.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && selected < items.size()) {
            Bitmap photo = decodePhoto(data.getData());
            if (photo != null) {
                photos[selected] = photo;
                // Only this cell is rebuilt, and its photo starts again from a fresh fit.
                items.set(selected, makeItem(selected));
                collageView.invalidate();
            }
        }
    }

    /**
     * Decodes the picked photo, halving it while it is still at least twice the collage's size.
     */
    Bitmap decodePhoto(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds only: this first stream is used up, so the pixels are read from a second one
            // below.
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The floor of 1 keeps the loop finite before layout; with side 0 the test would
            // always hold. Example: side 1920 and a 4000x3000 photo give 2000 >= 1920, so sample
            // 2; then 1000 < 1920 stops it, giving 2000x1500.
            int side = Math.max(1, Math.max(collageView.getWidth(), collageView.getHeight()));
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= side) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap photo = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return photo;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Makes the items of the chosen template at the collage's size; each cell keeps its photo.
     */
    void buildItems() {
        int w = collageView.getWidth(), h = collageView.getHeight();
        // Before layout the view has no size; onSizeChanged calls this again once it has one.
        if (w == 0 || h == 0) {
            return;
        }
        // The templates are built at the view's size, so the polygons are in view pixels.
        cells = new CollageLayouts(w, h).cells.get(template);
        items.clear();
        for (int i = 0; i < cells.polygons.size(); i++) {
            items.add(makeItem(i));
        }
        // Keeps the selection inside the new template; a template without cells leaves -1.
        selected = Math.min(selected, items.size() - 1);
        collageView.invalidate();
    }

    CollageItem makeItem(int i) {
        int w = collageView.getWidth(), h = collageView.getHeight();
        PointF[] cell = cells.polygons.get(i);
        Bitmap photo = photos[i] != null ? photos[i] : emptyCell;
        CollageItem item = shapeIndex < 0
                ? new CollageItem(cell, photo, null, 0, 0, freeMode, i % 9, false, handle, handle, Math.min(w, h), cells.type, false, w, h)
                : new CollageItem(cell, photo, null, 0, 0, freeMode, i % 9, false, handle, handle, Math.min(w, h), false, shapeIndex, w, h);
        if (freeMode) {
            item.setBorderDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.collage_border));
        }
        // A copy, taken before reshape, so later changes to imageMatrix leave the fit as it was.
        fits[i] = new Matrix(item.imageMatrix);
        reshape(item);
        return item;
    }

    /**
     * Applies the spacing and the corner rounding (never below the items' own 3) to an item.
     */
    void reshape(CollageItem item) {
        item.insetShape(spacing, collageView.getWidth(), collageView.getHeight());
        item.setCornerEffect(new CornerPathEffect(Math.max(3, corner)));
    }

    /**
     * Opens the sticker gallery, adding it (wired to StickerManager) the first time.
     */
    void showStickers() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag("myStickerFragmentTag") == null) {
            // commitNow, so the fragment exists for restoreGallery and for the lookup below.
            manager.beginTransaction().add(android.R.id.content, new StickerGalleryFragment(), "myStickerFragmentTag").commitNow();
            stickerManager.restoreGallery(this, container);
        }
        // Run every time, because the gallery may have been hidden since it was added.
        manager.beginTransaction().show(manager.findFragmentByTag("myStickerFragmentTag")).commit();
    }

    /**
     * Puts the edited text on the collage and closes the text editor.
     */
    void applyText(TextItem textItem) {
        new TextCanvasView(this, textItem, BitmapFactory.decodeResource(getResources(), R.drawable.sticker_remove_text),
                BitmapFactory.decodeResource(getResources(), R.drawable.sticker_scale_text), StickerManager.createBringToFrontListener(container), null, container);
        // Removes the TextLibFragment, which was added to the back stack.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * (Re)reads the pattern sets, stored ones included, into the panel's set list.
     */
    void showPatternSets() {
        // Reading the sets again makes sets deleted since the last read drop out of the list.
        patternManager.setup(this, getResources().getColor(R.color.collage_button), getResources().getColor(R.color.collage_selection));
        patternSets.setAdapter(patternManager.itemAdapter);
    }

    @Override
    public void onReset() {
        PatternManager.popFragments(this);
    }

    /**
     * The entries beside the sets: 0 picks the background from the gallery, 1 opens the deletion
     * of stored sets.
     */
    @Override
    public void onPatternSelected(int position) {
        if (position == 0) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_BACKGROUND);
        } else {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PatternDeleteFragment(), "PatternDeleteFragment").commit();
        }
    }

    /**
     * A pattern, tiled behind the cells; -1 and null take the background away.
     */
    @Override
    public void onBitmapAt(int i, Bitmap bitmap) {
        // The tile is the same whichever position sent it.
        background = bitmap;
        tiledBackground = true;
        collageView.invalidate();
    }

    /**
     * The user's own picture, covering the collage.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        background = bitmap;
        tiledBackground = false;
        collageView.invalidate();
    }

    /**
     * Back closes an open sticker gallery, or the deletion of stored sets (then showing the sets
     * that are left), before anything else.
     */
    @Override
    public void onBackPressed() {
        if (stickerManager.closeGalleryIfVisible()) {
            return;
        }
        Fragment delete = getSupportFragmentManager().findFragmentByTag("PatternDeleteFragment");
        if (delete != null && delete.isVisible()) {
            // The deletion may have removed sets, so the list is read again.
            PatternManager.popFragments(this);
            showPatternSets();
            return;
        }
        super.onBackPressed();
    }

    void showTemplates() {
        // Built at thumbnail size, so the outlines can be drawn straight onto the thumbs.
        ArrayList<CellRegion> templates = new CollageLayouts(thumbSize(), thumbSize()).cells;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        showPanel(strip);
        for (int i = 0; i < templates.size(); i++) {
            Bitmap thumb = newThumb();
            for (PointF[] cell : templates.get(i).polygons) {
                Path path = new Path();
                path.moveTo(cell[0].x, cell[0].y);
                for (PointF point : cell) {
                    path.lineTo(point.x, point.y);
                }
                path.close();
                new Canvas(thumb).drawPath(path, paint);
            }
            final int index = i;
            addThumb(thumb, v -> {
                template = index;
                buildItems();
            });
        }
    }

    void showShapes() {
        showPanel(strip);
        // Starts at -1 for the "no shape" entry, drawn as a plain black thumb.
        for (int i = -1; i < FrameEffect.EFFECTS.length; i++) {
            Bitmap thumb = newThumb();
            if (i < 0) {
                thumb.eraseColor(Color.BLACK);
            } else {
                FrameEffect.EFFECTS[i].draw(new Canvas(thumb), thumb.getWidth(), thumb.getHeight(), 0, 0, false);
            }
            final int index = i;
            addThumb(thumb, v -> {
                shapeIndex = index;
                buildItems();
            });
        }
    }

    /**
     * One button per CollageItem.applyAction step on the selected photo; a step that a limit
     * blocks says so.
     */
    void showActions() {
        showPanel(strip);
        String[] labels = getResources().getStringArray(R.array.collage_actions);
        for (int i = 0; i < labels.length; i++) {
            Button button = new Button(this);
            button.setText(labels[i]);
            final int action = i;
            button.setOnClickListener(v -> {
                // A non-zero result from applyAction means a limit blocked the step.
                if (selected < items.size() && items.get(selected).applyAction(action) != 0) {
                    Toast.makeText(this, R.string.collage_limit, Toast.LENGTH_SHORT).show();
                }
                collageView.invalidate();
            });
            strip.addView(button);
        }
    }

    int thumbSize() {
        return getResources().getDimensionPixelSize(R.dimen.collage_thumb);
    }

    Bitmap newThumb() {
        return Bitmap.createBitmap(thumbSize(), thumbSize(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Shows one panel below the collage (the strip emptied for its new content).
     */
    void showPanel(View panel) {
        // The strip is emptied even when another panel is shown, so its old thumbs never stay
        // behind.
        strip.removeAllViews();
        for (View view : new View[]{strip, sliders, patternPanel}) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
        }
    }

    void addThumb(Bitmap thumb, View.OnClickListener listener) {
        ImageView view = new ImageView(this);
        view.setImageBitmap(thumb);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(4, 4, 4, 4);
        view.setOnClickListener(listener);
        strip.addView(view);
    }

    /**
     * Writes the collage, with everything on it, as a PNG into the creations folder.
     */
    void saveCollage() {
        int keep = selected;
        // Deselecting hides the selection outline and the stickers' and texts' handles; they stay
        // deselected after the save.
        selected = -1;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof CanvasElement) {
                container.getChildAt(i).setSelected(false);
            }
        }
        Bitmap out = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn right away, so restoring the selection on the next line cannot reach the image.
        container.draw(new Canvas(out));
        selected = keep;
        // Plain string concatenation: the directory string must start with a path separator.
        File dir = new File(Environment.getExternalStorageDirectory() + getString(R.string.directory));
        // A timestamp in milliseconds keeps each saved name apart.
        File file = new File(dir, "Collage_" + System.currentTimeMillis() + getString(R.string.download_image_extension_PNG));
        try {
            dir.mkdirs();
            FileOutputStream stream = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            Toast.makeText(this, getString(R.string.collage_saved, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.collage_save_failed, Toast.LENGTH_LONG).show();
        }
    }

    class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == R.id.collage_spacing_seek) {
                spacing = progress;
            } else {
                corner = progress;
            }
            // A change to either slider reshapes every item, not only the selected one.
            for (CollageItem item : items) {
                reshape(item);
            }
            collageView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Draws the items with CollageItem's draw (free mode: drawControls) and moves the selected
     * photo: one finger drags it, two pinch and turn it, and in free mode a corner handle zooms
     * and turns it about its centre.
     */
    class CollageView extends View {
        final Paint selectionPaint = new Paint();
        final Paint backgroundPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int mode = NONE;
        float lastX, lastY, lastDistance, lastAngle;

        CollageView(Context context) {
            super(context);
            selectionPaint.setStyle(Paint.Style.STROKE);
            selectionPaint.setStrokeWidth(4);
            selectionPaint.setColor(getResources().getColor(R.color.collage_selection));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
            // Copies taken before buildItems replaces the items; the shallow clone is enough,
            // because makeItem stores new Matrix objects in fits.
            ArrayList<CollageItem> old = new ArrayList<>(items);
            Matrix[] oldFits = fits.clone();
            buildItems();
            // each photo keeps its move, zoom and turn, carried from its old cell's fit to the new one's
            for (int i = 0; i < old.size() && i < items.size(); i++) {
                Matrix back = new Matrix();
                // If the old fit cannot be inverted, back stays the identity.
                oldFits[i].invert(back);
                items.get(i).imageMatrix.preConcat(back);
                items.get(i).imageMatrix.preConcat(old.get(i).imageMatrix);
                if (!freeMode) {
                    // Only cell mode keeps photos covering their cells; free photos may go
                    // anywhere.
                    items.get(i).clampToBounds(false);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (background != null) {
                drawBackground(canvas);
            }
            for (int i = 0; i < items.size(); i++) {
                if (freeMode) {
                    // The last flag is true only while the selected photo is being moved.
                    items.get(i).drawControls(canvas, getWidth(), getHeight(), i == selected, i == selected && mode != NONE);
                } else {
                    items.get(i).draw(canvas, getWidth(), getHeight(), 0, false, false, true);
                }
            }
            // The check for -1 keeps the outline out of a saved image.
            if (!freeMode && selected >= 0 && selected < items.size()) {
                canvas.drawRect(items.get(selected).bounds, selectionPaint);
            }
        }

        /**
         * Takes a newly handed background up once (the pattern as a tile), then draws it.
         */
        void drawBackground(Canvas canvas) {
            if (!backgroundApplied) {
                // Only a tile needs the shader; a covering picture is drawn as a bitmap with the
                // same paint.
                backgroundPaint.setShader(tiledBackground ? new BitmapShader(background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null);
                backgroundApplied = CollageState.backgroundApplied = true;
            }
            if (tiledBackground) {
                canvas.drawPaint(backgroundPaint);
            } else {
                // Cover fit, centred. Example: a 1080x1920 view and a 1000x1000 picture give scale
                // max(1.08, 1.92) = 1.92, so 1920x1920 at left -420, with the sides cut off.
                float scale = Math.max((float) getWidth() / background.getWidth(), (float) getHeight() / background.getHeight());
                float w = background.getWidth() * scale, h = background.getHeight() * scale;
                canvas.drawBitmap(background, null, new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2), backgroundPaint);
            }
        }

        int itemAt(float x, float y) {
            // From the end of the list down, so the photo drawn last, the top one, wins.
            for (int i = items.size() - 1; i >= 0; i--) {
                // Cell mode tests the clip region at whole pixels; free mode tests the tilted
                // photo.
                if (freeMode ? items.get(i).containsPoint(x, y) : items.get(i).clipRegion.contains((int) x, (int) y)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX(), y = event.getY();
            // Read before ACTION_DOWN can change the selection, so the handles of the photo
            // already selected win over any photo above it.
            CollageItem item = selected >= 0 && selected < items.size() ? items.get(selected) : null;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A down outside every photo keeps the selection and moves nothing.
                    mode = NONE;
                    if (freeMode && item != null && (item.isNearTopLeft(x, y) || item.isNearBottomRight(x, y))) {
                        mode = HANDLE;
                        float[] centre = item.getTransformedCenter();
                        lastDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                        lastAngle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                    } else if (itemAt(x, y) >= 0) {
                        selected = itemAt(x, y);
                        mode = DRAG;
                    }
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only the second finger starts a pinch; more fingers are ignored, and
                    // pointers 0 and 1 are used.
                    if (item != null && event.getPointerCount() == 2) {
                        mode = PINCH;
                        lastDistance = (float) Math.hypot(event.getX(1) - x, event.getY(1) - y);
                        lastAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - y, event.getX(1) - x));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (item == null) {
                        break;
                    }
                    if (mode == DRAG) {
                        // After a pinch ends, mode is NONE, so the finger left down drags nothing
                        // until it is lifted and put down again.
                        item.translate(x - lastX, y - lastY);
                        lastX = x;
                        lastY = y;
                    } else if (mode == PINCH && event.getPointerCount() > 1) {
                        float distance = (float) Math.hypot(event.getX(1) - x, event.getY(1) - y);
                        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - y, event.getX(1) - x));
                        item.scaleAroundPoint(distance / lastDistance, distance / lastDistance, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2);
                        item.rotate(angle - lastAngle);
                        lastDistance = distance;
                        lastAngle = angle;
                    } else if (mode == HANDLE) {
                        float[] centre = item.getTransformedCenter();
                        float distance = (float) Math.hypot(x - centre[0], y - centre[1]);
                        float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0]));
                        item.scaleAtCenter(distance / lastDistance, distance / lastDistance);
                        item.rotate(angle - lastAngle);
                        lastDistance = distance;
                        lastAngle = angle;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Every gesture end, including a second finger lifting, pulls the photo back
                    // over its cell in cell mode.
                    if (item != null && !freeMode) {
                        item.clampToBounds(false);
                    }
                    mode = NONE;
                    break;
            }
            invalidate();
            // Every event is consumed, so views under the collage never get these touches.
            return true;
        }
    }
}
