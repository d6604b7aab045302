/*
 * Runs an image editing screen: an incoming bitmap becomes a movable sticker over a back image,
 * above a background that can be a stored bitmap, a solid colour, a blur of the stored bitmap or
 * an empty pattern. onCreate binds the views, then initState rebuilds the previous editing state
 * from static flags and bitmaps held in AppState and PhotoFrameUtils, then setupListeners wires
 * the bottom tool row, the seek bars and the two lock buttons. Stickers are StickerView children
 * of the back image's parent, tracked in stickerViews, with one selectedSticker in edit mode that
 * the opacity bar acts on. Text stickers come from a full-screen dialog that renders styled text
 * into a cropped bitmap; picture stickers come from two dialogs filled from the local database,
 * seeded once with defaults and refreshed by a Retrofit request. Saving, erasing and going back
 * hand off to other activities and leave the shared static state set for the next screen or the
 * next creation of this one.
 */
package com.example.photoframe.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.method.KeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.example.photoframe.adapter.PatternAdapter;
import com.example.photoframe.adapter.FontStyleAdapter;
import com.example.photoframe.adapter.StickerCategoryAdapter;
import com.example.photoframe.adapter.StickerChildAdapter;
import com.example.photoframe.gesture.MoveDetector;
import com.example.photoframe.gesture.RotateDetector;
import com.example.photoframe.gesture.ScaleDetector;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.realmdb.StickerCategory;
import com.example.photoframe.realmdb.StickerCategoryModel;
import com.example.photoframe.realmdb.StickerChildCategory;
import com.example.photoframe.realmdb.StickerChildCategoryModel;
import com.example.photoframe.realmdb.StickerChildCategoryModelStatus;
import com.example.photoframe.retrofit.RetrofitClient;
import com.example.photoframe.retrofit.StickerApi;
import com.example.photoframe.state.AppState;
import com.example.photoframe.touch.BackTouchListener;
import com.example.photoframe.touch.EffectTouchListener;
import com.example.photoframe.touch.LockTouchListener;
import com.example.photoframe.utils.PermissionHelper;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.example.photoframe.utils.PrefsHelper;
import com.example.photoframe.view.StickerView;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Most editing state is held in fields: the static ones outlive this activity instance and can be
 * read through the class name, while instance fields last only as long as this screen.
 */
public class ColorsView extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener
{
    /**
     * These static view references are reassigned by bindViews on every onCreate, so after a
     * re-creation they point at the newest activity's views; onBackPressed sets effectImage to
     * null before leaving.
     */
    public static ImageView backImage;
    public static ImageView effectImage;
    public static ImageView bgLockButton;
    public static ImageView lockButton;
    public static LinearLayout bgLockLayout;
    public static LinearLayout stickLockLayout;
    public static RelativeLayout seekBarLayout;
    public static ScrollView frameScroll;
    public static ScrollView colorScroll;
    public static ScrollView effectScroll;
    public static RelativeLayout saveRelativeLayout;
    /**
     * Starts true for the process and is set to false the first time showStickerDialog runs;
     * nothing in this class sets it back to true.
     */
    public static boolean firstLaunch = true;

    /**
     * Set to true when the background colour picker is opened from the tool row; nothing in this
     * class resets it.
     */
    public static boolean colorPickerActive;
    /**
     * selectedSticker is the sticker in edit mode and the target of the opacity bar.
     * previousSticker is only ever taken out of edit mode here, together with selectedSticker,
     * whenever a tool click or touch drops the selection.
     */
    public static StickerView previousSticker;
    public static StickerView selectedSticker;
    /**
     * Sticker views in the order this class tracks them: onBringToFront moves an entry to the end
     * and onRemove drops it. initState replaces the list with an empty one on each creation.
     */
    public static ArrayList<View> stickerViews;
    public static SeekBar blurSeekBar;
    /**
     * Holds the most recent text sticker bitmap, after captureView has rendered it and
     * cropToContent has trimmed it.
     */
    public static Bitmap stickerBitmap;
    /**
     * Static so the last colour chosen in the background picker carries into a new ColorsView:
     * initState reapplies it when colorBackgroundFlag is 1, and both the background and the text
     * colour dialogs open on it.
     */
    static int pickedColor;
    /**
     * Colour used by strokeBar and shadowBar for the shadow layer. It is set only by the stroke
     * colour picker, so until one is chosen it is 0, which is fully transparent black.
     */
    int strokeColor;
    /**
     * Scratch canvas and bitmap for captureView. Each call replaces both, so callers keep the
     * returned bitmap rather than reading the field later.
     */
    private static Canvas captureCanvas;
    private static Bitmap captureBitmap;
    Dialog textDialog;
    /**
     * Pattern drawables indexed by setTextPattern; index 0 is the plain pattern, and with 11
     * entries a valid index runs from 0 to 10. The same array is handed to PatternAdapter.
     */
    int[] patternIds = {R.drawable.plain, R.drawable.pattern_01,
            R.drawable.pattern_02, R.drawable.pattern_03,
            R.drawable.pattern_04, R.drawable.pattern_05,
            R.drawable.pattern_06, R.drawable.pattern_07,
            R.drawable.pattern_08, R.drawable.pattern_09,
            R.drawable.pattern_10};
    /**
     * Asset file names that setFont loads from the root of the assets folder, so each name,
     * including the upper-case .TTF extensions, must match an asset file exactly. There are 19
     * entries, so setFont's index must be from 0 to 18.
     */
    String[] fontFiles = {"font1.ttf", "font2.ttf", "font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF", "font7.ttf",
            "font8.ttf", "font9.ttf", "font10.TTF", "font11.ttf", "font12.ttf", "font14.TTF", "font16.TTF",
            "font17.ttf", "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf"};
    Typeface textTypeface;
    static int screenWidth;
    static int screenHeight;
    ImageView doneButton;
    SharedPreferences prefs;
    ImageView textBackImage;
    PatternAdapter patternAdapter;
    FontStyleAdapter fontAdapter;
    EditText textInput;
    LinearLayout textSizeButton,textColorButton,textStyleButton,textPatternButton,textBlurButton;
    RelativeLayout addTextPanel,drawTextPanel,textSizePanel,textBlurPanel,textPatternPanel,textStylePanel;
    ImageView strokeColorImage;
    SeekBar textSizeBar,shadowBar,strokeBar;
    RecyclerView patternRecycler,fontRecycler;
    ImageView saveButton;
    /**
     * Request codes for the permission flow: in onRequestPermissionsResult CAMERA_REQUEST leads to
     * the camera chooser and STORAGE_REQUEST to the gallery chooser, while both choosers
     * themselves are started under CAMERA_REQUEST.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int STORAGE_REQUEST = 2;
    private LinearLayout eraseLayout;
    private LinearLayout nonBgLayout;
    /**
     * -1 as an int is 0xFFFFFFFF, opaque white; applyBackgroundColor overwrites it with the picked
     * colour.
     */
    int bgColor=-1;
    /**
     * Lock flags, each 0 or 1: bgLockState belongs to the background lock button, stickerLocked
     * and viewLocked to the sticker lock. The two lock buttons read and write each other's flags,
     * so their handlers must be changed together.
     */
    int bgLockState=0;
    int stickerLocked=0;
    int viewLocked=0;

    private LinearLayout backgroundsLayout;
    private LinearLayout bgColorLayout;
    private LinearLayout canvasLayout;
    private Animation pulseAnimation;
    private LinearLayout wallpaperLayout;
    private LinearLayout textLayout;
    private LinearLayout stickersLayout;
    private WallpaperManager wallpaperManager;
    private Bitmap wallpaperBitmap;
    private LinearLayout flipLayout;
    private LinearLayout saveLayout;
    private Bitmap initialBitmap;
    private int bitmapWidth, bitmapHeight;
    /**
     * Transform state of the back image: the centre it is translated to, the rotation in degrees
     * and the scale. The gesture listener classes below update these, and the back image touch
     * handler folds them into transformMatrix.
     */
    private float centerX = 0;
    private float centerY = 0;
    private float rotation = 0;
    private float scale = 1f;
    private Matrix transformMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private RotateDetector rotateDetector;
    private MoveDetector panDetector;
    private ScaleDetector alphaDetector;
    /**
     * Alpha value driven by AlphaScaleListener and kept between 0 and 255.
     */
    private int alpha = 255;
    private ViewGroup container;
    private Bitmap transparentBitmap;
    private Bitmap effectBitmap;
    private Bitmap savedBitmap;
    private SeekBar imgOpacityBar;
    SeekBar opacitySeekBar;
    int opacityProgress;
    int iconSizePx;
    private LinearLayout dialogBackButton;
    private TextView dialogTitle;
    private RecyclerView categoryRecycler;
    private Dialog stickerDialog;
    private Dialog categoryDialog;
    AlertDialog.Builder dialogBuilder;
    RecyclerView stickerRecycler;
    StickerCategoryAdapter categoryAdapter;
    StickerChildAdapter childAdapter;
    RealmHelper db;
    ArrayList<StickerCategoryModel> categories;
    ArrayList<StickerChildCategoryModel> childCategories;
    ArrayList<String> childNames;
    ArrayList<Integer> childIds;
    String categoryId;
    TextView textView;
    int statusBarHeight;
    int blurProgress;
    private PrefsHelper settings;
    /**
     * Horizontal offset that centres a tapped tool item in svScrollView; every tool click
     * recomputes it before scrolling.
     */
    int scrollTarget;
    private ScrollView svScrollView;
    int columnCount;

