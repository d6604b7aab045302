/*
 * Lets the user pick a background image: a grid of frame categories read from the local Realm
 * store, and for a chosen category a full-screen dialog listing its child images. On first run a
 * default set is seeded into the store. Opening a category shows the stored children at once and,
 * when the network is up, fetches the category's list from the server, stores entries not already
 * known and refreshes the dialog list. applyBackground loads a chosen path as a bitmap, writes it
 * into AppState and the static ColorsView controls, then closes the dialog and this activity.
 */
package com.example.photoframe.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.photoframe.adapter.BackgroundAdapter;
import com.example.photoframe.adapter.SelectFrameCategoryAdapter;
import com.example.photoframe.realmdb.FrameCategoryModel;
import com.example.photoframe.realmdb.FrameChildCategory;
import com.example.photoframe.realmdb.FrameChildCategoryModel;
import com.example.photoframe.realmdb.FrameChildCategoryModelStatus;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.retrofit.RetrofitClient;
import com.example.photoframe.retrofit.StickerApi;
import com.example.photoframe.state.AppState;
import com.example.photoframe.touch.EffectTouchListener;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.example.photoframe.utils.PrefsHelper;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectBackgroundActivity extends AppCompatActivity{

    final Context self = this;

    private LinearLayout backButton ;
    private TextView titleView;
    private RecyclerView categoryRecycler , childRecycler;
    ArrayList<FrameCategoryModel> categories;
    ArrayList<FrameChildCategoryModel> childCategories;
    SelectFrameCategoryAdapter categoryAdapter ;
    BackgroundAdapter childAdapter ;
    ArrayList<String> childNames;
    /**
     * childNames and childIds are snapshots of the names and ids stored when the activity was set
     * up; saveChildFrames checks against them to skip records already present.
     */
    ArrayList<Integer> childIds;
    RealmHelper realmHelper;
    /**
     * Set by showCategoryDialog; fetchSubFrames and saveChildFrames read it, so they only work
     * after a category has been opened.
     */
    String categoryId;
    private Dialog dialog;
    private PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto2);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        findViews();
        setupViews();
        setupListeners();

    }

    private void findViews() {
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.txtTitle);
        categoryRecycler = findViewById(R.id.rvFrameCategory);
    }

    /**
     * save child frames into realm DB
     * @param array array containing child bgs
     */
    private void saveChildFrames(ArrayList<FrameChildCategoryModel> array){

        for(int i = 0; i < array.size(); i++){
            FrameChildCategoryModel apiModel = array.get(i);
            // An entry is stored only if neither its image name nor its id is in the setupViews
            // snapshot; a match on either one is enough to skip it.
            if (!childNames.contains(apiModel.getImg_name()) &&
                    !childIds.contains(apiModel.getChild_Frame_Category_Id())) {
                FrameChildCategory frameChildCategory = new FrameChildCategory();
                frameChildCategory.setChild_Frame_Category_Id(apiModel.getChild_Frame_Category_Id());
                frameChildCategory.setFrameCategory_Id(apiModel.getFrameCategory_Id());
                frameChildCategory.setStatus(apiModel.getStatus());
                frameChildCategory.setImg_name(apiModel.getImg_name());
                frameChildCategory.setThumbnail_img(apiModel.getThumbnail_img());
                realmHelper.addFrameChildCategory(frameChildCategory);
            }
        }

        // The list is rebuilt from the store rather than from the response, so the dialog shows
        // stored and newly added entries together; childAdapter must already exist, which
        // showCategoryDialog ensures before it fetches.
        childCategories.clear();
        childCategories.addAll(realmHelper.getAllFrameChildCategory(categoryId));
        childAdapter.notifyDataSetChanged();

    }

    private void setupViews(){

        prefs = PrefsHelper.getInstance(getApplicationContext());
        categories = new ArrayList<>();
        childNames = new ArrayList<>();
        childIds = new ArrayList<>();
        titleView.setText("Background");
        categoryRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        /* create a default frames and stored. */
        realmHelper = new RealmHelper(this);
        // The flag is written before seeding, so the default data is seeded at most once while
        // this preference is kept, even if seeding fails partway.
        if (!prefs.getBoolean("key_first_time_add_static_frame", false)) {
            prefs.putBoolean("key_first_time_add_static_frame", true);
            PhotoFrameUtils commonMethods = new PhotoFrameUtils();
            commonMethods.seedFrameData(this);
        }
        if (categories.size() > 0) {
            categories.clear();
        }

        if (childNames.size() > 0) {
            childNames.clear();
        }
        if (childIds.size() > 0) {
            childIds.clear();
        }
        // The snapshots are taken after seeding so the default entries already count as stored.
        childNames.addAll(realmHelper.getAllChildFrameName());
        childIds.addAll(realmHelper.getAllChildFrameId());
        categories.addAll(realmHelper.getAllFrameCategory());
        categoryAdapter = new SelectFrameCategoryAdapter(this, categories);

        categoryRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setAdapter(categoryAdapter);

    }

    private void setupListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void fetchSubFrames(){
        StickerApi service = RetrofitClient.getRetrofit().create(StickerApi.class);

        String IS_ADULT = "1";
        service.getSubFrameList(categoryId,IS_ADULT).enqueue(new Callback<FrameChildCategoryModelStatus>() {
            @Override
            public void onResponse(Call<FrameChildCategoryModelStatus> call, Response<FrameChildCategoryModelStatus> response) {
                // Only 200 in the body's error field counts as success; a failed call, or an HTTP
                // error with no body, is ignored and the offline list stays shown.
                if (response.body() != null && response.body().getError() == 200) {
                    saveChildFrames((ArrayList<FrameChildCategoryModel>) response.body().getData());
                }
            }
            @Override
            public void onFailure(Call<FrameChildCategoryModelStatus> call, Throwable t) {}
        });

    }

    public void clearCache(Context context) {
        try {
            // Deletes the cache directory itself along with its contents; any exception, such as
            // list() returning null for an unreadable directory, is swallowed so applying a
            // background carries on.
            this.deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    public void applyBackground(String path){
        clearCache(self);

        Bitmap img = null;
        // Paths containing "android.resource" are resource URIs, decoded through the content
        // resolver into a BitmapDrawable; anything else is read from the file system by
        // loadRotatedBitmap.
        if(path.contains("android.resource")){
            try (InputStream is = getContentResolver().openInputStream(Uri.parse(path))) {
                Drawable d = Drawable.createFromStream(is, path);
                // If opening or decoding fails, or the drawable is not a BitmapDrawable, the
                // exception is swallowed and img stays null.
                img = ((BitmapDrawable)d).getBitmap();
            }
            catch (Exception e){}
        }
        else {
            img = PhotoFrameUtils.loadRotatedBitmap(path);
        }

        // In mode 1 the image is loaded but nothing is applied, and both the dialog and the
        // activity stay open.
        if(AppState.mode == 1){
            return;
        }

        AppState.backgroundBitmap=img;
        // The bitmap is passed through createBitmap over its full bounds with an identity matrix
        // and filtering, so its dimensions stay the same.
        AppState.backgroundBitmap=Bitmap.createBitmap(AppState.backgroundBitmap, 0, 0,
                AppState.backgroundBitmap.getWidth(), AppState.backgroundBitmap.getHeight(),new Matrix(),
                true);

        // Picking an image resets opacity and valueF/valueH to 0 and sets the background type to 1
        // before the preview is updated.
        AppState.opacity=0;
        AppState.backgroundType= 1;
        PhotoFrameUtils.valueF=0;
        PhotoFrameUtils.valueH=0;
        ColorsView.effectImage.setImageBitmap(AppState.backgroundBitmap);

        // Switches the editor's static controls to image-background mode: the seek bars, effect
        // list and lock controls appear, the frame and colour lists are hidden, blur is reset to 0
        // and the colour picker is turned off.
        ColorsView.seekBarLayout.setVisibility(View.VISIBLE);
        ColorsView.frameScroll.setVisibility(View.INVISIBLE);
        ColorsView.colorScroll.setVisibility(View.INVISIBLE);
        ColorsView.bgLockButton.setVisibility(View.VISIBLE);
        ColorsView.effectScroll.setVisibility(View.VISIBLE);
        ColorsView.effectImage.setOnTouchListener(new EffectTouchListener());
        ColorsView.bgLockLayout.setVisibility(View.VISIBLE);
        ColorsView.blurSeekBar.setProgress(0);
        ColorsView.colorPickerActive=false;

        // dialog is only created in showCategoryDialog, so this must run while that dialog exists.
        dialog.dismiss();
        finish();
    }

    public void showCategoryDialog(String categoryId, String name) {
        // Stored for the later network callback, which saves and reloads the children for this id.
        this.categoryId = categoryId;
        dialog = new Dialog(this, R.style.dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.recycle);
        dialog.getWindow().setLayout(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        // A local view, separate from the activity's backButton field: it cancels only the dialog.
        LinearLayout backButton = dialog.findViewById(R.id.imgBack);
        txtTitle.setText(name);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The stored children are shown immediately so the list works offline; the server fetch
        // below can add to it later.
        childCategories = realmHelper.getAllFrameChildCategoryOffline(categoryId);
        childAdapter = new BackgroundAdapter (this, childCategories);
        childRecycler = dialog.findViewById(R.id.rvStickerMainCategory);
        childRecycler.setVisibility(View.VISIBLE);

        childRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        childRecycler.setHasFixedSize(true);
        childRecycler.setAdapter(childAdapter);

        if(PhotoFrameUtils.isNetworkAvailable(this)){
            fetchSubFrames();
        }
        dialog.show();
    }

    public boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {

            // Children are deleted first because a directory can only be deleted once empty; the
            // first failure stops the walk and returns false, leaving the rest in place.
            for (String child : fileOrDirectory.list()) {
                boolean success = deleteRecursive(new File(fileOrDirectory, child));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();

        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            // A null argument, or a path that is neither a file nor a directory, returns false.
            return false;
        }
    }
}
