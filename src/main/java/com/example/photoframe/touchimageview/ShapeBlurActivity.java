package com.example.photoframe.touchimageview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.example.photoframe.activity.MyCreationActivity;
import com.example.photoframe.adapter.ShapeBlurCategoryAdapter;
import com.example.photoframe.adapter.ShapeBlurShapeAdapter;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shape blur: a photo from the gallery is shown blurred, with a picked shape showing it sharp (or
 * the other way round), and is saved into the creations folder. The strips' adapters read all
 * their data from the statics here.
 */
public class ShapeBlurActivity extends AppCompatActivity {
    // The category strip lists category 1 (angular shapes) first, then category 0 (round ones)
    public static int[] categoryIcons = {R.drawable.shape_blur_category_angular, R.drawable.shape_blur_category_round};
    public static int[] selectedCategoryIcons = {R.drawable.shape_blur_category_angular_selected, R.drawable.shape_blur_category_round_selected};
    /**
     * Reset to 0 on every onCreate. The adapters read it to know which row of shapeResources and
     * shapeThumbnails to show.
     */
    public static int currentCategory;
    public static int[][] shapeResources = {
            {R.drawable.shape_blur_circle, R.drawable.shape_blur_oval},
            {R.drawable.shape_blur_square, R.drawable.shape_blur_triangle}};
    public static int[][] shapeThumbnails = {
            {R.drawable.shape_blur_circle_thumb, R.drawable.shape_blur_oval_thumb},
            {R.drawable.shape_blur_square_thumb, R.drawable.shape_blur_triangle_thumb}};
    // The photo blurred, and the photo as it is
    public static Bitmap defaultBitmap;
    public static Bitmap alternateBitmap;
    public static ShapeBlurShapeAdapter shapeAdapter;
    public static RecyclerView shapeRecyclerView;
    public static ShapeBlurView blurView;

    private static final int PICK_PHOTO = 100;
    /**
     * The longer side is divided by this and the result truncated. For example, 4000 x 3000 gives
     * 2, about 2000 x 1500, while 3000 x 2000 gives 1, so the photo stays full size. The decoder
     * also rounds the sample size down to a power of two.
     */
    private static final int MAX_PHOTO_SIDE = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_blur);
        blurView = findViewById(R.id.shapeBlurView);
        currentCategory = 0;

        RecyclerView categoryRecyclerView = findViewById(R.id.rvShapeBlurCategory);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(new ShapeBlurCategoryAdapter(this, categoryRecyclerView));
        shapeRecyclerView = findViewById(R.id.rvShapeBlurShape);
        shapeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shapeAdapter = new ShapeBlurShapeAdapter(this, shapeRecyclerView);
        shapeRecyclerView.setAdapter(shapeAdapter);

        findViewById(R.id.btnShapeBlurSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setType("image/*");
        // The picker opens each time the screen is created. Its answer comes back through
        // onActivityResult.
        startActivityForResult(pick, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request are ignored.
        if (requestCode != PICK_PHOTO) {
            return;
        }
        // The data is read only on RESULT_OK. A cancelled pick, or a photo that can't be read,
        // gives null.
        Bitmap photo = resultCode == Activity.RESULT_OK ? loadPhoto(data.getData()) : null;
        if (photo == null) {
            // Nothing to blur without a photo: back to the Dashboard
            finish();
            return;
        }
        alternateBitmap = photo;
        defaultBitmap = blur(photo);
        // Both shaders wrap a bitmap at the photo's own size, so the shape's photo-pixel
        // coordinates line up with either. CLAMP stretches the edge pixels past the bitmap.
        blurView.defaultShader = new BitmapShader(alternateBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        blurView.alternateShader = new BitmapShader(defaultBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Must match the photo's size, because ShapeBlurView draws the shape into it in photo
        // pixels.
        blurView.canvasBitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        blurView.shapeSelected = false;
        // A new photo starts with no shape picked. The shape strip is then redrawn for it.
        blurView.selectedShape = -1;
        blurView.setImageBitmap(alternateBitmap);
        shapeAdapter.notifyDataSetChanged();
    }

    /** Decodes the picked photo, sampled down when its longer side is past MAX_PHOTO_SIDE. */
    private Bitmap loadPhoto(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        // If the first decode can't read the bounds, they stay below MAX_PHOTO_SIDE, so the size
        // is 1 and the second decode gives null too.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_PHOTO_SIDE);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            // A stream that can't be opened or read counts as no photo.
            return null;
        }
    }

    /** Halving four times averages the photo down, and doubling back up smooths it out. */
    private static Bitmap blur(Bitmap photo) {
        Bitmap blurred = photo;
        for (int shift = 1; shift <= 4; shift++) {
            blurred = Bitmap.createScaledBitmap(blurred, Math.max(1, photo.getWidth() >> shift), Math.max(1, photo.getHeight() >> shift), true);
        }
        for (int shift = 3; shift >= 0; shift--) {
            blurred = Bitmap.createScaledBitmap(blurred, Math.max(1, photo.getWidth() >> shift), Math.max(1, photo.getHeight() >> shift), true);
        }
        return blurred;
    }

    private void save() {
        // If the folder can't be made, the FileOutputStream fails and the toast is shown.
        File directory = new File(Environment.getExternalStorageDirectory() + getString(R.string.directory));
        directory.mkdirs();
        // Names go down to the second, so two saves within one second write to the same file.
        File file = new File(directory, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            blurView.getPicture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.shape_blur_not_saved, Toast.LENGTH_LONG).show();
            return;
        }
        // Scanning lists the new file in the gallery. The creations screen then replaces this one.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        startActivity(new Intent(this, MyCreationActivity.class));
        finish();
    }
}
