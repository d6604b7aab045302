/*
 * Runs a photo-frame editing screen that shows the shared photo from AppState as several copies
 * inside one of twelve frame layouts, over a background image or colour, and saves the composed
 * result as a JPEG. onCreate first inflates the editor panel into static view fields. It then
 * loads frame categories from Realm and fills every copy through resetFrameImages. OnClickFrames
 * and OnClickbuttns take the tapped view and switch frames or run the flip, colour, erase, mirror
 * and save actions. Backgrounds are picked through two stacked dialogs: showBackgroundDialog lists
 * categories, openCategory lists one category's frames from Realm and refreshes them from the
 * server, and loadBackground decodes a chosen image and closes both dialogs.
 */
package com.example.photoframe.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.photoframe.adapter.FrameCategoryAdapter;
import com.example.photoframe.adapter.FrameChildAdapter;
import com.example.photoframe.setup.AppInitializer;
import com.example.photoframe.realmdb.FrameCategoryModel;
import com.example.photoframe.realmdb.FrameChildCategory;
import com.example.photoframe.realmdb.FrameChildCategoryModel;
import com.example.photoframe.realmdb.FrameChildCategoryModelStatus;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.retrofit.RetrofitClient;
import com.example.photoframe.retrofit.StickerApi;
import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.example.photoframe.utils.PrefsHelper;
import com.example.photoframe.view.Echoview;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Most view fields are static, so they refer to the views of the most recently created Echo and
 * keep that reference after it finishes. resetFrameImages and anything else touching them needs
 * inflateFrameView to have run at least once in the process. Photo, background bitmap and colour
 * are read from AppState, so they carry over between instances.
 */
public class Echo extends AppCompatActivity {

    /**
     * The frameNLayout fields are the full-size frames inside the editor panel. They are separate
     * from the frame1..frame12 thumbnails that OnClickFrames looks up by id. selectedFrame stays
     * null until OnClickFrames assigns one of the twelve layouts.
     */
    RelativeLayout zoomPanLayout, rootLayout, selectedFrame, frame1Layout, frame2Layout, frame3Layout, frame4Layout, frame5Layout, frame6Layout, frame7Layout, frame8Layout, frame9Layout, frame10Layout, frame11Layout, frame12Layout;
    /**
     * The strip toggled by the mirror button. GONE, not INVISIBLE, is used to hide it, so it gives
     * up its space when hidden.
     */
    private HorizontalScrollView framesScroll;
    ImageButton flipButton;
    /**
     * Assigned only in showBackgroundDialog from that dialog's content, so it is null until the
     * background dialog has been opened once.
     */
    public static LinearLayout bgColorLayout;
    /**
     * frameNImageK is copy K of the photo inside frame layout N. Frames 6 and 7 hold three copies,
     * frames 5, 8, 11 and 12 hold nine, and the others five or six.
     */
    private static ImageView frame1Image1, frame1Image2, frame1Image3, frame1Image4, frame1Image5, frame1Image6, frame2Image1, frame2Image2, frame2Image3, frame2Image4, frame2Image5, frame2Image6, frame3Image1, frame3Image2,
            frame3Image3, frame3Image4, frame3Image5, frame4Image1, frame4Image2, frame4Image3, frame4Image4, frame4Image5, frame5Image2, frame5Image4, frame5Image5, frame5Image6, frame5Image7, frame5Image8, frame5Image9;
    private static ImageView frame5Image1, frame5Image3, frame6Image1, frame6Image2, frame6Image3, frame7Image1, frame7Image2, frame7Image3, frame8Image1, frame8Image2, frame8Image3, frame8Image4, frame8Image5, frame8Image6, frame8Image7;
    private static ImageView frame8Image8, frame8Image9, frame9Image1, frame9Image2, frame9Image3, frame9Image4, frame9Image5, frame9Image6, frame10Image1, frame10Image2, frame10Image3, frame10Image4, frame10Image5, frame10Image6;
    private static ImageView frame11Image1, frame11Image2, frame11Image3, frame11Image4, frame11Image5, frame11Image6, frame11Image7, frame11Image8, frame11Image9, frame12Image1, frame12Image2, frame12Image3, frame12Image4, frame12Image5;
    private static ImageView frame12Image6, frame12Image7, frame12Image8, frame12Image9;
    /**
     * Five more copies outside the numbered frames. resetFrameImages gives them the photo but
     * never changes their alpha.
     */
    public static ImageView centerImage1, centerImage2, centerImage3, centerImage4, centerImage5;
    /**
     * The colour defaults to white until the picker's onOk replaces it.
     */
    public static int selectedColor = Color.WHITE;

    /**
     * Shows either AppState.backgroundBitmap or, after a colour pick, the overlay image with the
     * chosen colour painted behind it as the view background.
     */
    public static ImageView backgroundView;
    private TextView titleText;
    /**
     * Decoded again from the drawable resource on every confirmed colour pick; nothing else reads
     * it.
     */
    private Bitmap overlayBitmap;
    private PrefsHelper prefs;

    /**
     * Filled once in initData from Realm and handed to a new FrameCategoryAdapter each time the
     * background dialog opens.
     */
    ArrayList<FrameCategoryModel> frameCategories;
    RecyclerView mainCategoryList;
    FrameCategoryAdapter categoryAdapter;

    /**
     * Set by openCategory. fetchSubFrameList sends it to the server, and storeChildCategories
     * reloads Realm rows for it. Both read the field's value at the time they run.
     */
    String categoryId;

    RecyclerView childList;
    /**
     * openCategory replaces this list with the offline rows for the opened category.
     * storeChildCategories clears it and refills it in place, then notifies childAdapter.
     */
    ArrayList<FrameChildCategoryModel> childCategories;
    FrameChildAdapter childAdapter;

