/*
 * Gets a photo from the camera or the gallery, decodes it into AppState.selectedBitmap and opens
 * CutActivity. onCreate styles the screen from the "From" extra and records the screen size in
 * AppState. Each button starts an activity for a result, and onActivityResult matches the request
 * code (100 for gallery, 101 for camera) to decode the image before handing over. A cancelled
 * pick, or a camera result that fails to load, leaves the user on this screen.
 */
package com.example.photoframe.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    Display display;
    Point displaySize;
    /**
     * Uri of the camera output, rebuilt after capture and cleared on a non-OK result.
     */
    private Uri photoUri;
    String source;
    ImageView bannerImage;
    Button cameraButton;
    Button galleryButton;

    private void findViews() {
        cameraButton = findViewById(R.id.btnCamera);
        galleryButton = findViewById(R.id.btnGallery);
        bannerImage = findViewById(R.id.imgBanner);
    }

    /**
     * Reads the "From" extra. "Frame" and "Echo" each select matching button and banner drawables;
     * any other value keeps the layout's own. The display size is also stored in AppState.
     */
    private void setupBanner() {
        source = getIntent().getStringExtra("From");

        display = getWindowManager().getDefaultDisplay();
        displaySize = new Point();
        display.getSize(displaySize);
        int screenWidth = displaySize.x;
        int screenHeight = displaySize.y;
        AppState.screenWidth = screenWidth;
        AppState.screenHeight = screenHeight;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (source.equals("Frame")) {
            cameraButton.setBackground(getResources().getDrawable(R.drawable.frame_camera_selector));
            galleryButton.setBackground(getResources().getDrawable(R.drawable.frame_gallery_selector));
            bannerImage.setBackgroundResource(R.drawable.frame_banner);
        } else if (source.equals("Echo")) {
            cameraButton.setBackground(getResources().getDrawable(R.drawable.echo_camera_selector));
            galleryButton.setBackground(getResources().getDrawable(R.drawable.echo_gallery_selector));
            bannerImage.setBackgroundResource(R.drawable.echo_banne);
        }

    }

    private void bindClicks() {
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
    }

    /**
     * Asks a camera app to write to photo.jpg at the external storage root. Up to KitKat a file
     * Uri is passed; later levels get a FileProvider Uri with the package name plus ".provider" as
     * authority. onActivityResult builds the same Uri again, since the camera writes to that file
     * and the result data is not read.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dir = Environment.getExternalStorageDirectory().getPath();
        File file = new File(dir, "photo.jpg");
        Uri tempURI;
        try {
            File photoFile = new File(file.toString());
            tempURI = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ?
                    Uri.fromFile(photoFile) :
                    FileProvider.getUriForFile(this,
                            getApplicationContext().getPackageName() + ".provider",
                            photoFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempURI);
            intent.putExtra("return-data", true);
            // Request code 101 routes the result to the camera case of onActivityResult.
            startActivityForResult(intent, 101);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.i("viewException", "cccccc::");
        }
    }

    private void pickFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");

        // Request code 100 routes the result to the gallery case of onActivityResult.
        startActivityForResult(photoPickerIntent, 100);
    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i("viewException", "Callll::");
        // Any non-OK result, such as a cancel, clears photoUri and keeps this screen open.
        if (resultCode != Activity.RESULT_OK) {
            photoUri = null;
            return;
        }

        switch (requestCode) {
            case 100:

                Uri selectedImage = intent.getData();
                String[] filePath = { MediaStore.Images.Media.DATA };

                // The gallery URI is resolved to a file path through the DATA column, and the file
                // is decoded at full size. Providers that give no path (cloud, documents) are read
                // through the URI instead.
                Cursor cursor = getContentResolver().query(selectedImage,filePath, null, null, null);
                String picturePath = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePath[0]);
                    if (columnIndex >= 0) picturePath = cursor.getString(columnIndex);
                }
                if (cursor != null) cursor.close();

                // Both routes decode at full size with no sampling. A failed decode leaves
                // selectedBitmap null and CutActivity still opens; it hides the crop area when
                // AppState.imageUri is also null.
                if (picturePath == null) {
                    try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                        AppState.selectedBitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppState.selectedBitmap = null;
                    }
                } else {
                    if (picturePath.contains("sdcard0")){
                        picturePath = picturePath.replace("sdcard0","emulated");
                    }
                    Log.i("viewFilepath1001",picturePath);
                    AppState.selectedBitmap = BitmapFactory.decodeFile(picturePath);
                }

                Intent i1 = new Intent(MainActivity.this.getApplication(), CutActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i1);
                finish();


                break;
            case 101:
                try {
                    // Rebuilds the Uri that launchCamera handed to the camera, then loads the
                    // written file through the content resolver.
                    String dir = Environment.getExternalStorageDirectory().getPath();
                    File file = new File(dir, "photo.jpg");
                    photoUri = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT ?
                            Uri.fromFile(file) :
                            FileProvider.getUriForFile(this,
                                    this.getPackageName() + ".provider",
                                    file);
                    Display display = getWindowManager().getDefaultDisplay();
                    final Point screenSize = new Point();
                    display.getSize(screenSize);
                    AppState.selectedBitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), photoUri);
                    Intent i = new Intent(MainActivity.this.getApplication(), CutActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to Dashboard with a slide transition and resets the PhotoFrameUtils menu state.
        Intent i = new Intent(this, Dashboard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        PhotoFrameUtils.menuSelection = 0;
        PhotoFrameUtils.menuPosition = 0;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCamera:
                launchCamera();
                break;
            case R.id.btnGallery:
                pickFromGallery();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested before the layout is set. findViews must run before setupBanner
        // and bindClicks, which use the buttons.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        findViews();
        setupBanner();
        bindClicks();

    }
}