    /**
     * Draws a view into a new ARGB_8888 bitmap and returns it. A view that already has a measured
     * height is drawn at its current width and height; an unmeasured one, such as the detached
     * ImageView built by the text editor's save button, is first measured and laid out at the
     * origin so it has a size to draw at. The returned bitmap is also left in the static
     * captureBitmap field.
     */
    public static Bitmap captureView(View view) {
        if (view.getMeasuredHeight() > 0) {
            captureBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captureBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(captureBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        view.draw(captureCanvas);
        return captureBitmap;
    }

    /**
     * Takes the current and previous selections out of edit mode before putting the new sticker
     * into it, so only the new one is left in edit mode among those tracked. stickerView must not
     * be null, because setInEdit is called on it.
     */
    private void setActiveSticker(StickerView stickerView){
        if(selectedSticker!=null){
            selectedSticker.setInEdit(false);
        }
        if (previousSticker!=null){
            previousSticker.setInEdit(false);
        }
        selectedSticker=stickerView;
        selectedSticker.setInEdit(true);
    }

    /**
     * Sets the text and a shadow layer in shadowColor. Every caller in this file passes a radius
     * of 0, which removes the shadow layer, so applying text also clears any stroke or shadow that
     * strokeBar or shadowBar drew earlier.
     */
    private void applyText(String text, float shadowRadius, float shadowDx, float shadowDy) {
        textView.setText(text);
        textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * Stores downloaded child stickers that the database does not already know, then refreshes the
     * open grid. A row is inserted only when its image name is not in childNames and its id is not
     * in childIds, both filled by showStickerDialog; for example a row with a known name but a new
     * id is skipped.
     */
    private void saveChildStickers(ArrayList<StickerChildCategoryModel> body){
        for (int i = 0; i < body.size(); i++) {
            StickerChildCategoryModel childCategoryModel = body.get(i);
            if (!childNames.contains(childCategoryModel.getImg_name()) && !childIds.contains(childCategoryModel.getChild_Frame_Category_Id())) {
                StickerChildCategory childCategory = new StickerChildCategory();
                childCategory.setChild_Frame_Category_Id(childCategoryModel.getChild_Frame_Category_Id());
                childCategory.setFrameCategory_Id(childCategoryModel.getFrameCategory_Id());
                childCategory.setStatus(childCategoryModel.getStatus());
                childCategory.setImg_name(childCategoryModel.getImg_name());
                childCategory.setThumbnail_img(childCategoryModel.getThumbnail_img());
                db.addStickerChildCategory(childCategory);
            }
        }
        // Refills childCategories in place from the database for the category in categoryId and
        // notifies childAdapter, so the grid shows the stored rows and any rows just inserted
        // together.
        childCategories.clear();
        childCategories.addAll(db.getAllStickerChildCategory(categoryId));
        childAdapter.notifyDataSetChanged();
    }


    /**
     * Shows a solid colour background: the transclr drawable goes into the image slot and the
     * colour is set as the view's background behind it. bgColor keeps the colour; the callers set
     * the PhotoFrameUtils mode flags themselves.
     */
    private void applyBackgroundColor(int color) {
        bgColor = color;
        transparentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transclr);
        effectImage.setImageBitmap(transparentBitmap);
        effectImage.setBackgroundColor(bgColor);
    }

    /**
     * Also stores the bitmap in AppState.backgroundBitmap, which is the source blurListener blurs
     * from, so a later blur starts from this bitmap.
     */
    private void applyBackgroundBitmap(Bitmap bitmap) {
        BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
        AppState.backgroundBitmap = bitmap;
        effectImage.setImageDrawable(backgroundDrawable);
    }

    /**
     * Hides the soft keyboard for the view's window after a 100 ms delay, posted on the view's
     * message queue. HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
     */
    public static void closeInput(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    /**
     * Adds a text sticker over the back image: the sticker goes into container, the back image's
     * parent, at MATCH_PARENT size, is appended to stickerViews and becomes the selected sticker.
     * Its listener keeps stickerViews and the selection in step with what the user does to the
     * sticker.
     */
    private void addStickerView(Bitmap addedBitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(addedBitmap);

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                // Removes the sticker from the list and from the view tree; backImage's parent is
                // the same container it was added to, since initState takes container from it.
                stickerViews.remove(stickerView);
               ViewGroup parent = (ViewGroup) backImage.getParent();
                parent.removeView(stickerView);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                // Moves edit mode to the tapped sticker and hides the background effect panel
                // while a sticker is selected.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
                ColorsView.effectScroll.setVisibility(View.GONE);
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                // Moves the sticker to the end of stickerViews unless it is already last; with
                // three stickers and this one at index 0, it is removed and re-added at index 2.
                // Only the list order changes here.
                int currentIndex = stickerViews.indexOf(stickerView);
                if (currentIndex != stickerViews.size() - 1) {
                    StickerView laststicker = (StickerView) stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), laststicker);
                }
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        container.addView(stickerView, params);
        stickerViews.add(stickerView);
        // Selection comes last so edit mode is set on a sticker that is already attached and
        // tracked.
        setActiveSticker(stickerView);
    }

    /**
     * Looks up every view the screen uses from activity_colors_view. initState and setupListeners
     * dereference these fields, so this must run first. effectScroll starts hidden, and initState
     * then decides which panels show.
     */
    private void bindViews() {
        wallpaperLayout=findViewById(R.id.llSetWallpaper);
        bgLockButton = findViewById(R.id.iv_bglock);
        seekBarLayout = findViewById(R.id.seekbarlayout);
        frameScroll = findViewById(R.id.horizontalScrollView2);
        effectScroll= findViewById(R.id.horizontalScrollView3);
        effectScroll.setVisibility(View.GONE);
        colorScroll = findViewById(R.id.horizontalScrollView4);
        lockButton = findViewById(R.id.iv_lock);
        bgLockLayout = findViewById(R.id.bglock);
        stickLockLayout = findViewById(R.id.sticklock);
        stickersLayout=findViewById(R.id.stickers);
        svScrollView = findViewById(R.id.svScrollView);
        effectImage=findViewById(R.id.iv_effect_img);
        seekBarLayout=findViewById(R.id.seekbarlayout);
        flipLayout=findViewById(R.id.flip);
        nonBgLayout = findViewById(R.id.llNonBG);
        saveLayout=findViewById(R.id.llSave);
        eraseLayout = findViewById(R.id.llErase);
        bgColorLayout=findViewById(R.id.bgcolor);
        textLayout=findViewById(R.id.llText);
        stickersLayout=findViewById(R.id.stickers);
        backgroundsLayout=findViewById(R.id.backgrounds);
        backImage =findViewById(R.id.iv_back_img);
        saveRelativeLayout=findViewById(R.id.rlsave);
        opacitySeekBar=findViewById(R.id.opacity);
        blurSeekBar=findViewById(R.id.blur);
        imgOpacityBar=findViewById(R.id.imgopacity);
        canvasLayout=findViewById(R.id.first);
        lockButton=findViewById(R.id.iv_lock);
        bgLockButton=findViewById(R.id.iv_bglock);
    }

    /**
     * Rebuilds the editing state from shared static flags and bitmaps: it reads AppState and
     * PhotoFrameUtils to choose the panels, the background and the first sticker, then sets up the
     * back image transform and gesture detectors, and finally applies the background mode. Several
     * flags are consumed here by resetting them to 0, so a flag set by another screen takes effect
     * only once.
     */
    private void initState() {
        db=new RealmHelper(this);
        settings = PrefsHelper.getInstance(getApplicationContext());
        categories=new ArrayList<>();
        childCategories=new ArrayList<>();
        childNames=new ArrayList<>();
        childIds=new ArrayList<>();

        // The screen size in pixels gives the starting centre of the back image: centerX is half
        // the width and centerY the height divided by 2.4. On a 1080 by 1920 screen that is (540,
        // 800).
        statusBarHeight=getStatusBarHeight();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        ColorsView.screenWidth = displaymetrics.widthPixels;
        ColorsView.screenHeight= displaymetrics.heightPixels;
        Display display = getWindowManager().getDefaultDisplay();
        centerX = screenWidth / 2.0f;
        centerY = screenHeight / 2.4f;

        // effectResetFlag is read and reset to 0 at once, so the stored background and the effect
        // panel appear only for the creation that follows the screen that set it.
        if (AppState.effectResetFlag==1){
            effectImage.setImageBitmap(AppState.backgroundBitmap);
            bgLockButton.setVisibility(View.VISIBLE);
            effectScroll.setVisibility(View.VISIBLE);
            frameScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
            AppState.effectResetFlag=0;
        }
        // backgroundLockFlag is read here before this method sets it to 1 further down, so this
        // branch sees the value left by the previous screen or creation.
        if (AppState.backgroundLockFlag==1){
            bgLockLayout.setVisibility(View.VISIBLE);
            effectScroll.setVisibility(View.VISIBLE);
            if (frameScroll.getVisibility()==View.VISIBLE){
                frameScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
            }
        }else {
            bgLockLayout.setVisibility(View.INVISIBLE);
            effectScroll.setVisibility(View.INVISIBLE);
        }
        // The sticker lock check runs after the background one and can override its choices: when
        // stickerLockFlag is 1 the frame panel shows and the effect panel is hidden.
        if (AppState.stickerLockFlag==1){
            stickLockLayout.setVisibility(View.VISIBLE);
            frameScroll.setVisibility(View.VISIBLE);
            if (effectScroll.getVisibility()==View.VISIBLE){
                effectScroll.setVisibility(View.INVISIBLE);
            }
        }else {
            stickLockLayout.setVisibility(View.GONE);
            frameScroll.setVisibility(View.INVISIBLE);
            colorScroll.setVisibility(View.INVISIBLE);
        }

        // 50 dp converted to pixels; at a display density of 3 this is 150.
        iconSizePx=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        columnCount = ColumnHelper.getColumnCount(this);

        // When a background bitmap is already stored, effectImage is drawn at twice its size on
        // both axes.
        if(AppState.backgroundBitmap!=null){
            effectImage.setScaleX(2);
            effectImage.setScaleY(2);
            effectImage.setImageBitmap(AppState.backgroundBitmap);
        }
        // stickerViews and container must be set before addImageSticker below, which adds to both.
        stickerViews = new ArrayList<>();
        container = ((ViewGroup)backImage.getParent());

        // The text editor flag is reset right after the editor opens, so the later check of the
        // same flag finds 0 and does not open it a second time.
        if (AppState.showTextEditorFlag == 1) {
            showTextEditor();
            AppState.showTextEditorFlag = 0;
        }
        if (AppState.savedBackgroundBitmap!=null){
            applyBackgroundBitmap(AppState.savedBackgroundBitmap);
        }
        dialogBuilder=new AlertDialog.Builder(this);
        // AppState.backImageBitmap must be set by now: the drawable read from backImage further
        // down is dereferenced for its size.
        backImage.setImageBitmap(AppState.backImageBitmap);

        ColorsView.colorScroll.setVisibility(View.VISIBLE);
        // Remembers the starting progress of the opacity and blur bars before any listener is
        // attached.
        opacityProgress = opacitySeekBar.getProgress();
        blurProgress=blurSeekBar.getProgress();
        this.initialBitmap = AppState.initialBitmap;

        // On restore every sticker leaves edit mode. If the effect panel is hidden the seek bar
        // panel shows and the frame and colour panels hide; otherwise all four panels are hidden.
        if (AppState.restoreFlag) {
            if (ColorsView.selectedSticker != null) {
                ColorsView.selectedSticker.setInEdit(false);
            }

            if (ColorsView.previousSticker != null) {
                ColorsView.previousSticker.setInEdit(false);
            }

            if(ColorsView.effectScroll.getVisibility()==View.INVISIBLE){
                seekBarLayout.setVisibility(View.VISIBLE);
                ColorsView.frameScroll.setVisibility(View.INVISIBLE);
                ColorsView.colorScroll.setVisibility(View.INVISIBLE);
            }else {
                ColorsView.frameScroll.setVisibility(View.INVISIBLE);
                ColorsView.colorScroll.setVisibility(View.INVISIBLE);
                ColorsView.effectScroll.setVisibility(View.INVISIBLE);
                seekBarLayout.setVisibility(View.INVISIBLE);
            }
        }

        // The incoming image becomes the first sticker and the selected one.
        if (initialBitmap != null) {
            addImageSticker(initialBitmap);
        }

        // Starting transform: scale the back image's drawable, then translate so its centre sits
        // at (centerX, centerY). A 400 by 300 drawable at scale 1 on the 1080 by 1920 screen above
        // gives x1 of 200 and y1 of 150, so the translation is (340, 650).
        Drawable drawable = backImage.getDrawable();
        bitmapHeight=drawable.getIntrinsicHeight();
        bitmapWidth=drawable.getIntrinsicWidth();
        float bw=bitmapWidth*scale;
        float bh=bitmapHeight*scale;
        float x1=bw/2;
        float y1=bh/2;
        transformMatrix.postScale(scale, scale);
        transformMatrix.postTranslate(centerX - x1, centerY - y1);

        // Each detector writes one part of the transform through its listener class below: scale,
        // rotation, the centre, or alpha.
        scaleDetector = new ScaleGestureDetector(this, new ZoomListener());
        rotateDetector = new RotateDetector(this, new RotateHandler());
        panDetector = new MoveDetector(this, new PanHandler());
        alphaDetector = new ScaleDetector(this, new AlphaScaleListener());

        if (AppState.showTextEditorFlag == 1) {
            showTextEditor();
            AppState.showTextEditorFlag = 0;
        }
        // A pulse from full size down to 90% about the view's centre: each run lasts 150 ms, and
        // three REVERSE repeats give four runs, 600 ms in all, ending back at full size.
        pulseAnimation = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(150);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(3);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        // keepBackgroundFlag at 1, as the erase button sets it before leaving, keeps and shows the
        // stored background; otherwise the stored background is replaced by the default nature_1
        // drawable, so a later blur starts from that.
        if (PhotoFrameUtils.keepBackgroundFlag == 1) {
            effectImage.setImageBitmap(AppState.backgroundBitmap);
        } else {
            AppState.backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nature_1);
            AppState.backgroundBitmap = Bitmap.createBitmap(AppState.backgroundBitmap, 0, 0, AppState.backgroundBitmap.getWidth(), AppState.backgroundBitmap.getHeight(), new Matrix(), true);
        }
        // backgroundLockFlag is set to 1 only after it was read above, so the panel choice above
        // came from the previous value and the next creation will see 1.
        AppState.sessionFlag = 0;
        AppState.backgroundLockFlag = 1;
        // No-background mode is checked before colour mode and wins if both flags are 1; when
        // neither is 1 the background chosen above stays.
        if (PhotoFrameUtils.noBackgroundFlag == 1) {
            transparentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.none1);
            effectImage.setImageBitmap(transparentBitmap);
            effectImage.setBackgroundResource(R.drawable.none1);
        } else if (PhotoFrameUtils.colorBackgroundFlag == 1) {
            applyBackgroundColor(pickedColor);
        }
    }

    /**
     * Wires the bottom tool row, the touch handlers, the seek bars and the two lock buttons. Most
     * tool clicks share a prelude: scroll svScrollView so the tapped item is centred, then take
     * the selected and previous stickers out of edit mode before the tool acts.
     */
    private void setupListeners(){
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centring offset: the item's left edge minus half the scroll view's width plus
                // half the item's width. An item at left 600 and 120 wide in a 1080 wide scroll
                // view gives 600 - 540 + 60 = 120.
                scrollTarget = (textLayout.getLeft() - svScrollView.getWidth() / 2) + (textLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                showTextEditor();
            }
        });


        stickersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTarget = (stickersLayout.getLeft() - svScrollView.getWidth() / 2) + (stickersLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                // The default categories are inserted at most once for the stored preferences: the
                // flag is written before insertDefaultStickers runs, so a second tap never inserts
                // them again.
                boolean isInserted = settings.getBoolean("key_first_time_add_static_category", false);
                if (!isInserted) {
                    settings.putBoolean("key_first_time_add_static_category", true);
                    insertDefaultStickers();
                }
                showStickerDialog();
            }
        });

        backgroundsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving no-background mode before the chooser opens means the next initState
                // does not force the none1 image back.
                PhotoFrameUtils.noBackgroundFlag = 0;
                scrollTarget = (backgroundsLayout.getLeft() - svScrollView.getWidth() / 2) + (backgroundsLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                Intent intent=new Intent(ColorsView.this,SelectBackgroundActivity.class);
                startActivity(intent);
            }
        });

        bgColorLayout.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                scrollTarget = (bgColorLayout.getLeft() - svScrollView.getWidth() / 2) + (bgColorLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                // Hides every panel while the colour dialog is open; the dialog starts on the last
                // picked colour.
                colorPickerActive = true;
                seekBarLayout.setVisibility(View.INVISIBLE);
                effectScroll.setVisibility(View.INVISIBLE);
                colorScroll.setVisibility(View.INVISIBLE);
                frameScroll.setVisibility(View.INVISIBLE);
                bgLockLayout.setVisibility(View.INVISIBLE);
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(ColorsView.this,pickedColor,  new AmbilWarnaDialog.OnAmbilWarnaListener()
                {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color)
                    {
                        // Applies the colour at once and records it with colorBackgroundFlag at 1
                        // and noBackgroundFlag at 0, so initState reapplies pickedColor when the
                        // screen is created again.
                        applyBackgroundColor(color);
                        pickedColor=color;
                        PhotoFrameUtils.noBackgroundFlag=0;
                        PhotoFrameUtils.colorBackgroundFlag=1;
                    }
                });
                dialog.show();
            }
        });

        eraseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed starts the editor screen and finishes this one; keepBackgroundFlag
                // is set after that call, which is still before any new ColorsView reads it in
                // initState.
                onBackPressed();
                PhotoFrameUtils.keepBackgroundFlag= 1;
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                scrollTarget = (saveLayout.getLeft() - svScrollView.getWidth() / 2) + (saveLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                // saveImage returns null when the folder or file cannot be written, and the click
                // stops there. On success saveImage has already started MyCreationActivity and
                // finished this activity, and the lines below still run to store the finished
                // canvas and reset the shared state.
                if (saveImage() == null) return;
                // The canvas is captured again through its drawing cache and copied before the
                // cache is destroyed, so AppState.backImageBitmap does not depend on the cache.
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache();
                Bitmap drawingCache = canvasLayout.getDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
                AppState.backImageBitmap = bitmap;
                canvasLayout.destroyDrawingCache();
                // Clearing the incoming image, the background bitmap and both background flags
                // makes the next editing session start from the defaults.
                AppState.initialBitmap = null;
                AppState.backgroundBitmap = null;
                PhotoFrameUtils.noBackgroundFlag = 0;
                PhotoFrameUtils.colorBackgroundFlag = 0;
            }
        });

        nonBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTarget = (nonBgLayout.getLeft() - svScrollView.getWidth() / 2) + (nonBgLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                // No-background mode: the none1 drawable is used as both image and background, the
                // lock and effect panels hide, and the flags record the mode for initState.
                bgLockLayout.setVisibility(View.GONE);
                effectScroll.setVisibility(View.INVISIBLE);
                transparentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.none1);
                effectImage.setImageBitmap(transparentBitmap);
                effectImage.setBackgroundResource(R.drawable.none1);
                PhotoFrameUtils.noBackgroundFlag=1;
                PhotoFrameUtils.colorBackgroundFlag=0;
            }
        });

        flipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTarget = (flipLayout.getLeft() - svScrollView.getWidth() / 2) + (flipLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                // Runs only when a background bitmap is stored. It mirrors the back image left to
                // right with an x scale of -1 and stores the result in AppState.backImageBitmap as
                // well, so a re-created screen shows the flipped image; the back image's drawable
                // must be a BitmapDrawable for the cast.
                if(AppState.backgroundBitmap!=null){
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1, 1);
                    Bitmap source = ((BitmapDrawable) backImage.getDrawable()).getBitmap();
                    Bitmap flipped = AppState.backImageBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                    backImage.setImageBitmap(flipped);
                }
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTarget = (wallpaperLayout.getLeft() - svScrollView.getWidth() / 2) + (wallpaperLayout.getWidth() / 2);
                svScrollView.smoothScrollTo(scrollTarget, 0);

                if (selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }
                if (previousSticker!=null){
                    previousSticker.setInEdit(false);
                }
                setWallpaper();
            }
        });

        // backImage and effectImage get their touch handlers from the touch classes; the three
        // seek bar listeners are the fields declared further down.
        backImage.setOnTouchListener(new BackTouchListener());
        effectImage.setOnTouchListener(new EffectTouchListener());
        opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
        imgOpacityBar.setOnSeekBarChangeListener(imgOpacityListener);
        blurSeekBar.setOnSeekBarChangeListener(blurListener);

        // Feeds a back image touch to all four detectors, which update scale, rotation, centre and
        // alpha, then rebuilds transformMatrix from scratch: scale, rotate about the centre of the
        // scaled image, and translate that centre to (centerX, centerY). For a 400 by 300 drawable
        // at scale 2 the pivot is (400, 300) and, with the centre at (540, 800), the translation
        // is (140, 500). Returning false leaves the event unconsumed.
        final View.OnTouchListener touch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.iv_back_img) {

                    if (previousSticker != null)
                        previousSticker.setInEdit(false);
                    if (selectedSticker != null)
                        selectedSticker.setInEdit(false);

                    scaleDetector.onTouchEvent(event);
                    rotateDetector.handleTouch(event);
                    panDetector.handleTouch(event);
                    alphaDetector.handleTouch(event);

                    float midx = bitmapWidth *scale / 2f;
                    float midy = bitmapHeight*scale / 2f;
                    transformMatrix.reset();
                    transformMatrix.postScale(scale, scale);
                    transformMatrix.postRotate(rotation, midx, midy);
                    transformMatrix.postTranslate(centerX - midx, centerY - midy);
                }

                return false;
            }
        };

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewLocked toggles the sticker lock. Locking installs a LockTouchListener on the
                // save area. Unlocking restores the back image listener, frees the save area and
                // resets bgLockState.
                if (viewLocked==0){
                    lockButton.setImageResource(R.drawable.ic_lock_white_24dp);
                    stickerLocked = 1;
                    saveRelativeLayout.setOnTouchListener(new LockTouchListener());
                    viewLocked = 1;
                }
                else{
                    stickerLocked=0;
                    viewLocked=0;
                    lockButton.setImageResource(R.drawable.ic_lock_open_white_24dp);

                    // Unlocking the stickers also resets the background lock state, so the next
                    // tap on the background lock takes its locking branch again.
                    if (bgLockState!=0){
                        bgLockState=0;
                    }
                    backImage.setOnTouchListener(new BackTouchListener());
                    saveRelativeLayout.setOnTouchListener(null);
                }
            }
        });

        // Toggles bgLockState. Going to 1 puts an EffectTouchListener on effectImage and sets
        // viewLocked to 1. Going back to 0 removes effectImage's listener, sets viewLocked to 0
        // and hands touch back according to the sticker lock: the LockTouchListener on the save
        // area while stickers are locked, otherwise a BackTouchListener on backImage.
        bgLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerLocked==1){
                    if (bgLockState==0){
                        bgLockButton.setImageResource(R.drawable.ic_lock_open_white_24dp);
                        viewLocked=1;
                        effectImage.setOnTouchListener(new EffectTouchListener());
                        bgLockState=1;
                    }
                    else{
                        bgLockState=0;
                        bgLockButton.setImageResource(R.drawable.ic_lock_white_24dp);
                        viewLocked=0;
                        effectImage.setOnTouchListener(null);
                        saveRelativeLayout.setOnTouchListener(new LockTouchListener());

                    }
                }
                else {

                    if (bgLockState==0){
                        bgLockButton.setImageResource(R.drawable.ic_lock_open_white_24dp);
                        viewLocked=1;
                        effectImage.setOnTouchListener(new EffectTouchListener());
                        bgLockState=1;
                    }
                    else{
                        bgLockState=0;
                        bgLockButton.setImageResource(R.drawable.ic_lock_white_24dp);
                        viewLocked=0;
                        effectImage.setOnTouchListener(null);
                        backImage.setOnTouchListener(new BackTouchListener());
                    }
                }
            }
        });

        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


            }
        },100);
    }

    /**
     * Seeds the database with 13 built-in categories, ids 50 to 62, and 39 child stickers, ids 101
     * to 139, three for each category. A child's FrameCategory_Id is its category's id as a string
     * and every child has status 0. Thumbnails are android.resource URIs built from the package
     * name and a resource number, and each category's first child uses the same thumbnail URI as
     * the category. The stickers click handler calls this only once, behind its preference flag.
     */
    private void insertDefaultStickers() {
        StickerCategory category = new StickerCategory();
        category.setFrameCat_id(50);
        category.setCategory_name("Bird");
        category.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131230855");
        db.addStickerCategory(category);

        StickerCategory category1 = new StickerCategory();
        category1.setFrameCat_id(51);
        category1.setCategory_name("Classy Goggles");
        category1.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231303");
        db.addStickerCategory(category1);

        StickerCategory category2 = new StickerCategory();
        category2.setFrameCat_id(52);
        category2.setCategory_name("Dressy Girls");
        category2.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231300");
        db.addStickerCategory(category2);

        StickerCategory category3 = new StickerCategory();
        category3.setFrameCat_id(53);
        category3.setCategory_name("Flowers");
        category3.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231279");
        db.addStickerCategory(category3);

        StickerCategory category4 = new StickerCategory();
        category4.setFrameCat_id(54);
        category4.setCategory_name("Funcky Hair");
        category4.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231315");
        db.addStickerCategory(category4);

        StickerCategory category5 = new StickerCategory();
        category5.setFrameCat_id(55);
        category5.setCategory_name("Good Morning");
        category5.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231306");
        db.addStickerCategory(category5);

        StickerCategory category6 = new StickerCategory();
        category6.setFrameCat_id(56);
        category6.setCategory_name("Good Night");
        category6.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231309");
        db.addStickerCategory(category6);

        StickerCategory category7 = new StickerCategory();
        category7.setFrameCat_id(57);
        category7.setCategory_name("Jazzy Tattoo");
        category7.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231692");
        db.addStickerCategory(category7);

        StickerCategory category8 = new StickerCategory();
        category8.setFrameCat_id(58);
        category8.setCategory_name("Love");
        category8.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231409");
        db.addStickerCategory(category8);

        StickerCategory category9 = new StickerCategory();
        category9.setFrameCat_id(59);
        category9.setCategory_name("Smart Beard");
        category9.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131230841");
        db.addStickerCategory(category9);

        StickerCategory category10 = new StickerCategory();
        category10.setFrameCat_id(60);
        category10.setCategory_name("Stylish Cap");
        category10.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131230897");
        db.addStickerCategory(category10);

        StickerCategory category11 = new StickerCategory();
        category11.setFrameCat_id(61);
        category11.setCategory_name("Turban");
        category11.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131231718");
        db.addStickerCategory(category11);

        StickerCategory category12 = new StickerCategory();
        category12.setFrameCat_id(62);
        category12.setCategory_name("Wild Animal");
        category12.setCategoty_thumbnail("android.resource://"+getPackageName()+"/2131230817");
        db.addStickerCategory(category12);

        // Children follow in category order, with image names ch_ plus the category's position in
        // this list and 1 to 3, so ch_1_1 to ch_1_3 belong to category 50 and ch_13_3 to category
        // 62.
        StickerChildCategory childCategory1 = new StickerChildCategory();
        childCategory1.setChild_Frame_Category_Id(101);
        childCategory1.setFrameCategory_Id("50");
        childCategory1.setStatus("0");
        childCategory1.setImg_name("ch_1_1");
        childCategory1.setThumbnail_img("android.resource://"+getPackageName()+"/2131230855");
        db.addStickerChildCategory(childCategory1);

        StickerChildCategory childCategory2 = new StickerChildCategory();
        childCategory2.setChild_Frame_Category_Id(102);
        childCategory2.setFrameCategory_Id("50");
        childCategory2.setStatus("0");
        childCategory2.setImg_name("ch_1_2");
        childCategory2.setThumbnail_img("android.resource://"+getPackageName()+"/2131230856");
        db.addStickerChildCategory(childCategory2);

        StickerChildCategory childCategory3 = new StickerChildCategory();
        childCategory3.setChild_Frame_Category_Id(103);
        childCategory3.setFrameCategory_Id("50");
        childCategory3.setStatus("0");
        childCategory3.setImg_name("ch_1_3");
        childCategory3.setThumbnail_img("android.resource://"+getPackageName()+"/2131230857");
        db.addStickerChildCategory(childCategory3);

        StickerChildCategory childCategory4 = new StickerChildCategory();
        childCategory4.setChild_Frame_Category_Id(104);
        childCategory4.setFrameCategory_Id("51");
        childCategory4.setStatus("0");
        childCategory4.setImg_name("ch_2_1");
        childCategory4.setThumbnail_img("android.resource://"+getPackageName()+"/2131231303");
        db.addStickerChildCategory(childCategory4);

        StickerChildCategory childCategory5 = new StickerChildCategory();
        childCategory5.setChild_Frame_Category_Id(105);
        childCategory5.setFrameCategory_Id("51");
        childCategory5.setStatus("0");
        childCategory5.setImg_name("ch_2_2");
        childCategory5.setThumbnail_img("android.resource://"+getPackageName()+"/2131231304");
        db.addStickerChildCategory(childCategory5);

        StickerChildCategory childCategory6 = new StickerChildCategory();
        childCategory6.setChild_Frame_Category_Id(106);
        childCategory6.setFrameCategory_Id("51");
        childCategory6.setStatus("0");
        childCategory6.setImg_name("ch_2_3");
        childCategory6.setThumbnail_img("android.resource://"+getPackageName()+"/2131231305");
        db.addStickerChildCategory(childCategory6);

        StickerChildCategory childCategory7 = new StickerChildCategory();
        childCategory7.setChild_Frame_Category_Id(107);
        childCategory7.setFrameCategory_Id("52");
        childCategory7.setStatus("0");
        childCategory7.setImg_name("ch_3_1");
        childCategory7.setThumbnail_img("android.resource://"+getPackageName()+"/2131231300");
        db.addStickerChildCategory(childCategory7);

        StickerChildCategory childCategory8 = new StickerChildCategory();
        childCategory8.setChild_Frame_Category_Id(108);
        childCategory8.setFrameCategory_Id("52");
        childCategory8.setStatus("0");
        childCategory8.setImg_name("ch_3_2");
        childCategory8.setThumbnail_img("android.resource://"+getPackageName()+"/2131231301");
        db.addStickerChildCategory(childCategory8);

        StickerChildCategory childCategory9 = new StickerChildCategory();
        childCategory9.setChild_Frame_Category_Id(109);
        childCategory9.setFrameCategory_Id("52");
        childCategory9.setStatus("0");
        childCategory9.setImg_name("ch_3_3");
        childCategory9.setThumbnail_img("android.resource://"+getPackageName()+"/2131231302");
        db.addStickerChildCategory(childCategory9);

        StickerChildCategory childCategory10 = new StickerChildCategory();
        childCategory10.setChild_Frame_Category_Id(110);
        childCategory10.setFrameCategory_Id("53");
        childCategory10.setStatus("0");
        childCategory10.setImg_name("ch_4_1");
        childCategory10.setThumbnail_img("android.resource://"+getPackageName()+"/2131231279");
        db.addStickerChildCategory(childCategory10);

        StickerChildCategory childCategory11 = new StickerChildCategory();
        childCategory11.setChild_Frame_Category_Id(111);
        childCategory11.setFrameCategory_Id("53");
        childCategory11.setStatus("0");
        childCategory11.setImg_name("ch_4_2");
        childCategory11.setThumbnail_img("android.resource://"+getPackageName()+"/2131231280");
        db.addStickerChildCategory(childCategory11);

        StickerChildCategory childCategory12 = new StickerChildCategory();
        childCategory12.setChild_Frame_Category_Id(112);
        childCategory12.setFrameCategory_Id("53");
        childCategory12.setStatus("0");
        childCategory12.setImg_name("ch_4_3");
        childCategory12.setThumbnail_img("android.resource://"+getPackageName()+"/2131231281");
        db.addStickerChildCategory(childCategory12);

        StickerChildCategory childCategory13 = new StickerChildCategory();
        childCategory13.setChild_Frame_Category_Id(113);
        childCategory13.setFrameCategory_Id("54");
        childCategory13.setStatus("0");
        childCategory13.setImg_name("ch_5_1");
        childCategory13.setThumbnail_img("android.resource://"+getPackageName()+"/2131231315");
        db.addStickerChildCategory(childCategory13);

        StickerChildCategory childCategory14 = new StickerChildCategory();
        childCategory14.setChild_Frame_Category_Id(114);
        childCategory14.setFrameCategory_Id("54");
        childCategory14.setStatus("0");
        childCategory14.setImg_name("ch_5_2");
        childCategory14.setThumbnail_img("android.resource://"+getPackageName()+"/2131231316");
        db.addStickerChildCategory(childCategory14);

        StickerChildCategory childCategory15 = new StickerChildCategory();
        childCategory15.setChild_Frame_Category_Id(115);
        childCategory15.setFrameCategory_Id("54");
        childCategory15.setStatus("0");
        childCategory15.setImg_name("ch_5_3");
        childCategory15.setThumbnail_img("android.resource://"+getPackageName()+"/2131231317");
        db.addStickerChildCategory(childCategory15);

        StickerChildCategory childCategory16 = new StickerChildCategory();
        childCategory16.setChild_Frame_Category_Id(116);
        childCategory16.setFrameCategory_Id("55");
        childCategory16.setStatus("0");
        childCategory16.setImg_name("ch_6_1");
        childCategory16.setThumbnail_img("android.resource://"+getPackageName()+"/2131231306");
        db.addStickerChildCategory(childCategory16);

        StickerChildCategory childCategory17 = new StickerChildCategory();
        childCategory17.setChild_Frame_Category_Id(117);
        childCategory17.setFrameCategory_Id("55");
        childCategory17.setStatus("0");
        childCategory17.setImg_name("ch_6_2");
        childCategory17.setThumbnail_img("android.resource://"+getPackageName()+"/2131231307");
        db.addStickerChildCategory(childCategory17);

        StickerChildCategory childCategory18 = new StickerChildCategory();
        childCategory18.setChild_Frame_Category_Id(118);
        childCategory18.setFrameCategory_Id("55");
        childCategory18.setStatus("0");
        childCategory18.setImg_name("ch_6_3");
        childCategory18.setThumbnail_img("android.resource://"+getPackageName()+"/2131231308");
        db.addStickerChildCategory(childCategory18);

        StickerChildCategory childCategory19 = new StickerChildCategory();
        childCategory19.setChild_Frame_Category_Id(119);
        childCategory19.setFrameCategory_Id("56");
        childCategory19.setStatus("0");
        childCategory19.setImg_name("ch_7_1");
        childCategory19.setThumbnail_img("android.resource://"+getPackageName()+"/2131231309");
        db.addStickerChildCategory(childCategory19);

        StickerChildCategory childCategory20 = new StickerChildCategory();
        childCategory20.setChild_Frame_Category_Id(120);
        childCategory20.setFrameCategory_Id("56");
        childCategory20.setStatus("0");
        childCategory20.setImg_name("ch_7_2");
        childCategory20.setThumbnail_img("android.resource://"+getPackageName()+"/2131231310");
        db.addStickerChildCategory(childCategory20);

        StickerChildCategory childCategory21 = new StickerChildCategory();
        childCategory21.setChild_Frame_Category_Id(121);
        childCategory21.setFrameCategory_Id("56");
        childCategory21.setStatus("0");
        childCategory21.setImg_name("ch_7_3");
        childCategory21.setThumbnail_img("android.resource://"+getPackageName()+"/2131231311");
        db.addStickerChildCategory(childCategory21);

        StickerChildCategory childCategory22 = new StickerChildCategory();
        childCategory22.setChild_Frame_Category_Id(122);
        childCategory22.setFrameCategory_Id("57");
        childCategory22.setStatus("0");
        childCategory22.setImg_name("ch_8_1");
        childCategory22.setThumbnail_img("android.resource://"+getPackageName()+"/2131231692");
        db.addStickerChildCategory(childCategory22);

        StickerChildCategory childCategory23 = new StickerChildCategory();
        childCategory23.setChild_Frame_Category_Id(123);
        childCategory23.setFrameCategory_Id("57");
        childCategory23.setStatus("0");
        childCategory23.setImg_name("ch_8_2");
        childCategory23.setThumbnail_img("android.resource://"+getPackageName()+"/2131231693");
        db.addStickerChildCategory(childCategory23);

        StickerChildCategory childCategory24 = new StickerChildCategory();
        childCategory24.setChild_Frame_Category_Id(124);
        childCategory24.setFrameCategory_Id("57");
        childCategory24.setStatus("0");
        childCategory24.setImg_name("ch_8_3");
        childCategory24.setThumbnail_img("android.resource://"+getPackageName()+"/2131231694");
        db.addStickerChildCategory(childCategory24);

        StickerChildCategory childCategory25 = new StickerChildCategory();
        childCategory25.setChild_Frame_Category_Id(125);
        childCategory25.setFrameCategory_Id("58");
        childCategory25.setStatus("0");
        childCategory25.setImg_name("ch_9_1");
        childCategory25.setThumbnail_img("android.resource://"+getPackageName()+"/2131231409");
        db.addStickerChildCategory(childCategory25);

        StickerChildCategory childCategory26 = new StickerChildCategory();
        childCategory26.setChild_Frame_Category_Id(126);
        childCategory26.setFrameCategory_Id("58");
        childCategory26.setStatus("0");
        childCategory26.setImg_name("ch_9_2");
        childCategory26.setThumbnail_img("android.resource://"+getPackageName()+"/2131231410");
        db.addStickerChildCategory(childCategory26);

        StickerChildCategory childCategory27 = new StickerChildCategory();
        childCategory27.setChild_Frame_Category_Id(127);
        childCategory27.setFrameCategory_Id("58");
        childCategory27.setStatus("0");
        childCategory27.setImg_name("ch_9_3");
        childCategory27.setThumbnail_img("android.resource://"+getPackageName()+"/2131231411");
        db.addStickerChildCategory(childCategory27);

        StickerChildCategory childCategory28 = new StickerChildCategory();
        childCategory28.setChild_Frame_Category_Id(128);
        childCategory28.setFrameCategory_Id("59");
        childCategory28.setStatus("0");
        childCategory28.setImg_name("ch_10_1");
        childCategory28.setThumbnail_img("android.resource://"+getPackageName()+"/2131230841");
        db.addStickerChildCategory(childCategory28);

        StickerChildCategory childCategory29 = new StickerChildCategory();
        childCategory29.setChild_Frame_Category_Id(129);
        childCategory29.setFrameCategory_Id("59");
        childCategory29.setStatus("0");
        childCategory29.setImg_name("ch_10_2");
        childCategory29.setThumbnail_img("android.resource://"+getPackageName()+"/2131230842");
        db.addStickerChildCategory(childCategory29);

        StickerChildCategory childCategory30 = new StickerChildCategory();
        childCategory30.setChild_Frame_Category_Id(130);
        childCategory30.setFrameCategory_Id("59");
        childCategory30.setStatus("0");
        childCategory30.setImg_name("ch_10_3");
        childCategory30.setThumbnail_img("android.resource://"+getPackageName()+"/2131230843");
        db.addStickerChildCategory(childCategory30);

        StickerChildCategory childCategory31 = new StickerChildCategory();
        childCategory31.setChild_Frame_Category_Id(131);
        childCategory31.setFrameCategory_Id("60");
        childCategory31.setStatus("0");
        childCategory31.setImg_name("ch_11_1");
        childCategory31.setThumbnail_img("android.resource://"+getPackageName()+"/2131230897");
        db.addStickerChildCategory(childCategory31);

        StickerChildCategory childCategory32 = new StickerChildCategory();
        childCategory32.setChild_Frame_Category_Id(132);
        childCategory32.setFrameCategory_Id("60");
        childCategory32.setStatus("0");
        childCategory32.setImg_name("ch_11_2");
        childCategory32.setThumbnail_img("android.resource://"+getPackageName()+"/2131230898");
        db.addStickerChildCategory(childCategory32);

        StickerChildCategory childCategory33 = new StickerChildCategory();
        childCategory33.setChild_Frame_Category_Id(133);
        childCategory33.setFrameCategory_Id("60");
        childCategory33.setStatus("0");
        childCategory33.setImg_name("ch_11_3");
        childCategory33.setThumbnail_img("android.resource://"+getPackageName()+"/2131230899");
        db.addStickerChildCategory(childCategory33);

        StickerChildCategory childCategory34 = new StickerChildCategory();
        childCategory34.setChild_Frame_Category_Id(134);
        childCategory34.setFrameCategory_Id("61");
        childCategory34.setStatus("0");
        childCategory34.setImg_name("ch_12_1");
        childCategory34.setThumbnail_img("android.resource://"+getPackageName()+"/2131231718");
        db.addStickerChildCategory(childCategory34);

        StickerChildCategory childCategory35 = new StickerChildCategory();
        childCategory35.setChild_Frame_Category_Id(135);
        childCategory35.setFrameCategory_Id("61");
        childCategory35.setStatus("0");
        childCategory35.setImg_name("ch_12_2");
        childCategory35.setThumbnail_img("android.resource://"+getPackageName()+"/2131231719");
        db.addStickerChildCategory(childCategory35);

        StickerChildCategory childCategory36 = new StickerChildCategory();
        childCategory36.setChild_Frame_Category_Id(136);
        childCategory36.setFrameCategory_Id("61");
        childCategory36.setStatus("0");
        childCategory36.setImg_name("ch_12_3");
        childCategory36.setThumbnail_img("android.resource://"+getPackageName()+"/2131231720");
        db.addStickerChildCategory(childCategory36);

        StickerChildCategory childCategory37 = new StickerChildCategory();
        childCategory37.setChild_Frame_Category_Id(137);
        childCategory37.setFrameCategory_Id("62");
        childCategory37.setStatus("0");
        childCategory37.setImg_name("ch_13_1");
        childCategory37.setThumbnail_img("android.resource://"+getPackageName()+"/2131230817");
        db.addStickerChildCategory(childCategory37);

        StickerChildCategory childCategory38 = new StickerChildCategory();
        childCategory38.setChild_Frame_Category_Id(138);
        childCategory38.setFrameCategory_Id("62");
        childCategory38.setStatus("0");
        childCategory38.setImg_name("ch_13_2");
        childCategory38.setThumbnail_img("android.resource://"+getPackageName()+"/2131230818");
        db.addStickerChildCategory(childCategory38);

        StickerChildCategory childCategory39 = new StickerChildCategory();
        childCategory39.setChild_Frame_Category_Id(139);
        childCategory39.setFrameCategory_Id("62");
        childCategory39.setStatus("0");
        childCategory39.setImg_name("ch_13_3");
        childCategory39.setThumbnail_img("android.resource://"+getPackageName()+"/2131230819");
        db.addStickerChildCategory(childCategory39);

    }

    /**
     * Sets the device wallpaper to the current canvas. The canvas layout's drawing cache supplies
     * the bitmap, the wallpaper manager is asked for dimensions equal to that bitmap with a single
     * offset step on each axis, and the drawing cache is switched off again in both the success
     * and the IOException branch, each with its own toast.
     */
    private void setWallpaper() {
        if (wallpaperBitmap==null){

        }else {
            wallpaperBitmap=null;
        }

        canvasLayout.setDrawingCacheEnabled(true);
        wallpaperBitmap = canvasLayout.getDrawingCache();

        new BitmapDrawable(wallpaperBitmap);
        if (wallpaperManager!=null){
            wallpaperManager=null;
        }
        wallpaperManager= WallpaperManager.getInstance(this);
        wallpaperManager.setWallpaperOffsetSteps(1,1);
        wallpaperManager.suggestDesiredDimensions(wallpaperBitmap.getWidth(), wallpaperBitmap.getHeight());
        try {
            wallpaperManager.setBitmap(wallpaperBitmap);
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            canvasLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the selected sticker's alpha from this bar: alpha is 1 minus progress over the bar's
     * maximum, so with a maximum of 100, progress 25 gives 0.75 and progress 0 leaves the sticker
     * opaque. selectedSticker must be non-null whenever the progress changes; addImageSticker and
     * addStickerFromPath select the new sticker before resetting this bar to 0.
     */
    SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            opacityProgress=opacitySeekBar.getProgress();
            float transparency=1f-(float)opacityProgress/(float)opacitySeekBar.getMax();
            selectedSticker.setAlpha(transparency);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };

    /**
     * The same mapping for the back image, taking imgOpacityBar's progress over opacitySeekBar's
     * maximum; with both maximums at 100, progress 40 gives alpha 0.6.
     */
    SeekBar.OnSeekBarChangeListener imgOpacityListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            opacityProgress=imgOpacityBar.getProgress();
            float transparency=1f-(float)opacityProgress/(float)opacitySeekBar.getMax();
            backImage.setAlpha(transparency);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };

    /**
     * Blurs from AppState.backgroundBitmap on every change rather than from the image on screen,
     * so moving the bar back down lowers the blur instead of stacking passes. Progress 0 skips
     * every pass and shows an unchanged copy of the pixels. AppState.backgroundBitmap must be
     * non-null.
     */
    SeekBar.OnSeekBarChangeListener blurListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            effectBitmap = blurBitmap(AppState.backgroundBitmap, blurSeekBar.getProgress());
            effectImage.setImageBitmap(effectBitmap);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };

    /**
     * Reads the platform's status_bar_height dimension in pixels; returns 0 when the identifier
     * lookup finds nothing.
     */
    private int getStatusBarHeight() {
        int i = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            i = getResources().getDimensionPixelSize(resourceId);
        }
        return i;
    }

    /**
     * Multiplies each pinch factor into scale and clamps it to the range 0.1 to 10; at scale 8 a
     * factor of 1.5 would give 12, which is held at 10.
     */
    private class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 10.0f));
            return true;
        }
    }

    /**
     * Subtracts each rotation step from rotation, which the back image touch handler applies in
     * degrees about the image centre.
     */
    private class RotateHandler extends RotateDetector.RotateListener {
        @Override
        public boolean onRotate(RotateDetector detector) {
            rotation -= detector.getRotationDelta();
            return true;
        }
    }

    /**
     * Adds each finger movement to the centre the back image is translated to, so the image
     * follows the drag.
     */
    private class PanHandler extends MoveDetector.MoveListener {
        @Override
        public boolean onMove(MoveDetector detector) {
            PointF d = detector.getDelta();
            centerX += d.x;
            centerY += d.y;

            return true;
        }
    }

    /**
     * Adds the detector's scale delta to alpha and clamps it, so 250 plus 10 becomes 255 and 5
     * minus 10 becomes 0.
     */
    private class AlphaScaleListener extends ScaleDetector.ScaleListener {
        @Override
        public boolean onScale(ScaleDetector detector) {
            alpha += detector.getScaleDelta();

            if (alpha > 255)
                alpha = 255;
            else if (alpha < 0)
                alpha = 0;
            return true;
        }
    }

    /**
     * Returns a new bitmap with the input's size and config after repeated neighbour averaging.
     * Pixels are updated in place within a pass, so pixels later in scan order average neighbours
     * already blurred in that same pass.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius)  {
        int w=bitmap.getWidth();
        int h=bitmap.getHeight();

        // Works on a flat ARGB array in rows of w pixels; for radius 10 the passes use distances
        // 10, 5, 2 and 1.
        int[] pixels=new int[w*h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        // Averages every pixel with its eight neighbours at the given distance, halving the distance each pass
        for (; radius >= 1; radius /= 2) {
            // A border as wide as the current distance is skipped on every side, which keeps every
            // neighbour index inside the array: with w of 100 and distance 10, x runs from 10 to
            // 89. A distance more than half the width or height leaves that pass with nothing to
            // do.
            for (int y = radius; y < h - radius; y++) {
                for (int x = radius; x < w - radius; x++) {
                    int above = (y - radius) * w + x;
                    int aboveLeft = pixels[above - radius];
                    int aboveRight = pixels[above + radius];
                    int aboveCenter = pixels[above];
                    int below = (y + radius) * w + x;
                    int belowLeft = pixels[below - radius];
                    int belowRight = pixels[below + radius];
                    int belowCenter = pixels[below];
                    int center = y * w + x;
                    int left = pixels[center - radius];
                    int right = pixels[center + radius];
                    // Each channel is summed over the eight neighbours, divided by 8 with a right
                    // shift of 3 and masked back into its byte; the centre pixel itself is not in
                    // the sum. Eight red values add up to at most 0x7F80000, which fits in an int.
                    int green = (((aboveLeft & 0xff00) + (aboveRight & 0xff00) + (aboveCenter & 0xff00)
                            + (belowLeft & 0xff00) + (belowRight & 0xff00) + (belowCenter & 0xff00)
                            + (left & 0xff00) + (right & 0xff00)) >> 3) & 0xff00;
                    int blue = (((aboveLeft & 0xff) + (aboveRight & 0xff) + (aboveCenter & 0xff)
                            + (belowLeft & 0xff) + (belowRight & 0xff) + (belowCenter & 0xff)
                            + (left & 0xff) + (right & 0xff)) >> 3) & 0xff;
                    int red = (((aboveLeft & 0xff0000) + (aboveRight & 0xff0000) + (aboveCenter & 0xff0000)
                            + (belowLeft & 0xff0000) + (belowRight & 0xff0000) + (belowCenter & 0xff0000)
                            + (left & 0xff0000) + (right & 0xff0000)) >> 3) & 0xff0000;
                    // Alpha is forced to 0xff for every averaged pixel, so a blurred area comes
                    // out opaque.
                    pixels[center] = green | (blue | 0xff000000) | red;
                }
            }
        }

        // bitmap.getConfig() gives the result the input's pixel format.
        Bitmap blurred = Bitmap.createBitmap(w, h, bitmap.getConfig());
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);

        return blurred;

    }


    /**
     * Text editor state: textContent is the last confirmed text, which pattern, colour, stroke and
     * font changes re-apply; shadowColor is the colour applyText passes to the shadow layer;
     * textSize is set from textSizeBar as progress plus 30.
     */
    String textContent = "";
    int shadowColor = Color.BLACK;
    int textSize = 0;
    final float startX = 0;
    final float startY = 0;
    final float startScale = 0;
    final float startRotation = 0;
    /**
     * The activity itself as a context, used inside the editor's listeners for toasts, dialogs and
     * preferences.
     */
    final Context appContext = this;

    /**
     * Provides the column count for grid layout managers.
     */
    public static class ColumnHelper {
        /**
         * get number of columns to divide the grid view on the basis of screen dpi.
         *
         * @param context of the application
         * @return Number of columns to display
         */
        public static int getColumnCount(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float screenWidth = dm.widthPixels / dm.density;
            int columnWidth = 100;
            // Columns are the screen width in dp divided by 100 and truncated: 1080 pixels at
            // density 2.75 is about 392.7 dp, giving 3 columns.
            return (int) (screenWidth / columnWidth);
        }
    }

    /**
     * Both pickers start their chooser for a result under the same request code, CAMERA_REQUEST.
     */
    public void openGalleryPicker() {
        startActivityForResult(createGalleryIntent(), CAMERA_REQUEST);
    }

    public void openCameraPicker() {
        startActivityForResult(createCameraIntent(), CAMERA_REQUEST);
    }

    /**
     * Tiles the chosen pattern drawable across the text glyphs by setting a repeating BitmapShader
     * on the text paint; the shader stays until the colour or stroke picker removes it. applyText
     * then re-sets the current text, and with radius 0 it also removes any shadow layer.
     */
    public void setTextPattern(int pattern) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), patternIds[pattern]);
        Paint paint = textView.getPaint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        applyText(textContent, 0, 0, 0);
    }

    /**
     * A fixed file name, a space followed by img.jpg, in the external cache folder; null when
     * there is no external cache folder.
     */
    private Uri createTempImageUri() {
        File cacheDir = getExternalCacheDir();
        return cacheDir != null ? Uri.fromFile(new File(cacheDir.getPath(), " img.jpg")) : null;
    }

    /**
     * Builds a chooser over every activity that answers the image capture action, each given an
     * explicit copy of the intent that writes to the temporary file when one is available. One
     * copy becomes the chooser's main intent and is taken out of the list so it is not offered
     * twice, and the rest are passed as initial intents.
     */
    public Intent createCameraIntent() {
        Uri tempCapturedPhotoUri = createTempImageUri();
        List<Intent> cameraIntents = new ArrayList<Intent>();
        PackageManager packageManager = getPackageManager();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

        for (ResolveInfo res : listCam) {
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (tempCapturedPhotoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempCapturedPhotoUri);
            }
            cameraIntents.add(intent);
        }

        // The last resolved activity is the default pick, and the documents UI is preferred if it
        // is present. With no activity for the capture intent, the chooser gets the intent itself.
        Intent intent = cameraIntents.isEmpty() ? captureIntent : cameraIntents.get(cameraIntents.size() - 1);
        for (Intent i : cameraIntents) {
            if (i.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                intent = i;
                break;
            }
        }

        // When nothing resolved, intent is captureIntent itself, which is not in the empty list,
        // so the removal changes nothing.
        cameraIntents.remove(intent);

        // Create a chooser from the main  intent
        final Intent chooserIntent = Intent.createChooser(intent, "Select source");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        return chooserIntent;
    }

    /**
     * The same chooser construction as createCameraIntent, for the get-content action limited to
     * image types and without an output file extra.
     */
    public Intent createGalleryIntent() {

        Uri tempCapturedPhotoUri = createTempImageUri();

        List<Intent> cameraIntents = new ArrayList<Intent>();
        PackageManager packageManager = getPackageManager();

        final Intent captureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        captureIntent.setType("image/*");
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            cameraIntents.add(intent);
        }

        Intent intent = cameraIntents.isEmpty() ? captureIntent : cameraIntents.get(cameraIntents.size() - 1);
        for (Intent i : cameraIntents) {
            if (i.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                intent = i;
                break;
            }
        }

        cameraIntents.remove(intent);

        // Create a chooser from the main  intent
        final Intent chooserIntent = Intent.createChooser(intent, "Select source");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

        return chooserIntent;
    }

    /**
     * Asks the runtime to run pending finalizers and then requests collection twice; these calls
     * are hints and may not free memory at once.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Opens a full-screen dialog for building a text sticker. Text is typed into textInput and
     * confirmed with the done button into textView; the tool buttons then toggle panels for size,
     * style, pattern and the blur panel, which carries the stroke icon and label, or open a colour
     * dialog, and each refuses with a toast while textView is empty or the typing panel is
     * showing. The save button renders textView into a cropped bitmap and adds it through
     * addStickerView. Every call builds a new dialog and rebinds all the fields it uses.
     */
    protected void showTextEditor() {

        textDialog = new Dialog(this, R.style.AppTheme);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        textDialog.setContentView(R.layout.dialog_text);
        // The regular font under assets/fonts styles only the tool labels, not the sticker text.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/Ubuntu-Regular.ttf");
        final ImageView textSizeBtnImg = textDialog.findViewById(R.id.imgTextSizeBtn);
        final ImageView textColorBtnImg = textDialog.findViewById(R.id.imgColorBtn);
        final ImageView textStyleBtnImg = textDialog.findViewById(R.id.imgStyleBtn);
        final ImageView textPatternBtnImg = textDialog.findViewById(R.id.imgPatternBtn);
        final ImageView textAlignmentBtnImg = textDialog.findViewById(R.id.imgAlignmentBtn);
        final TextView textSizeTxt = textDialog.findViewById(R.id.tvSize);
        final TextView textNavTxt = textDialog.findViewById(R.id.tvNavText);
        final TextView colorTxt = textDialog.findViewById(R.id.tvColor);
        final TextView patternTxt = textDialog.findViewById(R.id.tvPattern);
        final TextView strokeTxt = textDialog.findViewById(R.id.tvStroke);
        final TextView styleTxt = textDialog.findViewById(R.id.tvStyle);
        textSizeTxt.setTypeface(myCustomFont);
        colorTxt.setTypeface(myCustomFont);
        patternTxt.setTypeface(myCustomFont);
        strokeTxt.setTypeface(myCustomFont);
        styleTxt.setTypeface(myCustomFont);
        textNavTxt.setTypeface(myCustomFont);
        textView = textDialog.findViewById(R.id.tvMainText);
        textView.setTextColor(getResources().getColor(R.color.black));
        doneButton = textDialog.findViewById(R.id.imgBtnAddTextDone);
        drawTextPanel = textDialog.findViewById(R.id.rlAllDrawText);
        textSizePanel = textDialog.findViewById(R.id.rlTextSize);
        textBlurPanel = textDialog.findViewById(R.id.rlTextBlur);
        textPatternPanel = textDialog.findViewById(R.id.rlTextPattern);
        textStylePanel = textDialog.findViewById(R.id.rlTextStyle);
        addTextPanel = textDialog.findViewById(R.id.rlAddText);
        textSizeButton = textDialog.findViewById(R.id.llTextSize);
        textColorButton = textDialog.findViewById(R.id.llTextColor);
        textPatternButton = textDialog.findViewById(R.id.llTextPattern);
        textStyleButton = textDialog.findViewById(R.id.llTextStyle);
        textBlurButton = textDialog.findViewById(R.id.llTextBlur);
        textBackImage = textDialog.findViewById(R.id.imgBack);
        saveButton = textDialog.findViewById(R.id.imgSave);
        strokeColorImage = textDialog.findViewById(R.id.ivColorForStroke);
        textSizeBar = textDialog.findViewById(R.id.skbTextSize);
        strokeBar = textDialog.findViewById(R.id.skbTextStock);
        shadowBar = textDialog.findViewById(R.id.skbTextShadow);
        patternRecycler = textDialog.findViewById(R.id.gvTextPattern);
        fontRecycler = textDialog.findViewById(R.id.gvFontstyle);
        textInput = textDialog.findViewById(R.id.edtText);
        // positionPref holds the positions last picked in the pattern and font lists; when the
        // dialog closes by the back image or save, an adapter's own preferences are cleared if its
        // stored position is below -1.
        prefs = appContext.getSharedPreferences("positionPref", MODE_PRIVATE);
        textBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by the back image dismisses the dialog without adding a sticker.
                textDialog.dismiss();
                int positionValue = prefs.getInt("position", 0);
                int fontStylePos = prefs.getInt("posOfFontStyle", 0);
                if (positionValue < -1) {
                    patternAdapter.prefs.edit().clear().commit();
                }
                if (fontStylePos < -1) {
                    fontAdapter.prefs.edit().clear().commit();
                }
            }
        });
        // When the typing panel is hidden it is shown with the current text copied into the input,
        // and the four tool panels are hidden with it.
        if (addTextPanel.getVisibility() == View.GONE) {
            addTextPanel.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.push_up_out));
            addTextPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
            addTextPanel.setVisibility(View.VISIBLE);
            textInput.setText(textView.getText());
            textBlurPanel.setVisibility(View.GONE);
            textSizePanel.setVisibility(View.GONE);
            textPatternPanel.setVisibility(View.GONE);
            textStylePanel.setVisibility(View.GONE);
        }
        // A double tap on the preview text is consumed by returning true from onDoubleTap.
        final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
        textView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag1", "Done Click It...");
                // The keyboard is hidden and the input emptied in both branches; empty input only
                // shows a toast, so textContent keeps its previous value.
                closeInput(textInput);
                if (textInput.getText().toString().equals("")) {
                    Toast.makeText(appContext, "add text first", Toast.LENGTH_SHORT).show();
                } else {
                    textContent = textInput.getText().toString();
                    applyText(textContent, 0, 0, 0);
                    addTextPanel.setVisibility(View.GONE);
                    addTextPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                    addTextPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                }
                textInput.setText("");
            }
        });
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tool buttons work only when textView has text and the typing panel is hidden.
                // This one toggles the size panel and returns every other button and panel to its
                // unselected look.
                if(!textView.getText().toString().equalsIgnoreCase("") && addTextPanel.getVisibility() == View.GONE){
                    if (textSizePanel.getVisibility() == View.GONE) {
                        textSizePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textSizePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textSizePanel.setVisibility(View.VISIBLE);
                        textSizeButton.setBackgroundColor(getResources().getColor(R.color.white));
                        textSizeBtnImg.setImageResource(R.drawable.icon_text_size_press);
                        textSizeTxt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                        textSizeBtnImg.setImageResource(R.drawable.icon_text_size);
                        textSizeTxt.setTextColor(getResources().getColor(R.color.text_color));
                        textSizePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textSizePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textSizePanel.setVisibility(View.GONE);
                    }
                    textColorBtnImg.setImageResource(R.drawable.icon_text_color);
                    textStyleBtnImg.setImageResource(R.drawable.icon_text_style);
                    textPatternBtnImg.setImageResource(R.drawable.icon_text_pattern);
                    textAlignmentBtnImg.setImageResource(R.drawable.icon_text_strok);
                    colorTxt.setTextColor(getResources().getColor(R.color.text_color));
                    styleTxt.setTextColor(getResources().getColor(R.color.text_color));
                    patternTxt.setTextColor(getResources().getColor(R.color.text_color));
                    strokeTxt.setTextColor(getResources().getColor(R.color.text_color));
                    textColorButton.setBackgroundColor(Color.TRANSPARENT);
                    textStyleButton.setBackgroundColor(Color.TRANSPARENT);
                    textPatternButton.setBackgroundColor(Color.TRANSPARENT);
                    textBlurButton.setBackgroundColor(Color.TRANSPARENT);
                    textStylePanel.setVisibility(View.GONE);
                    textPatternPanel.setVisibility(View.GONE);
                    textBlurPanel.setVisibility(View.GONE);
                } else {
                    Toast.makeText(appContext, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                }
            }
        });
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!textView.getText().toString().equalsIgnoreCase("") && addTextPanel.getVisibility() == View.GONE){
                    textColorButton.setBackgroundColor(getResources().getColor(R.color.white));
                    textColorBtnImg.setImageResource(R.drawable.icon_text_color_press);
                    colorTxt.setTextColor(getResources().getColor(R.color.black));
                    // The text colour dialog starts on pickedColor, the background colour, and on
                    // OK removes any pattern shader so the solid colour shows.
                    AmbilWarnaDialog dialog = new AmbilWarnaDialog(ColorsView.this, pickedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            textView.getPaint().setShader(null);
                            textView.setTextColor(color);
                            applyText(textContent, 0, 0, 0);
                            textColorButton.setBackgroundColor(Color.TRANSPARENT);
                            textColorBtnImg.setImageResource(R.drawable.icon_text_color);
                            colorTxt.setTextColor(getResources().getColor(R.color.text_color));
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(appContext, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                    textColorButton.setBackgroundColor(Color.TRANSPARENT);
                }
                // Whatever the outcome, all four panels close and the other buttons return to
                // their unselected look.
                textBlurPanel.setVisibility(View.GONE);
                textSizePanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.GONE);
                textPatternPanel.setVisibility(View.GONE);
                textSizeBtnImg.setImageResource(R.drawable.icon_text_size);
                textStyleBtnImg.setImageResource(R.drawable.icon_text_style);
                textPatternBtnImg.setImageResource(R.drawable.icon_text_pattern);
                textAlignmentBtnImg.setImageResource(R.drawable.icon_text_strok);
                textSizeTxt.setTextColor(getResources().getColor(R.color.text_color));
                styleTxt.setTextColor(getResources().getColor(R.color.text_color));
                patternTxt.setTextColor(getResources().getColor(R.color.text_color));
                strokeTxt.setTextColor(getResources().getColor(R.color.text_color));
                textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                textStyleButton.setBackgroundColor(Color.TRANSPARENT);
                textPatternButton.setBackgroundColor(Color.TRANSPARENT);
                textBlurButton.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        strokeColorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!textView.getText().toString().equalsIgnoreCase("") && addTextPanel.getVisibility() == View.GONE) {
                    // On OK the stroke colour is stored and the pattern shader removed; applyText
                    // then clears the shadow layer, so the new colour first appears when strokeBar
                    // or shadowBar moves.
                    ColorPickerDialogBuilder.with(appContext, R.style.AppAlertDialog).setTitle("Choose color").initialColor(getResources().getColor(R.color.colorPrimary)).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    }).setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            strokeColor = selectedColor;
                            textView.getPaint().setShader(null);
                            applyText(textContent, 0, 0, 0);
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).build().show();
                } else {
                    Toast.makeText(appContext, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                }
            }
        });
        textStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!textView.getText().toString().equalsIgnoreCase("") && addTextPanel.getVisibility() == View.GONE){
                    if (textStylePanel.getVisibility() == View.GONE) {
                        textStylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textStylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textStylePanel.setVisibility(View.VISIBLE);
                        textStyleButton.setBackgroundColor(getResources().getColor(R.color.white));
                        textStyleBtnImg.setImageResource(R.drawable.icon_text_style_press);
                        styleTxt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        textStylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textStylePanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textStylePanel.setVisibility(View.GONE);
                        textStyleButton.setBackgroundColor(Color.TRANSPARENT);
                        textStyleBtnImg.setImageResource(R.drawable.icon_text_style);
                        styleTxt.setTextColor(getResources().getColor(R.color.text_color));
                    }
                    textBlurPanel.setVisibility(View.GONE);
                    textSizePanel.setVisibility(View.GONE);
                    textPatternPanel.setVisibility(View.GONE);
                    textSizeBtnImg.setImageResource(R.drawable.icon_text_size);
                    textColorBtnImg.setImageResource(R.drawable.icon_text_color);
                    textPatternBtnImg.setImageResource(R.drawable.icon_text_pattern);
                    textAlignmentBtnImg.setImageResource(R.drawable.icon_text_strok);
                    textSizeTxt.setTextColor(getResources().getColor(R.color.text_color));
                    colorTxt.setTextColor(getResources().getColor(R.color.text_color));
                    patternTxt.setTextColor(getResources().getColor(R.color.text_color));
                    strokeTxt.setTextColor(getResources().getColor(R.color.text_color));
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textColorButton.setBackgroundColor(Color.TRANSPARENT);
                    textPatternButton.setBackgroundColor(Color.TRANSPARENT);
                    textBlurButton.setBackgroundColor(Color.TRANSPARENT);
                    // A new font adapter is built each time the style panel opens, laid out
                    // horizontally since orientation 0 is LinearLayoutManager.HORIZONTAL; setFont
                    // expects an index into the same fontFiles array.
                    fontAdapter = new FontStyleAdapter(ColorsView.this, fontFiles);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ColorsView.this, 0, false);
                    fontRecycler.setLayoutManager(linearLayoutManager);
                    fontRecycler.setAdapter(fontAdapter);
                } else {
                    Toast.makeText(appContext, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                }
            }
        });
        textPatternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!textView.getText().toString().equalsIgnoreCase("") && addTextPanel.getVisibility() == View.GONE){
                    if (textPatternPanel.getVisibility() == View.GONE) {
                        textPatternPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textPatternPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textPatternPanel.setVisibility(View.VISIBLE);
                        textPatternButton.setBackgroundColor(getResources().getColor(R.color.white));
                        textPatternBtnImg.setImageResource(R.drawable.icon_text_pattern_press);
                        patternTxt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        textPatternButton.setBackgroundColor(Color.TRANSPARENT);
                        textPatternBtnImg.setImageResource(R.drawable.icon_text_pattern);
                        patternTxt.setTextColor(getResources().getColor(R.color.text_color));
                        textPatternPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textPatternPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textPatternPanel.setVisibility(View.GONE);
                    }
                    textBlurPanel.setVisibility(View.GONE);
                    textSizePanel.setVisibility(View.GONE);
                    textStylePanel.setVisibility(View.GONE);
                    textSizeBtnImg.setImageResource(R.drawable.icon_text_size);
                    textColorBtnImg.setImageResource(R.drawable.icon_text_color);
                    textStyleBtnImg.setImageResource(R.drawable.icon_text_style);
                    textAlignmentBtnImg.setImageResource(R.drawable.icon_text_strok);
                    textSizeTxt.setTextColor(getResources().getColor(R.color.text_color));
                    colorTxt.setTextColor(getResources().getColor(R.color.text_color));
                    styleTxt.setTextColor(getResources().getColor(R.color.text_color));
                    strokeTxt.setTextColor(getResources().getColor(R.color.text_color));
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textColorButton.setBackgroundColor(Color.TRANSPARENT);
                    textStyleButton.setBackgroundColor(Color.TRANSPARENT);
                    textBlurButton.setBackgroundColor(Color.TRANSPARENT);
                    // Likewise a new PatternAdapter over patternIds on each opening, in a
                    // horizontal list; setTextPattern expects an index into that array.
                    patternAdapter = new PatternAdapter(ColorsView.this, patternIds);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, 0, false);
                    patternRecycler.setLayoutManager(linearLayoutManager);
                    patternRecycler.setAdapter(patternAdapter);
                } else {
                    Toast.makeText(appContext, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                }
            }
        });
        textBlurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!textView.getText().toString().equalsIgnoreCase("") && addTextPanel.getVisibility() == View.GONE){
                    if (textBlurPanel.getVisibility() == View.GONE) {
                        textBlurPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textBlurPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textBlurPanel.setVisibility(View.VISIBLE);
                        textBlurButton.setBackgroundColor(getResources().getColor(R.color.white));
                        textAlignmentBtnImg.setImageResource(R.drawable.icon_text_strok_press);
                        strokeTxt.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        textBlurButton.setBackgroundColor(Color.TRANSPARENT);
                        textAlignmentBtnImg.setImageResource(R.drawable.icon_text_strok);
                        strokeTxt.setTextColor(getResources().getColor(R.color.text_color));
                        textBlurPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in));
                        textBlurPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_out));
                        textBlurPanel.setVisibility(View.GONE);
                    }
                    textSizePanel.setVisibility(View.GONE);
                    textPatternPanel.setVisibility(View.GONE);
                    textStylePanel.setVisibility(View.GONE);
                    textSizeBtnImg.setImageResource(R.drawable.icon_text_size);
                    textColorBtnImg.setImageResource(R.drawable.icon_text_color);
                    textStyleBtnImg.setImageResource(R.drawable.icon_text_style);
                    textPatternBtnImg.setImageResource(R.drawable.icon_text_pattern);
                    textSizeTxt.setTextColor(getResources().getColor(R.color.text_color));
                    colorTxt.setTextColor(getResources().getColor(R.color.text_color));
                    styleTxt.setTextColor(getResources().getColor(R.color.text_color));
                    patternTxt.setTextColor(getResources().getColor(R.color.text_color));
                    textSizeButton.setBackgroundColor(Color.TRANSPARENT);
                    textColorButton.setBackgroundColor(Color.TRANSPARENT);
                    textStyleButton.setBackgroundColor(Color.TRANSPARENT);
                    textPatternButton.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    Toast.makeText(appContext, R.string.please_add_text_first, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The starting progress is set before the listener is attached, so it fires no callback
        // and textView keeps its layout text size until the bar moves. After that the size is
        // progress plus 30 in sp: progress 10 gives 40.
        textSizeBar.setProgress(10);
        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress + 30;
                textView.setTextSize(textSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        strokeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d("tag111", "Progress of Stroke : " + i);
                // The stroke is drawn as a shadow with radius equal to the progress, no offset and
                // strokeColor, giving a halo round the glyphs; progress 0 removes the layer.
                textView.setShadowLayer(i, 0, 0, strokeColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Also set before its listener. Once moved, the shadow has radius 2 and the same offset on
        // both axes, progress minus 10 pixels: progress 15 puts it 5 pixels right and down,
        // progress 0 puts it 10 pixels left and up.
        shadowBar.setProgress(15);
        shadowBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                textView.setShadowLayer(2, i - 10, i - 10, strokeColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The drawing cache is enabled up front so the save button can read textView's rendered
        // pixels.
        textView.setDrawingCacheEnabled(true);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().equals("")) {
                    Toast.makeText(appContext, R.string.add_text_first_to_continue, Toast.LENGTH_SHORT).show();
                } else {
                    // textView's cached drawing goes into a detached ImageView; captureView
                    // measures and draws that unmeasured view, and cropToContent trims the
                    // transparent margin, so the sticker bitmap is only as large as the visible
                    // text.
                    ImageView imageView = new ImageView(getApplicationContext());
                    textView.buildDrawingCache();
                    imageView.setImageBitmap(textView.getDrawingCache());
                    imageView.setVisibility(View.GONE);
                    stickerBitmap = captureView(imageView);
                    stickerBitmap = cropToContent(stickerBitmap);
                    addStickerView(stickerBitmap);
                    textDialog.dismiss();
                    // The same cleanup of the adapters' stored positions as the back image does,
                    // run after the sticker is added.
                    int positionValue = prefs.getInt("position", 0);
                    int fontStylePos = prefs.getInt("posOfFontStyle", 0);
                    if (positionValue < -1) {
                        patternAdapter.prefs.edit().clear().commit();
                    }
                    if (fontStylePos < -1) {
                        fontAdapter.prefs.edit().clear().commit();
                    }
                }
            }
        });
        textDialog.show();
        // Back closes the dialog only on the key-up of a back press that was not cancelled; other
        // keys pass through by returning false.
        textDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    textDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The key listener is removed and set back before the input takes focus and the keyboard
        // is requested with SHOW_IMPLICIT.
        KeyListener keyListener = textInput.getKeyListener();
        textInput.setKeyListener(null);
        textInput.setKeyListener(keyListener);
        textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Loads fontFiles[pos] from the root of the assets folder, so pos must be from 0 to 18.
     * applyText follows so the view shows the current text in the new face, which also removes the
     * shadow layer.
     */
    public void setFont(int pos) {
        textTypeface = Typeface.createFromAsset(getAssets(), fontFiles[pos]);
        textView.setTypeface(textTypeface);
        applyText(textContent, 0, 0, 0);
    }


    /**
     * Deletes a file, or a directory after deleting its children depth-first. It stops at the
     * first child that fails and returns false; null, or a path that is neither a file nor a
     * directory, also returns false. clearCache calls it inside a catch, so an exception thrown
     * while walking the tree is swallowed there.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (String child : children) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Adds a picture sticker like addStickerView but also drives the panels: afterwards the seek
     * bar and frame panels and the sticker lock show, the colour, effect and background lock
     * panels hide, and the opacity bar is reset to 0 so the new sticker is opaque. The reset must
     * follow setActiveSticker, because the opacity listener writes to selectedSticker.
     */
    public void addImageSticker(Bitmap bitmap) {

        final StickerView sticker = new StickerView(this);
        sticker.setOnTouchListener(null);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                // Removing the sticker also hides the sticker lock and frame panels and makes the
                // effect panel invisible.
                stickerViews.remove(sticker);
                ViewGroup parent = (ViewGroup) backImage.getParent();
                parent.removeView(sticker);
                stickLockLayout.setVisibility(View.GONE);
                frameScroll.setVisibility(View.GONE);
                effectScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                if (previousSticker != null) {
                    previousSticker.setInEdit(false);
                }
                // selectedSticker is dereferenced without a check; it was set when this sticker
                // was added through setActiveSticker.
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                // Besides moving the sticker to the end of the list, bringing it forward re-shows
                // the sticker panels; a sticker that is already last changes nothing.
                int currentIndex = stickerViews.indexOf(stickerView);
                if (currentIndex != stickerViews.size() - 1) {
                    StickerView laststicker = (StickerView) stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), laststicker);
                    seekBarLayout.setVisibility(View.VISIBLE);
                    frameScroll.setVisibility(View.VISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    stickLockLayout.setVisibility(View.VISIBLE);
                    effectScroll.setVisibility(View.GONE);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        setActiveSticker(sticker);
        seekBarLayout.setVisibility(View.VISIBLE);
        frameScroll.setVisibility(View.VISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        stickLockLayout.setVisibility(View.VISIBLE);
        bgLockLayout.setVisibility(View.INVISIBLE);
        effectScroll.setVisibility(View.INVISIBLE);
        opacitySeekBar.setProgress(0);

    }

    /**
     * Adds a sticker picked in the category grid. Paths containing android.resource, as the
     * built-in stickers use, are read through the content resolver; other paths are decoded by
     * PhotoFrameUtils.loadRotatedBitmap. An exception while reading a resource leaves the bitmap
     * null. Both sticker dialogs are cancelled at the end, so showStickerDialog and
     * showCategoryDialog must have run first.
     */
    public void addStickerFromPath(String path) {
        // The cache folder is emptied and a collection requested before a new bitmap is decoded.
        clearCache(this.getApplicationContext());
        runGarbageCollection();
        final StickerView sticker = new StickerView(this);
        Bitmap bitmap = null;
        if (path.contains("android.resource")) {
            try (InputStream is = this.getContentResolver().openInputStream(Uri.parse(path))) {
                bitmap = ((BitmapDrawable) Drawable.createFromStream(is, path)).getBitmap();
            } catch (Exception e) {
            }
        } else {
            bitmap = PhotoFrameUtils.loadRotatedBitmap(path);
        }
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onRemove() {
                stickerViews.remove(sticker);
                ViewGroup parent = (ViewGroup) backImage.getParent();
                parent.removeView(sticker);
                // Removal here also hides the lock button itself, unlike the picture sticker added
                // by addImageSticker.
                lockButton.setVisibility(View.GONE);
                stickLockLayout.setVisibility(View.GONE);
                frameScroll.setVisibility(View.GONE);
                effectScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                if (previousSticker != null) {
                    previousSticker.setInEdit(false);
                }
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
                effectScroll.setVisibility(View.GONE);
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);
                if (currentIndex != stickerViews.size() - 1) {
                    StickerView laststicker = (StickerView) stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), laststicker);
                    seekBarLayout.setVisibility(View.VISIBLE);
                    frameScroll.setVisibility(View.VISIBLE);
                    colorScroll.setVisibility(View.INVISIBLE);
                    stickLockLayout.setVisibility(View.VISIBLE);
                    effectScroll.setVisibility(View.INVISIBLE);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        // Here the panels are set before selection, and the opacity reset still comes after
        // setActiveSticker.
        seekBarLayout.setVisibility(View.VISIBLE);
        frameScroll.setVisibility(View.VISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        stickLockLayout.setVisibility(View.VISIBLE);
        effectScroll.setVisibility(View.INVISIBLE);
        setActiveSticker(sticker);
        opacitySeekBar.setProgress(0);

        categoryDialog.cancel();
        stickerDialog.cancel();
    }

    public void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    // Crops to the bounding box of the non-transparent pixels, or returns null when there are none
    Bitmap cropToContent(Bitmap bitmap) {
        // top and left start past the last row and column and right and bottom at -1, so the first
        // visible pixel moves all four. x walks rows and y columns, as getPixel(y, x) shows: a 10
        // by 10 bitmap whose visible pixels lie in columns 2 to 5 of rows 3 and 4 gives a 4 by 2
        // crop at (2, 3).
        int top = bitmap.getHeight();
        int left = bitmap.getWidth();
        int right = -1;
        int bottom = -1;
        for (int x = 0; x < bitmap.getHeight(); x++) {
            for (int y = 0; y < bitmap.getWidth(); y++) {
                // A pixel counts as content when its alpha byte, bits 24 to 31, is above 0.
                if (((bitmap.getPixel(y, x) >> 24) & 0xff) > 0) {
                    if (y < left) {
                        left = y;
                    }
                    if (y > right) {
                        right = y;
                    }
                    if (x < top) {
                        top = x;
                    }
                    if (x > bottom) {
                        bottom = x;
                    }
                }

            }
        }
        if (right < left || bottom < top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Opens the child sticker grid for one category. categoryId is stored first because
     * loadStickersFromServer and saveChildStickers read it. The grid is filled from the database
     * at once, and when the network is available a request is sent whose reply can only add rows,
     * through saveChildStickers.
     */
    public void showCategoryDialog(String categoryId, String title) {
        this.categoryId=categoryId;
        this.stickerDialog = new Dialog(this, R.style.dialog_style);
        this.stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.stickerDialog.setContentView(R.layout.recycle);
        this.stickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.stickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.stickerDialog.setCancelable(true);
        this.stickerDialog.setCanceledOnTouchOutside(true);
        this.stickerDialog.show();
        TextView txtTitle = this.stickerDialog.findViewById(R.id.txtTitle);
        LinearLayout imgBack = this.stickerDialog.findViewById(R.id.imgBack);
        txtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorsView.this.stickerDialog.cancel();
            }
        });
        this.childCategories=db.getAllStickerChildCategoryOffline(categoryId);
        this.childAdapter = new StickerChildAdapter(this, this.childCategories);
        this.stickerRecycler = this.stickerDialog.findViewById(R.id.rvStickerMainCategory);
        this.stickerRecycler.setVisibility(View.VISIBLE);
        // Two vertical staggered columns of child stickers.
        this.stickerRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setAdapter(this.childAdapter);
        if(PhotoFrameUtils.isNetworkAvailable(ColorsView.this)){
            loadStickersFromServer();
        }
        this.stickerDialog.show();
    }

    /**
     * Requests the child stickers of categoryId with a second argument of 1 and handles the reply
     * asynchronously through Retrofit's enqueue, whose callbacks run on the main thread on
     * Android. Only a non-null body whose getError() is 200 is stored; a failed call leaves the
     * grid as loaded from the database.
     */
    private void loadStickersFromServer() {
        StickerApi api= RetrofitClient.getRetrofit().create(StickerApi.class);
        Call<StickerChildCategoryModelStatus> call=api.getSubStickerList(categoryId,"1");
        call.enqueue(new Callback<StickerChildCategoryModelStatus>() {
            @Override
            public void onResponse(Call<StickerChildCategoryModelStatus> call, Response<StickerChildCategoryModelStatus> response) {
                if(response.body() != null && response.body().getError()==200){
                    ArrayList<StickerChildCategoryModel> body=(ArrayList<StickerChildCategoryModel>) response.body().getData();
                    saveChildStickers(body);
                }
            }

            @Override
            public void onFailure(Call<StickerChildCategoryModelStatus> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the category grid. Before building it, categories, childNames and childIds are
     * refilled from the database; childNames and childIds are the known names and ids
     * saveChildStickers checks against, so this must run before showCategoryDialog in the same
     * session.
     */
    public void showStickerDialog() {
        runGarbageCollection();
        clearCache(this.getBaseContext());
        firstLaunch = false;
        if (categories.size() > 0) {
            categories.clear();
        }
        if (childNames.size() > 0) {
            childNames.clear();
        }
        if (childIds.size() > 0){
            childIds.clear();
        }
        this.categories.addAll(db.getAllStickerCategory());
        this.childNames.addAll(db.getAllChildStickerName());
        this.childIds.addAll(db.getAllChildStickerId());

        // A white full-screen dialog with a two-column staggered grid of categories; its back
        // layout cancels it.
        this.categoryDialog = new Dialog(this, R.style.dialog_style);
        this.categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.categoryDialog.setContentView(R.layout.recyclenames);
        this.categoryDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.categoryDialog.show();
        this.dialogTitle = this.categoryDialog.findViewById(R.id.txtTitle);
        this.dialogBackButton = this.categoryDialog.findViewById(R.id.imgBack);
        this.dialogBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorsView.this.categoryDialog.cancel();
            }
        });
        this.dialogTitle.setText("Stickers");
        this.categoryRecycler = this.categoryDialog.findViewById(R.id.rvStickerMainCategory);
        this.categoryRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        this.categoryRecycler.setHasFixedSize(true);
        this.categoryAdapter = new StickerCategoryAdapter(this, this.categories);
        this.categoryRecycler.setAdapter(this.categoryAdapter);
        this.categoryDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Writes the canvas to storage and leaves the screen. The canvas layout's drawing cache is
     * inserted into the media store and also written as a JPEG at quality 50, then
     * MyCreationActivity is started with the file path under imgPath and this activity finishes. A
     * Throwable anywhere in that block is logged and null returned; otherwise a media scan of the
     * file starts and its absolute path is returned.
     */
    public String saveImage() {
        runGarbageCollection();
        clearCache(this.getBaseContext());

        canvasLayout.setDrawingCacheEnabled(true);
        // Saves under a folder named after the app in external storage. Returns null when the
        // folder cannot be created or the picture cannot be written.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        String filePath = mediaStorageDir.getPath() + File.separator;
        // The file name is IMG_ plus the local time in the yyyyMMdd_HHmmss pattern, so two saves
        // within the same second target the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(filePath + "IMG_" + timeStamp + ".jpg");

        Log.e("PATH", file.getAbsolutePath());


        canvasLayout.setDrawingCacheEnabled(true);
        savedBitmap = canvasLayout.getDrawingCache();
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), savedBitmap, "img", "img");
            OutputStream output = new FileOutputStream(file);
            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
            canvasLayout.setDrawingCacheEnabled(false);
            output.flush();
            output.close();
            Intent intent = new Intent(this, MyCreationActivity.class);
            intent.putExtra("imgPath", file.getAbsolutePath());
            startActivity(intent);
            finish();
        } catch (Throwable e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        }
        // The scan starts after finish() has been called; its callback only logs the scanned path
        // and URI.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        return file.getAbsolutePath();
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
        super.onCreateSupportNavigateUpTaskStack(builder);
    }

    /**
     * Leaves for the image editor: backPressedFlag is set for the next screen, the static
     * effectImage is nulled, and FLAG_ACTIVITY_CLEAR_TOP reuses an editor instance already in the
     * task by closing the activities above it.
     */
    @Override
    public void onBackPressed() {
        PhotoFrameUtils.backPressedFlag = 1;
        effectImage = null;
        Intent intent = new Intent(this, ImageEditorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * In landscape the image centre is recomputed from the display's height and width with the
     * same divisors as initState; portrait keeps the current centre.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Display display = getWindowManager().getDefaultDisplay();
                centerX = display.getHeight() / 2.0f;
                centerY = display.getWidth() / 2.4f;
                break;
        }
    }

    /**
     * Full screen without a title, then the order matters: bindViews fills the view fields,
     * initState uses them and creates container, stickerViews and the detectors, and
     * setupListeners attaches handlers that use all of these.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_colors_view);
        bindViews();
        initState();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ColorsView.effectScroll.getVisibility() == View.VISIBLE) {

        }
    }

    /**
     * Clearing the bundle after super drops everything it saved, including view hierarchy state,
     * so a re-created screen is rebuilt only from the static shared state read in initState.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.clear();
    }

    /**
     * Returning false leaves touches passed to this activity's own listener unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * After a permission request, CAMERA_REQUEST opens the camera chooser and STORAGE_REQUEST the
     * gallery chooser, each only when PermissionHelper accepts the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (PermissionHelper.checkPermissions(this, grantResults)) openCameraPicker();
                break;
            case STORAGE_REQUEST:
                if (PermissionHelper.checkPermissions(this, this.getWindow().getDecorView(), grantResults))
                    openGalleryPicker();
                break;
        }
    }
}