    /**
     * Image names and ids of every child frame already in Realm. storeChildCategories checks
     * incoming server rows against them so the same frame is not stored twice.
     */
    ArrayList<String> childFrameNames;
    ArrayList<Integer> childFrameIds;

    RealmHelper realmHelper;

    /**
     * Created anew by each openCategory call. loadBackground dismisses it unconditionally, so
     * openCategory has to have run before loadBackground.
     */
    private Dialog childFrameDialog;
    /**
     * Public and static like backgroundView; loadBackground dismisses it after applying a
     * background, closing the category list under the frame list.
     */
    public static Dialog backgroundDialog;

    private RelativeLayout mainLayout;
    /**
     * Holds the drawing cache of mainLayout taken during saveImage; the same bitmap goes both to
     * MediaStore and to the JPEG file.
     */
    private Bitmap savedBitmap;
    final Context context = this;

    /**
     * Gets the preferences singleton and Realm helper, seeds the bundled frame data at most once,
     * and then fills the three lists from Realm. The seeding runs before the reads, so rows it
     * stores are included in this first load.
     */
    private void initData() {
        prefs = PrefsHelper.getInstance(getApplicationContext());
        frameCategories = new ArrayList<>();
        childFrameNames = new ArrayList<>();
        childFrameIds = new ArrayList<>();

        realmHelper = new RealmHelper(this);

        // The flag is written before seedFrameData runs. Once it is true, later launches skip
        // seeding, whether or not the earlier call stored anything.
        if (!prefs.getBoolean("key_first_time_add_static_frame", false)) {
            prefs.putBoolean("key_first_time_add_static_frame", true);
            new PhotoFrameUtils().seedFrameData(this);
        }

        if (frameCategories.size() > 0) {
            frameCategories.clear();
        }

        if (childFrameNames.size() > 0) {
            childFrameNames.clear();
        }

        if (childFrameIds.size() > 0) {
            childFrameIds.clear();
        }
        // storeChildCategories adds each row it stores to these lists.
        childFrameNames.addAll(realmHelper.getAllChildFrameName());
        childFrameIds.addAll(realmHelper.getAllChildFrameId());
        // These categories are what the background dialog lists; nothing here refreshes them after
        // onCreate.
        frameCategories.addAll(realmHelper.getAllFrameCategory());
    }

