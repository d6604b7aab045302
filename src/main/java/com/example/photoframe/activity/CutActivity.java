/*
 * Lets the user trace a freehand shape over a photo and cut it out, keeping either the inside or
 * the outside of that shape. onCreate finds the views, setupImage takes the source from AppState
 * (a URI that is decoded and downsampled here, or a bitmap that is already decoded), scales it to
 * the screen and places it in a CropView, and setListeners wires the reset, rotate, done and close
 * buttons. currentBitmap is the working image: rotation replaces it and cropping reads from it,
 * while CropView.points holds the traced outline. Done builds croppedBitmap, stores it in
 * AppState.selectedBitmap and opens ImageEditorActivity.
 */
package com.example.photoframe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.photoframe.application.ActivityHelper;
import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.example.photoframe.view.CropView;
import com.pic.master.cuttlefish.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class CutActivity extends AppCompatActivity implements View.OnClickListener {
    static Bitmap previewBitmap;
    /**
     * Result of CropView.isCropInside at the last Done tap; true keeps the inside of the traced
     * shape and false keeps the outside.
     */
    boolean cropResult;
    ActivityHelper helper;
    DisplayMetrics displayMetrics;
    StrictMode.VmPolicy.Builder vmPolicyBuilder;
    PrintStream out;
    StringBuilder debugBuilder;
    /**
     * Total angle of the working image after taps on rotate (0, 90, 180 or 270); the bitmap itself
     * is turned by a fixed 90 on each tap.
     */
    int rotationDegrees = 0;
    int mode = 0;
    float density;
    int screenSize;
    private ImageView closeViewImage;
    private Animation blinkAnimation1, zoomInAnimation, blinkAnimation;
    private int bitmapWidth, bitmapHeight;
    private int viewWidth, viewHeight, screenWidth, screenHeight;
    /**
     * Working image shown in the crop area: the source scaled to the screen, then replaced by each
     * rotation. saveCroppedImage draws from it.
     */
    private Bitmap currentBitmap;
    /**
     * Output of saveCroppedImage, read by the Done handler right after it is filled.
     */
    public static Bitmap croppedBitmap;
    private RelativeLayout rootLayout, cropItLayout, closeViewLayout, rl1Layout;
    private LinearLayout resetLayout, doneLayout, rotateLayout, closeLayout;
    private ImageView ourImage;
    private ImageView showImage;
    private CropView cropView;
    private boolean enabled = false;
    int selectedIndex = 0;
    private static boolean rotationApplied;
    /**
     * Scale applied by rotateImage when AppState.scaleOnRotate is 1; the rotate handler sets it to
     * 1.5 or 2 depending on the step.
     */
    private float scaleFactor = 1.5f;

    /**
     * Decodes the image at the URI in three passes over fresh streams: EXIF orientation, then
     * bounds only, then pixels. Returns null when a stream can't be opened or read.
     */
    private Bitmap loadBitmap(Uri selectedImage) {
        Bitmap bm = null;
        int sampleSize = 1;
        int orientation = 1;
        InputStream in;
        try {
            in = this.getContentResolver().openInputStream(selectedImage);
            // The stream form of ExifInterface is used on API levels above M; older levels read
            // EXIF from the URI's path instead.
            ExifInterface exif = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? new ExifInterface(in) : new ExifInterface(selectedImage.getPath());
            orientation = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            // Reading EXIF from the stream used it up, so the bounds are read from a fresh one
            in.close();
            in = this.getContentResolver().openInputStream(selectedImage);
            BitmapFactory.Options dbo = new BitmapFactory.Options();
            dbo.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, dbo);
            in.close();

            // Grow the sample size until the decoded image stays under about two megapixels
            while ((dbo.outWidth * dbo.outHeight) * (1 / Math.pow(sampleSize, 2)) > 2000000) {
                sampleSize++;
            }

            in = this.getContentResolver().openInputStream(selectedImage);
            // The loop stops at the first size that fits, and this branch then backs off one step.
            // For 4000x3000 (12 MP) the loop stops at 3 (12M/9 ≈ 1.33M), so the decode uses 2 and
            // gives 2000x1500 (3 MP). Any image above 2 MP enters here, even when the decrement
            // brings the size back to 1.
            if (sampleSize > 1) {
                sampleSize--;

                BitmapFactory.Options bfo = new BitmapFactory.Options();
                bfo.inSampleSize = sampleSize;
                bm = BitmapFactory.decodeStream(in, null, bfo);
                in.close();
                double iw = bm.getWidth();
                double ih = bm.getHeight();
                double ratio = iw / ih;
                Math.sqrt(2000000 / ratio);
                // EXIF orientation is applied in this branch through rotateBitmap; the full-size
                // branch below returns the decode as it is.
                if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
                    bm = rotateBitmap(bm,180);

                } else if(orientation == ExifInterface.ORIENTATION_ROTATE_90){
                    bm = rotateBitmap(bm,90);
                } else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
                    bm = rotateBitmap(bm,270);
                } else {
                    System.gc();
                }

            } else {
                // Images of 2 MP or less are decoded at full size.
                bm = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (IOException e) {
            bm = null;
        }
        return bm;
    }
    /**
     * Returns a rotated copy and recycles the input, so callers must replace their reference with
     * the result and not touch the old bitmap again.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int degree)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return bmp;
    }

    /**
     * Chooses the source. With neither AppState.imageUri nor AppState.selectedBitmap set, the crop
     * area is hidden. A decoded bitmap is used when there is no URI; otherwise the URI is decoded
     * and the result is also stored back in AppState.selectedBitmap. Either way the image is
     * scaled against the larger screen dimension and shown through refreshCropView.
     */
    private void setupImage() {
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        blinkAnimation1 = AnimationUtils.loadAnimation(this, R.anim.blink1);
        helper = new ActivityHelper(this);
        vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        displayMetrics = this.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            vmPolicyBuilder.detectFileUriExposure();

        if (AppState.imageUri == null && AppState.selectedBitmap == null) {
            rl1Layout.setVisibility(View.GONE);

        } else {

            if (AppState.imageUri == null) {
                currentBitmap = AppState.selectedBitmap;
                bitmapWidth = currentBitmap.getWidth();
                bitmapHeight = currentBitmap.getHeight();

                out = System.out;
                debugBuilder = new StringBuilder();
                debugBuilder.append("width.height");
                debugBuilder.append(bitmapWidth);
                debugBuilder.append("ff");
                debugBuilder.append(bitmapHeight);
                out.println(debugBuilder.toString());

                closeViewLayout.setOnClickListener(this);
                rootLayout.setVisibility(View.INVISIBLE);
                displayMetrics = this.getResources().getDisplayMetrics();
                viewWidth = displayMetrics.widthPixels;
                viewHeight = displayMetrics.heightPixels;
                density = this.getResources().getDisplayMetrics().density;
                screenSize = viewWidth;
                screenSize = viewHeight;

                // The larger screen dimension is the limit; for example, a 1080x1920 screen passes
                // 1920 to scaleBitmap.
                if (viewWidth > viewHeight) {
                    currentBitmap = scaleBitmap(currentBitmap, viewWidth);

                } else {
                    currentBitmap = scaleBitmap(currentBitmap, viewHeight);
                }
                // refreshCropView below builds another CropView and attaches that one to the
                // layout.
                cropView = new CropView(this, currentBitmap);
            } else {

                AppState.selectedBitmap = loadBitmap(AppState.imageUri);
                // A URI that can't be read leaves nothing to crop, as with no image at all.
                if (AppState.selectedBitmap == null) {
                    rl1Layout.setVisibility(View.GONE);
                    return;
                }
                currentBitmap = AppState.selectedBitmap;

                bitmapWidth = currentBitmap.getWidth();
                bitmapHeight = currentBitmap.getHeight();
                out = System.out;
                debugBuilder = new StringBuilder();
                debugBuilder.append("width.height");
                debugBuilder.append(bitmapWidth);
                debugBuilder.append("ff");
                debugBuilder.append(bitmapHeight);
                out.println(debugBuilder.toString());

                closeViewLayout.setOnClickListener(this);
                rootLayout.setVisibility(View.INVISIBLE);
                displayMetrics = this.getResources().getDisplayMetrics();
                viewWidth = displayMetrics.widthPixels;
                viewHeight = displayMetrics.heightPixels;
                density = this.getResources().getDisplayMetrics().density;
                screenSize = viewWidth;
                screenSize = viewHeight;
                if (viewWidth > viewHeight) {
                    currentBitmap = scaleBitmap(currentBitmap, viewWidth);

                } else {
                    currentBitmap = scaleBitmap(currentBitmap, viewHeight);
                }
                cropView = new CropView(this, currentBitmap);
            }
            refreshCropView();
            rl1Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each handler does nothing while AppState.selectedBitmap is null, except close, which always
     * offers the exit dialog.
     */
    private void setListeners() {
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the outline and rebuilds the CropView over the current image; an
                // earlier rotation is kept.
                if (AppState.selectedBitmap != null) {
                    ourImage.setImageBitmap(null);
                    cropView.reset();
                    refreshCropView();
                }
            }
        });
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppState.selectedBitmap != null) {
                    // These AppState flags are set even when there is no outline and the snackbar
                    // is shown.
                    AppState.rotationStep = 0;
                    AppState.cropDone = 1;

                    // An empty outline has nothing to cut, and saveCroppedImage needs at least one
                    // point because it starts the path at index 0.
                    if (CropView.points.size() == 0) {
                        Snackbar snackbar = Snackbar.make(rootLayout, "Please Crop it", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    } else {
                        // isCropInside chooses the mode: true keeps the pixels inside the shape,
                        // false keeps those outside it.
                        cropResult = CropView.isCropInside();
                        saveCroppedImage(cropResult);
                        AppState.selectedBitmap = croppedBitmap;
                        AppState.editorMode = 0;
                        AppState.fromCut = 1;
                        Intent intent = new Intent(CutActivity.this, ImageEditorActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        rotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collection is requested before rotateImage allocates another full copy of the
                // image.
                forceGc();

                if (AppState.selectedBitmap != null) {
                    // rotationStep cycles 0→1→2→3→0 and records the total angles 90, 180, 270,
                    // 0. currentBitmap is already turned by the earlier taps, so each tap turns
                    // it one more quarter.
                    if (AppState.rotationStep == 0) {
                        AppState.rotationStep = 1;
                        rotationDegrees = 90;
                        scaleFactor = 1.5f;
                    } else if (AppState.rotationStep == 1) {
                        AppState.rotationStep = 2;
                        rotationDegrees = 180;
                        scaleFactor = 2f;
                    } else if (AppState.rotationStep == 2) {
                        AppState.rotationStep = 3;
                        rotationDegrees = 270;
                        scaleFactor = 1.5f;
                    } else if (AppState.rotationStep == 3) {
                        AppState.rotationStep = 0;
                        rotationDegrees = 0;
                        scaleFactor = 2f;
                    }

                    ourImage.setImageBitmap(null);
                    cropView.reset();

                    if (currentBitmap != null) {
                        // The fixed 90 turns the already rotated bitmap one more quarter.
                        // refreshCropView then resizes the container because width and height have
                        // swapped.
                        currentBitmap = rotateImage(currentBitmap, 90);
                        refreshCropView();
                    }
                }

            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showExitDialog();

            }
        });
    }

    /**
     * YES returns to Dashboard and ends this screen; NO only dismisses the dialog.
     */
    private void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(CutActivity.this);
        alert.setTitle("Exit");
        alert.setMessage("Are you sure you want to Leave?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                Intent intent = new Intent(CutActivity.this, Dashboard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }

    /**
     * Must run before setupImage and setListeners, which use these fields.
     */
    private void findViews() {

        resetLayout = findViewById(R.id.reset);
        cropItLayout = findViewById(R.id.crop_it);
        closeViewLayout = findViewById(R.id.closeView);
        closeViewImage = findViewById(R.id.CloseView);
        showImage = findViewById(R.id.show);
        ourImage = findViewById(R.id.our_image);
        rootLayout = findViewById(R.id.rootRelative);
        rotateLayout = findViewById(R.id.rotate);
        rl1Layout = findViewById(R.id.rl1);
        doneLayout = findViewById(R.id.done);
        closeLayout = findViewById(R.id.llClose);

    }

    /**
     * Sizes the crop container to the bitmap and puts a fresh CropView in place of the earlier one.
     */
    private void refreshCropView() {
        // The container is sized in pixels to the bitmap, so after a quarter turn its width and
        // height swap along with the image's.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropItLayout.getLayoutParams();
        params.height = currentBitmap.getHeight();
        params.width = currentBitmap.getWidth();
        cropItLayout.setLayoutParams(params);
        cropView = new CropView(this, currentBitmap);
        // Removing the old views first keeps a single CropView in the container.
        cropItLayout.removeAllViews();
        cropItLayout.addView(cropView);
    }


    /**
     * Rotates currentBitmap (the caller passes that same bitmap as adjusted) by toRotate degrees
     * and, when AppState.scaleOnRotate is 1, scales it by scaleFactor. For example, 1000x800
     * turned 90 with factor 1.5 comes out at about 1200x1500, because createBitmap sizes the
     * result to the transformed bounds.
     */
    public Bitmap rotateImage(Bitmap adjusted, float toRotate) {
        rotationApplied = true;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-currentBitmap.getWidth() / 2, -adjusted.getHeight() / 2);
        matrix.setRotate(toRotate);
        if (AppState.scaleOnRotate == 1) {
            matrix.postScale(scaleFactor, scaleFactor);
        }
        return Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), matrix, true);
    }

    /**
     * Fits the image inside a fraction of imageMaxSize and keeps its aspect ratio.
     */
    public Bitmap scaleBitmap(Bitmap ogBitmap, int imageMaxSize) {
        int width;
        int height;
        float bitmapRatio = (float) ogBitmap.getWidth() / (float) ogBitmap.getHeight();
        // The longer side is sized to a fraction of imageMaxSize, the other side keeps the ratio
        if (bitmapRatio > 1) {
            // Landscape case. For example, 4000x3000 with a limit of 1920 gives a width of 1066
            // (1920/1.8) and a height of (int)(1066.67/1.333) = 800.
            float scaledWidth = imageMaxSize / 1.8f;
            width = (int) scaledWidth;
            height = (int) (scaledWidth / bitmapRatio);

        } else {
            // Portrait or square case. For example, 3000x4000 with a limit of 1920 gives a height
            // of 1371 (1920/1.4) and a width of (int)(1371.43*0.75) = 1028.
            float scaledHeight = imageMaxSize / 1.4f;
            height = (int) scaledHeight;
            width = (int) (scaledHeight * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(ogBitmap, width, height, true);
    }

    /**
     * Requests finalization and garbage collection; the runtime treats these calls as hints.
     */
    public void forceGc() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * The path starts at the first traced point and is filled with a blurred mask. The bitmap is
     * then drawn so that the mode keeps pixels either inside or outside that shape. The output is viewport sized, not bitmap sized.
     */
    public void saveCroppedImage(boolean keepInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The output has the screen's pixel size, taken in setupImage, and the working image's
        // config. Where the kept region is empty, the output stays transparent.
        Bitmap finalBitmap = Bitmap.createBitmap(viewWidth, viewHeight, currentBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);
        Paint paint = new Paint();
        // A blur of radius 70 pixels on the mask softens the shape's edge, so the cut fades out
        // over that distance instead of ending sharply.
        MaskFilter shadowEffect = new BlurMaskFilter(70f, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(shadowEffect);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
        // The loop starts at 0 and repeats the first point; a filled path closes itself back to
        // its start.
        for (int i = 0; i < CropView.points.size(); i++) {
            path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
        }
        System.out.println("points" + CropView.points.size());
        // The shape is drawn first, so its alpha becomes the destination that the transfer mode
        // tests the bitmap against.
        canvas.drawPath(path, paint);
        if (keepInside) {
            // SRC_IN keeps bitmap pixels where the shape has alpha; SRC_OUT keeps them where it
            // has none.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(currentBitmap, 0, 0, paint);
        croppedBitmap = finalBitmap;
    }

    @Override
    public void onBackPressed() {
        PhotoFrameUtils.menuSelection = 0;
        PhotoFrameUtils.menuPosition = 0;
        Intent intent = new Intent(CutActivity.this, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The hint layout registered in setupImage hides itself when tapped.
        if (v.getId() == R.id.closeView) {
            closeViewLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the framework saved, view state included, so a
        // recreated screen is rebuilt from AppState in onCreate alone.
        outState.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String str = "";
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recreate();
            str = "LANDSCAPE";
        } else {
            recreate();
            str = "PORTRAIT";
        }
        Log.e("On Config Change", str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut2);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        findViews();
        setupImage();
        setListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