    /**
     * Points every frame copy and centre image at the current AppState.photoBitmap, including
     * copies in frames that are hidden, so switching frames needs no extra work. It then reapplies
     * fixed alphas. It is called from onCreate and after a flip. Being static, it reaches the
     * views of the last inflated panel and fails if none has been inflated.
     */
    public static void resetFrameImages() {
        frame1Image1.setImageBitmap(AppState.photoBitmap);
        frame1Image2.setImageBitmap(AppState.photoBitmap);
        frame1Image3.setImageBitmap(AppState.photoBitmap);
        frame1Image4.setImageBitmap(AppState.photoBitmap);
        frame1Image5.setImageBitmap(AppState.photoBitmap);
        frame1Image6.setImageBitmap(AppState.photoBitmap);

        frame2Image1.setImageBitmap(AppState.photoBitmap);
        frame2Image2.setImageBitmap(AppState.photoBitmap);
        frame2Image3.setImageBitmap(AppState.photoBitmap);
        frame2Image4.setImageBitmap(AppState.photoBitmap);
        frame2Image5.setImageBitmap(AppState.photoBitmap);
        frame2Image6.setImageBitmap(AppState.photoBitmap);

        frame3Image1.setImageBitmap(AppState.photoBitmap);
        frame3Image2.setImageBitmap(AppState.photoBitmap);
        frame3Image3.setImageBitmap(AppState.photoBitmap);
        frame3Image4.setImageBitmap(AppState.photoBitmap);
        frame3Image5.setImageBitmap(AppState.photoBitmap);

        frame4Image1.setImageBitmap(AppState.photoBitmap);
        frame4Image2.setImageBitmap(AppState.photoBitmap);
        frame4Image3.setImageBitmap(AppState.photoBitmap);
        frame4Image4.setImageBitmap(AppState.photoBitmap);
        frame4Image5.setImageBitmap(AppState.photoBitmap);

        frame5Image1.setImageBitmap(AppState.photoBitmap);
        frame5Image2.setImageBitmap(AppState.photoBitmap);
        frame5Image3.setImageBitmap(AppState.photoBitmap);
        frame5Image4.setImageBitmap(AppState.photoBitmap);
        frame5Image5.setImageBitmap(AppState.photoBitmap);
        frame5Image6.setImageBitmap(AppState.photoBitmap);
        frame5Image7.setImageBitmap(AppState.photoBitmap);
        frame5Image8.setImageBitmap(AppState.photoBitmap);
        frame5Image9.setImageBitmap(AppState.photoBitmap);
        frame5Image9.setImageBitmap(AppState.photoBitmap);

        frame6Image1.setImageBitmap(AppState.photoBitmap);
        frame6Image2.setImageBitmap(AppState.photoBitmap);
        frame6Image3.setImageBitmap(AppState.photoBitmap);

        frame7Image1.setImageBitmap(AppState.photoBitmap);
        frame7Image2.setImageBitmap(AppState.photoBitmap);
        frame7Image3.setImageBitmap(AppState.photoBitmap);

        frame8Image1.setImageBitmap(AppState.photoBitmap);
        frame8Image2.setImageBitmap(AppState.photoBitmap);
        frame8Image3.setImageBitmap(AppState.photoBitmap);
        frame8Image4.setImageBitmap(AppState.photoBitmap);
        frame8Image5.setImageBitmap(AppState.photoBitmap);
        frame8Image6.setImageBitmap(AppState.photoBitmap);
        frame8Image7.setImageBitmap(AppState.photoBitmap);
        frame8Image8.setImageBitmap(AppState.photoBitmap);
        frame8Image9.setImageBitmap(AppState.photoBitmap);
        frame8Image9.setImageBitmap(AppState.photoBitmap);

        frame9Image1.setImageBitmap(AppState.photoBitmap);
        frame9Image2.setImageBitmap(AppState.photoBitmap);
        frame9Image3.setImageBitmap(AppState.photoBitmap);
        frame9Image4.setImageBitmap(AppState.photoBitmap);
        frame9Image5.setImageBitmap(AppState.photoBitmap);
        frame9Image6.setImageBitmap(AppState.photoBitmap);

        frame10Image1.setImageBitmap(AppState.photoBitmap);
        frame10Image2.setImageBitmap(AppState.photoBitmap);
        frame10Image3.setImageBitmap(AppState.photoBitmap);
        frame10Image4.setImageBitmap(AppState.photoBitmap);
        frame10Image5.setImageBitmap(AppState.photoBitmap);
        frame10Image6.setImageBitmap(AppState.photoBitmap);

        frame11Image1.setImageBitmap(AppState.photoBitmap);
        frame11Image2.setImageBitmap(AppState.photoBitmap);
        frame11Image3.setImageBitmap(AppState.photoBitmap);
        frame11Image4.setImageBitmap(AppState.photoBitmap);
        frame11Image5.setImageBitmap(AppState.photoBitmap);
        frame11Image6.setImageBitmap(AppState.photoBitmap);
        frame11Image7.setImageBitmap(AppState.photoBitmap);
        frame11Image8.setImageBitmap(AppState.photoBitmap);
        frame11Image9.setImageBitmap(AppState.photoBitmap);

        frame12Image1.setImageBitmap(AppState.photoBitmap);
        frame12Image2.setImageBitmap(AppState.photoBitmap);
        frame12Image3.setImageBitmap(AppState.photoBitmap);
        frame12Image4.setImageBitmap(AppState.photoBitmap);
        frame12Image5.setImageBitmap(AppState.photoBitmap);
        frame12Image6.setImageBitmap(AppState.photoBitmap);
        frame12Image7.setImageBitmap(AppState.photoBitmap);
        frame12Image8.setImageBitmap(AppState.photoBitmap);
        frame12Image9.setImageBitmap(AppState.photoBitmap);

        centerImage1.setImageBitmap(AppState.photoBitmap);
        centerImage2.setImageBitmap(AppState.photoBitmap);
        centerImage3.setImageBitmap(AppState.photoBitmap);
        centerImage4.setImageBitmap(AppState.photoBitmap);
        centerImage5.setImageBitmap(AppState.photoBitmap);

        // ImageView.setAlpha(int) takes 0 to 255. So 210 is about 82% opaque, 167 about 65%, 127
        // about 50% and 100 about 39%. In frames 1 to 4, copies after the second fade step by
        // step, while copies 1 and 2 get no alpha call here.
        frame1Image3.setAlpha(210);
        frame1Image4.setAlpha(167);
        frame1Image5.setAlpha(127);
        frame1Image6.setAlpha(100);

        frame2Image3.setAlpha(210);
        frame2Image4.setAlpha(167);
        frame2Image5.setAlpha(127);
        frame2Image6.setAlpha(127);

        frame3Image3.setAlpha(210);
        frame3Image4.setAlpha(127);
        frame3Image5.setAlpha(100);

        frame4Image3.setAlpha(210);
        frame4Image4.setAlpha(127);
        frame4Image5.setAlpha(100);

        // Frame 5 sets copy 1 to half opacity, copies 2 and 3 to 180 (about 71%) and copies 4 and
        // 5 to 210. Copies 6 to 9 are left as they are.
        frame5Image1.setAlpha(127);
        frame5Image2.setAlpha(180);
        frame5Image3.setAlpha(180);
        frame5Image4.setAlpha(210);
        frame5Image5.setAlpha(210);

        // Frame 8 fades in pairs: 220 (about 86%), then 180, then 127. Frames 6, 7 and 9 to 12 get
        // no alpha call at all.
        frame8Image4.setAlpha(220);
        frame8Image5.setAlpha(220);
        frame8Image6.setAlpha(180);
        frame8Image7.setAlpha(180);
        frame8Image8.setAlpha(127);
        frame8Image9.setAlpha(127);
    }

    /**
     * Start-up state: frame 1 is visible and the rest are INVISIBLE, which keeps them in layout
     * but not drawn. selectedFrame is not set here, so it is still null until the user taps a
     * frame thumbnail.
     */
    private void showFirstFrameOnly() {
        frame1Layout.setVisibility(View.VISIBLE);
        frame2Layout.setVisibility(View.INVISIBLE);
        frame3Layout.setVisibility(View.INVISIBLE);
        frame4Layout.setVisibility(View.INVISIBLE);
        frame5Layout.setVisibility(View.INVISIBLE);
        frame6Layout.setVisibility(View.INVISIBLE);
        frame7Layout.setVisibility(View.INVISIBLE);
        frame8Layout.setVisibility(View.INVISIBLE);
        frame9Layout.setVisibility(View.INVISIBLE);
        frame10Layout.setVisibility(View.INVISIBLE);
        frame11Layout.setVisibility(View.INVISIBLE);
        frame12Layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Has to run after setContentView, because tagLayout is looked up in the activity's content
     * view. The editor panel is inflated with a null parent, so the attributes on its root that
     * depend on a parent are not applied. Every lookup below searches the detached panel, which is
     * only attached to tagLayout at the end.
     */
    private void inflateFrameView() {
        Echoview tagLayout = findViewById(R.id.tagLayout);
        View editorPanel = getLayoutInflater().inflate(R.layout.echoview, null, false);
        // zoomPanLayout later receives the touch listener in onCreate, and mainLayout is the view
        // captured by getLayoutBitmap and saveImage.
        zoomPanLayout = editorPanel.findViewById(R.id.ZoomPan_Layout);
        backgroundView = editorPanel.findViewById(R.id.background);
        mainLayout = editorPanel.findViewById(R.id.main);
        rootLayout = editorPanel.findViewById(R.id.rootRelative);
        frame1Layout = editorPanel.findViewById(R.id.First_Frame);
        frame2Layout = editorPanel.findViewById(R.id.Second_Frame);
        frame3Layout = editorPanel.findViewById(R.id.Third_Frame);
        frame4Layout = editorPanel.findViewById(R.id.Fourth_Frame);
        frame5Layout = editorPanel.findViewById(R.id.Five_Frame);
        frame6Layout = editorPanel.findViewById(R.id.Sixth_Frame);
        frame7Layout = editorPanel.findViewById(R.id.Seven_Frame);
        frame8Layout = editorPanel.findViewById(R.id.Eight_Frame);
        frame9Layout = editorPanel.findViewById(R.id.Nine_Frame);
        frame10Layout = editorPanel.findViewById(R.id.Ten_Frame);
        frame11Layout = editorPanel.findViewById(R.id.Leven_Frame);
        frame12Layout = editorPanel.findViewById(R.id.Twelve_Frame);

        framesScroll = editorPanel.findViewById(R.id.Frames_Scroll);
        flipButton = editorPanel.findViewById(R.id.flip);

        frame1Image1 = editorPanel.findViewById(R.id.imagef1_1);
        frame1Image2 = editorPanel.findViewById(R.id.imagef1_2);
        frame1Image3 = editorPanel.findViewById(R.id.imagef1_3);
        frame1Image4 = editorPanel.findViewById(R.id.imagef1_4);
        frame1Image5 = editorPanel.findViewById(R.id.imagef1_5);
        frame1Image6 = editorPanel.findViewById(R.id.imagef1_6);
        frame2Image1 = editorPanel.findViewById(R.id.imagef2_1);
        frame2Image2 = editorPanel.findViewById(R.id.imagef2_2);
        frame2Image3 = editorPanel.findViewById(R.id.imagef2_3);
        frame2Image4 = editorPanel.findViewById(R.id.imagef2_4);
        frame2Image5 = editorPanel.findViewById(R.id.imagef2_5);
        frame2Image6 = editorPanel.findViewById(R.id.imagef2_6);
        frame3Image1 = editorPanel.findViewById(R.id.imagef3_1);
        frame3Image2 = editorPanel.findViewById(R.id.imagef3_2);
        frame3Image3 = editorPanel.findViewById(R.id.imagef3_3);
        frame3Image4 = editorPanel.findViewById(R.id.imagef3_4);
        frame3Image5 = editorPanel.findViewById(R.id.imagef3_5);
        frame4Image1 = editorPanel.findViewById(R.id.imagef4_1);
        frame4Image2 = editorPanel.findViewById(R.id.imagef4_2);
        frame4Image3 = editorPanel.findViewById(R.id.imagef4_3);
        frame4Image4 = editorPanel.findViewById(R.id.imagef4_4);
        frame4Image5 = editorPanel.findViewById(R.id.imagef4_5);
        frame5Image1 = editorPanel.findViewById(R.id.imagef5_1);
        frame5Image2 = editorPanel.findViewById(R.id.imagef5_2);
        frame5Image3 = editorPanel.findViewById(R.id.imagef5_3);
        frame5Image4 = editorPanel.findViewById(R.id.imagef5_4);
        frame5Image5 = editorPanel.findViewById(R.id.imagef5_5);
        frame5Image6 = editorPanel.findViewById(R.id.imagef5_6);
        frame5Image7 = editorPanel.findViewById(R.id.imagef5_7);
        frame5Image8 = editorPanel.findViewById(R.id.imagef5_8);
        frame5Image9 = editorPanel.findViewById(R.id.imagef5_9);
        frame6Image1 = editorPanel.findViewById(R.id.imagef6_1);
        frame6Image2 = editorPanel.findViewById(R.id.imagef6_2);
        frame6Image3 = editorPanel.findViewById(R.id.imagef6_3);
        frame7Image1 = editorPanel.findViewById(R.id.imagef7_1);
        frame7Image2 = editorPanel.findViewById(R.id.imagef7_2);
        frame7Image3 = editorPanel.findViewById(R.id.imagef7_3);
        frame8Image1 = editorPanel.findViewById(R.id.imagef8_1);
        frame8Image2 = editorPanel.findViewById(R.id.imagef8_2);
        frame8Image3 = editorPanel.findViewById(R.id.imagef8_3);
        frame8Image4 = editorPanel.findViewById(R.id.imagef8_4);
        frame8Image5 = editorPanel.findViewById(R.id.imagef8_5);
        frame8Image6 = editorPanel.findViewById(R.id.imagef8_6);
        frame8Image7 = editorPanel.findViewById(R.id.imagef8_7);
        frame8Image8 = editorPanel.findViewById(R.id.imagef8_8);
        frame8Image9 = editorPanel.findViewById(R.id.imagef8_9);
        frame9Image1 = editorPanel.findViewById(R.id.imagef9_1);
        frame9Image2 = editorPanel.findViewById(R.id.imagef9_2);
        frame9Image3 = editorPanel.findViewById(R.id.imagef9_3);
        frame9Image4 = editorPanel.findViewById(R.id.imagef9_4);
        frame9Image5 = editorPanel.findViewById(R.id.imagef9_5);
        frame9Image6 = editorPanel.findViewById(R.id.imagef9_6);
        frame10Image1 = editorPanel.findViewById(R.id.imagef10_1);
        frame10Image2 = editorPanel.findViewById(R.id.imagef10_2);
        frame10Image3 = editorPanel.findViewById(R.id.imagef10_3);
        frame10Image4 = editorPanel.findViewById(R.id.imagef10_4);
        frame10Image5 = editorPanel.findViewById(R.id.imagef10_5);
        frame10Image6 = editorPanel.findViewById(R.id.imagef10_6);
        frame11Image1 = editorPanel.findViewById(R.id.imagef11_1);
        frame11Image2 = editorPanel.findViewById(R.id.imagef11_2);
        frame11Image3 = editorPanel.findViewById(R.id.imagef11_3);
        frame11Image4 = editorPanel.findViewById(R.id.imagef11_4);
        frame11Image5 = editorPanel.findViewById(R.id.imagef11_5);
        frame11Image6 = editorPanel.findViewById(R.id.imagef11_6);
        frame11Image7 = editorPanel.findViewById(R.id.imagef11_7);
        frame11Image8 = editorPanel.findViewById(R.id.imagef11_8);
        frame11Image9 = editorPanel.findViewById(R.id.imagef11_9);
        frame12Image1 = editorPanel.findViewById(R.id.imagef12_1);
        frame12Image2 = editorPanel.findViewById(R.id.imagef12_2);
        frame12Image3 = editorPanel.findViewById(R.id.imagef12_3);
        frame12Image4 = editorPanel.findViewById(R.id.imagef12_4);
        frame12Image5 = editorPanel.findViewById(R.id.imagef12_5);
        frame12Image6 = editorPanel.findViewById(R.id.imagef12_6);
        frame12Image7 = editorPanel.findViewById(R.id.imagef12_7);
        frame12Image8 = editorPanel.findViewById(R.id.imagef12_8);
        frame12Image9 = editorPanel.findViewById(R.id.imagef12_9);

        centerImage1 = editorPanel.findViewById(R.id.centerView1);
        centerImage2 = editorPanel.findViewById(R.id.centerView2);
        centerImage3 = editorPanel.findViewById(R.id.centerView3);
        centerImage4 = editorPanel.findViewById(R.id.centerView4);
        centerImage5 = editorPanel.findViewById(R.id.centerView5);
        // Attaching last means the panel enters the view hierarchy with every static field already
        // pointing into it.
        tagLayout.addView(editorPanel);
    }

    /**
     * Stores a server row only if neither its image name nor its id is already known. For example,
     * with known names {"a.png"} and ids {5}, a row ("b.png", 5) is skipped because its id
     * matches. A row ("b.png", 6) is stored, and both values join the lists. An empty input stores
     * nothing but still reloads the list below.
     */
    private void storeChildCategories(ArrayList<FrameChildCategoryModel> serverRows) {
        for (int i = 0; i < serverRows.size(); i++) {
            FrameChildCategoryModel childCategory = serverRows.get(i);
            // Each stored row joins the known lists, so a later fetch skips it.
            if (!childFrameNames.contains(childCategory.getImg_name()) && !childFrameIds.contains(childCategory.getChild_Frame_Category_Id())) {
                FrameChildCategory frameCategory = new FrameChildCategory();
                frameCategory.setChild_Frame_Category_Id(childCategory.getChild_Frame_Category_Id());
                frameCategory.setFrameCategory_Id(childCategory.getFrameCategory_Id());
                frameCategory.setStatus(childCategory.getStatus());
                frameCategory.setImg_name(childCategory.getImg_name());
                frameCategory.setThumbnail_img(childCategory.getThumbnail_img());
                realmHelper.addFrameChildCategory(frameCategory);
                childFrameNames.add(childCategory.getImg_name());
                childFrameIds.add(childCategory.getChild_Frame_Category_Id());
            }
        }
        // The shown list is rebuilt from Realm rather than from the server reply. It therefore
        // holds the earlier offline rows plus the ones just added, filtered by the categoryId
        // current at this moment.
        childCategories.clear();
        childCategories.addAll(realmHelper.getAllFrameChildCategory(categoryId));
        // childAdapter is the adapter built by the latest openCategory; a reply arriving after
        // another category was opened refreshes that newer dialog.
        childAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new full-screen dialog each time it is called, with a transparent window background
     * so the layout's own drawing shows. Back and outside touches cancel it. The category grid has
     * two columns and is built over frameCategories as loaded in initData.
     */
    private void showBackgroundDialog() {
        backgroundDialog = new Dialog(Echo.this, R.style.dialog_style);
        backgroundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backgroundDialog.setContentView(R.layout.echobgoffline);
        backgroundDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        backgroundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundDialog.setCancelable(true);
        backgroundDialog.setCanceledOnTouchOutside(true);
        bgColorLayout = backgroundDialog.findViewById(R.id.bgcolor);

        // AppState.backgroundMode is set to 1 as soon as the dialog is built, before the user
        // chooses anything, and nothing in this class resets it.
        AppState.backgroundMode = 1;
        mainCategoryList = backgroundDialog.findViewById(R.id.rvStickerMainCategory);
        titleText = backgroundDialog.findViewById(R.id.txtTitle);
        titleText.setText("Backgrounds");

        LinearLayout backLayout = backgroundDialog.findViewById(R.id.imgBack);
        // The in-layout back control cancels the dialog exactly as the back key or an outside
        // touch would.
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundDialog.cancel();
            }
        });

        // A new adapter is created per opening, but it wraps the same frameCategories list each
        // time.
        categoryAdapter = new FrameCategoryAdapter(Echo.this, frameCategories);
        mainCategoryList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mainCategoryList.setHasFixedSize(true);
        mainCategoryList.setAdapter(categoryAdapter);
        backgroundDialog.show();
    }

    /**
     * Asks the server for the child frames of categoryId without blocking. Retrofit on Android
     * delivers the callback on the main thread, so storeChildCategories can touch the adapter
     * directly.
     */
    private void fetchSubFrameList() {
        StickerApi stickerApi = RetrofitClient.getRetrofit().create(StickerApi.class);
        // categoryId is read here when the request is built. The second argument is passed as the
        // literal "1".
        Call<FrameChildCategoryModelStatus> call = stickerApi.getSubFrameList(categoryId, "1");
        call.enqueue(new Callback<FrameChildCategoryModelStatus>() {
            // With an empty failure handler, a network error leaves the offline list from
            // openCategory as the only content, and nothing is shown to the user.
            @Override
            public void onFailure(Call<FrameChildCategoryModelStatus> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<FrameChildCategoryModelStatus> call, Response<FrameChildCategoryModelStatus> response) {
                // Only a payload whose error field equals 200 is stored; an error status or empty
                // reply (no body) or any other value leaves the list unchanged.
                if (response.body() != null && response.body().getError() == 200) {
                    // The cast needs getData to return an ArrayList at run time; any other List
                    // type would throw ClassCastException inside the callback.
                    ArrayList<FrameChildCategoryModel> childLists = (ArrayList<FrameChildCategoryModel>) response.body().getData();
                    storeChildCategories(childLists);
                }
            }
        });
    }

    /**
     * Shows only the frame whose thumbnail was tapped. Each case highlights that thumbnail with
     * bgstickers1, clears the backgrounds of the other eleven thumbnails and records the matching
     * layout. For example, tapping frame3 highlights frame3, clears frame1, frame2 and frame4 to
     * frame12, and makes Third_Frame the one visible frame.
     */
    public void OnClickFrames(View v) {
        // Without hiding first, the previously visible frame would stay drawn under the new one.
        hideAllFrames(); // Hide all frames before displaying the selected one

        switch (v.getId()) {
            case R.id.frame1:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame1Layout;
                break;

            case R.id.frame2:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame2Layout;
                break;

            case R.id.frame3:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame3Layout;
                break;

            case R.id.frame4:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame4Layout;
                break;

            case R.id.frame5:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame5Layout;
                break;

            case R.id.frame6:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame6Layout;
                break;

            case R.id.frame7:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame7Layout;
                break;

            case R.id.frame8:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame8Layout;
                break;

            case R.id.frame9:
                findViewById(R.id.frame9).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame9Layout;
                break;

            case R.id.frame10:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame10Layout;
                break;

            case R.id.frame11:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(R.drawable.bgstickers1);
                findViewById(R.id.frame12).setBackgroundResource(0);
                selectedFrame = frame11Layout;
                break;

            case R.id.frame12:
                findViewById(R.id.frame9).setBackgroundResource(0);
                findViewById(R.id.frame8).setBackgroundResource(0);
                findViewById(R.id.frame7).setBackgroundResource(0);
                findViewById(R.id.frame6).setBackgroundResource(0);
                findViewById(R.id.frame5).setBackgroundResource(0);
                findViewById(R.id.frame4).setBackgroundResource(0);
                findViewById(R.id.frame3).setBackgroundResource(0);
                findViewById(R.id.frame2).setBackgroundResource(0);
                findViewById(R.id.frame1).setBackgroundResource(0);
                findViewById(R.id.frame10).setBackgroundResource(0);
                findViewById(R.id.frame11).setBackgroundResource(0);
                findViewById(R.id.frame12).setBackgroundResource(R.drawable.bgstickers1);
                selectedFrame = frame12Layout;
                break;
        }
        // An id that matches none of the twelve cases leaves selectedFrame as it was, so the
        // previously chosen frame becomes visible again after the hide above.
        selectedFrame.setVisibility(View.VISIBLE); // Show the selected frame
    }

    /**
     * Handles the toolbar actions by view id. The mix of return and break makes no difference,
     * since nothing follows the switch.
     */
    @SuppressLint("ResourceType")
    public void OnClickbuttns(View view) {
        switch (view.getId()) {
            case R.id.bgs:
                showBackgroundDialog();
                return;

            case R.id.bgcolor:
                // The picker opens on AppState.pickerColor, not on selectedColor, so its starting
                // colour does not follow the last pick made here.
                new AmbilWarnaDialog(context, AppState.pickerColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // A confirmed pick is stored both in the static field and in AppState,
                        // which onCreate checks when the screen is rebuilt.
                        selectedColor = color;

                        AppState.backgroundColor = selectedColor;
                        // Clearing the background bitmap makes colour the active background. The
                        // photoframeb overlay is then drawn on top, with the picked colour as the
                        // view background behind it.
                        AppState.backgroundBitmap = null;
                        overlayBitmap =
                                BitmapFactory.decodeResource(getResources(), R.drawable.photoframeb);
                        backgroundView.setImageBitmap(overlayBitmap);
                        backgroundView.setBackgroundColor(selectedColor);
                    }
                }).show();
                // These two lines run as soon as the picker is shown, before the user answers.
                // backgroundView therefore gets the previous selectedColor right away (white on
                // the first pick), and colorPicked becomes 1 even if the picker is later
                // cancelled.
                PhotoFrameUtils.colorPicked = 1;
                backgroundView.setBackgroundColor(selectedColor);
                break;
            // Both flags are set before ImageEditorActivity starts, so that screen can read them.
            // This activity is not finished here.
            case R.id.erase:
                AppState.eraseMode = 1;
                PhotoFrameUtils.eraseRequested = 1;
                Intent intent = new Intent(this, ImageEditorActivity.class);
                startActivity(intent);
                break;
            // flipBitmap returns a new mirrored bitmap, which replaces the shared photo before
            // every copy is refreshed. Flipping twice restores the original orientation.
            case R.id.flip:
                AppState.photoBitmap = flipBitmap(AppState.photoBitmap);
                resetFrameImages();
                return;
            // The mirror button toggles the frame strip, and its own highlight follows the strip's
            // visibility.
            case R.id.mirror:
                if (framesScroll.getVisibility() == View.VISIBLE) {
                    findViewById(R.id.mirror).setBackgroundResource(0);
                    framesScroll.setVisibility(View.GONE);
                } else {
                    findViewById(R.id.mirror).setBackgroundResource(R.drawable.bgstickers1);
                    framesScroll.setVisibility(View.VISIBLE);
                }
                break;
            // saveImage has already started MyCreationActivity and called finish() on success. The
            // activity is not yet destroyed, though, so getLayoutBitmap can still render
            // mainLayout into the shared photo.
            case R.id.save:
                if (saveImage() != null) {
                    AppState.photoBitmap = getLayoutBitmap();
                }
                break;
        }
    }

    /**
     * preScale(-1, 1) mirrors around the vertical axis, and createBitmap applies it while keeping
     * the same width and height. For example, in a 100-pixel-wide image the column at x = 0 ends
     * up at x = 99. Filtering is off, and the copy is marked with the default 160 dpi density
     * whatever the source's density was.
     */
    public Bitmap flipBitmap(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap flippedBitmap =
                Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
        flippedBitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return flippedBitmap;
    }

    /**
     * Deletes the app cache directory's contents and the directory itself. The boolean result is
     * ignored and any exception is swallowed, so a partial delete goes unnoticed.
     */
    public void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) { }
    }

    /**
     * Decodes the chosen background, stores it in AppState and shows it, then closes both the
     * frame list and the category dialog. Both dialogs have to exist, which means openCategory and
     * showBackgroundDialog must already have run. The cache is cleared both before and after
     * decoding.
     */
    public void loadBackground(String url) {
        Bitmap loadedImage = null;
        clearCache(context);
        // Strings containing "android.resource" are read as resource URIs through the
        // ContentResolver, and the result must be a BitmapDrawable for the cast to work. Any other
        // string goes to PhotoFrameUtils.loadRotatedBitmap.
        if (url.contains("android.resource")) {
            try {
                InputStream is = getContentResolver().openInputStream(Uri.parse(url));
                Drawable d = Drawable.createFromStream(is, url);
                is.close();
                loadedImage = ((BitmapDrawable) d).getBitmap();
            } catch (Exception exception) {

            }
        } else {
            loadedImage = PhotoFrameUtils.loadRotatedBitmap(url);
        }
        clearCache(context);
        // The frame-list dialog is dismissed before the bitmap is copied and shown.
        childFrameDialog.dismiss();
        AppState.backgroundBitmap = loadedImage;
        // With an identity matrix this makes a same-size bitmap, and filter has no effect at scale
        // 1. Per Bitmap.createBitmap, the result may be the source object itself when that source
        // is immutable and the whole area is requested.
        AppState.backgroundBitmap = Bitmap.createBitmap(AppState.backgroundBitmap, 0, 0, AppState.backgroundBitmap.getWidth(),
                AppState.backgroundBitmap.getHeight(), new Matrix(), true);
        backgroundView.setImageBitmap(AppState.backgroundBitmap);
        backgroundDialog.dismiss();
    }

    /**
     * Records the category, opens a full-screen dialog titled with the given text, and lists that
     * category's child frames. Rows already stored in Realm show right away. When a network is
     * available, a server fetch follows and may add rows to the same list through
     * storeChildCategories.
     */
    public void openCategory(String catId, String title) {
        categoryId = catId;

        // A new dialog is created per call and replaces the earlier reference, so loadBackground
        // dismisses only the latest one.
        childFrameDialog = new Dialog(Echo.this, R.style.dialog_style);
        childFrameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        childFrameDialog.setContentView(R.layout.recycle);
        childFrameDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        childFrameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        childFrameDialog.setCancelable(true);
        childFrameDialog.setCanceledOnTouchOutside(true);
        childFrameDialog.show();

        TextView textView = childFrameDialog.findViewById(R.id.txtTitle);
        LinearLayout backLayout = childFrameDialog.findViewById(R.id.imgBack);
        textView.setText(title);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                childFrameDialog.cancel();
            }
        });
        // This assignment gives the new adapter and a later storeChildCategories call the same
        // list object to work on.
        childCategories = realmHelper.getAllFrameChildCategoryOffline(catId);
        childAdapter = new FrameChildAdapter(Echo.this, childCategories);

        childList = childFrameDialog.findViewById(R.id.rvStickerMainCategory);
        childList.setVisibility(View.VISIBLE);
        // One column here, unlike the two-column category grid in showBackgroundDialog.
        childList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        childList.setHasFixedSize(true);
        childList.setAdapter(childAdapter);

        // With no network, the offline rows are all the user sees; there is no retry once
        // connectivity returns.
        if (PhotoFrameUtils.isNetworkAvailable(this)) {
            fetchSubFrameList();
        }
        childFrameDialog.show();
    }

    /**
     * Deletes depth-first and stops at the first failure, returning false. The directory itself is
     * removed only after all its children are gone. For example, for cache/a/b.txt it deletes
     * b.txt, then a, then cache. A null path or one that is neither a file nor a directory returns
     * false.
     */
    public boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (String child : children) {
                boolean success = deleteRecursive(new File(file, child));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Back always leads to Dashboard with CLEAR_TOP, then finishes this activity, instead of
     * simply popping the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The order matters. The content view must exist before inflateFrameView looks up tagLayout,
     * and the panel must be inflated before showFirstFrameOnly, resetFrameImages, the touch
     * listener and the background lines below use the views it found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fullscreen);
        inflateFrameView();
        initData();

        AppInitializer.initialize();
        showFirstFrameOnly();
        runGarbageCollection();
        resetFrameImages();

        // The touch listener is attached to the zoom-pan layout only once the frames hold the
        // photo.
        zoomPanLayout.setOnTouchListener(new TransformTouchListener());

        // The background bitmap from AppState is restored, and may be null after a colour pick.
        // The colour is applied only when AppState.backgroundColor is non-zero. It uses the static
        // selectedColor, which equals it after a pick made in this process. A picked colour of
        // exactly 0 counts as no colour.
        backgroundView.setImageBitmap(AppState.backgroundBitmap);
        if (AppState.backgroundColor != 0) {
            backgroundView.setBackgroundColor(selectedColor);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, matching showFirstFrameOnly, so the frames' layout stays
     * the same while one is swapped for another.
     */
    public void hideAllFrames() {
        frame1Layout.setVisibility(View.INVISIBLE);
        frame2Layout.setVisibility(View.INVISIBLE);
        frame3Layout.setVisibility(View.INVISIBLE);
        frame4Layout.setVisibility(View.INVISIBLE);
        frame5Layout.setVisibility(View.INVISIBLE);
        frame6Layout.setVisibility(View.INVISIBLE);
        frame7Layout.setVisibility(View.INVISIBLE);
        frame8Layout.setVisibility(View.INVISIBLE);
        frame9Layout.setVisibility(View.INVISIBLE);
        frame10Layout.setVisibility(View.INVISIBLE);
        frame11Layout.setVisibility(View.INVISIBLE);
        frame12Layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies the drawing cache only to learn the layout's size. It then draws mainLayout into a
     * fresh ARGB_8888 bitmap of that size and returns it. The copy is made before the cache is
     * disabled, so its size comes from a live cache.
     */
    public Bitmap getLayoutBitmap() {
        mainLayout.setDrawingCacheEnabled(true);
        Bitmap originalBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);
        Bitmap layoutBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layoutBitmap);
        mainLayout.draw(canvas);
        return layoutBitmap;
    }

    /**
     * These calls only ask the runtime to run finalizers and collect garbage; the JVM may ignore
     * them. They are used before the full panel render in saveImage and at start-up.
     */
    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Writes the rendered layout as IMG_yyyyMMdd_HHmmss.jpg in a folder named after the app on
     * external storage, and also inserts it into MediaStore, which gives two copies. Returns null
     * if the folder cannot be created or the picture cannot be written.
     */
    public String saveImage() {
        // Collection and the cache clear happen before the drawing cache is built, which is the
        // large allocation in this method.
        runGarbageCollection();
        File photo = null;
        clearCache(getBaseContext());
        mainLayout.setDrawingCacheEnabled(true);
        // The folder sits directly under the external storage root and is named by the app_name
        // string resource. mkdirs creates any missing parent folders as well.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(),
                getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // The timestamp uses the default locale and has one-second resolution. Two saves within
        // the same second get the same name, and the second overwrites the first, because
        // FileOutputStream truncates an existing file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        photo = new File(
                mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        Log.e("PATH", photo.getAbsolutePath());
        mainLayout.setDrawingCacheEnabled(true);
        // savedBitmap is the layout's drawing cache itself, not a copy. It is compressed while
        // caching is still enabled.
        savedBitmap = mainLayout.getDrawingCache();
        OutputStream fout = null;

        try {

            // The MediaStore insert comes before the file is opened, so an error while writing the
            // file still leaves the MediaStore entry in place.
            MediaStore.Images.Media.insertImage(getContentResolver(), savedBitmap, "img", "img");
            fout = new FileOutputStream(photo);
            // JPEG quality 50 on the 0 to 100 scale, and the stream is flushed and closed only
            // after the toast is shown.
            savedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fout);
            mainLayout.setDrawingCacheEnabled(false);
            Toast.makeText(Echo.this, "Saved Successfully", Toast.LENGTH_LONG).show();
            fout.flush();
            fout.close();
            // CLEAR_TOP on MyCreationActivity removes any activities above an existing instance of
            // it from the task.
            Intent intent = new Intent(this, MyCreationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // On success the activity finishes inside the try. A failure is logged and returns
            // null, without the scan below.
            finish();
        } catch (Throwable t) {
            // Catching Throwable also covers OutOfMemoryError from the bitmap work. Both are
            // logged and the method returns null, so OnClickbuttns skips updating
            // AppState.photoBitmap.
            Log.e("GREC", t.getMessage(), t);
            return null;
        }
        // The scan runs once the file is written, so it becomes visible to gallery apps.
        MediaScannerConnection.scanFile(Echo.this, new String[]{photo.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        // Only reached when the try block finished. The caller checks only that the path is
        // non-null and does not use its value.
        return photo.getAbsolutePath();
    }

}
