package com.example.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

/**
 * Home screen: SplashActivity opens it and the other screens return to it on Back. The chosen
 * feature is recorded in PhotoFrameUtils.menuSelection / menuPosition for the screens after it.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener {

    public static final int FEATURE_FRAME = 1;
    public static final int FEATURE_ECHO = 2;

    // The screens are named rather than linked, since each of them returns here
    private static final String MAIN_SCREEN = "com.example.photoframe.activity.MainActivity";
    private static final String CREATION_SCREEN = "com.example.photoframe.activity.MyCreationActivity";
    private static final String COLLAGE_SCREEN = "com.example.photoframe.collagelib.ShapeCollageActivity";
    private static final String SHAPE_BLUR_SCREEN = "com.example.photoframe.touchimageview.ShapeBlurActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.btnFrame).setOnClickListener(this);
        findViewById(R.id.btnEcho).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
        findViewById(R.id.btnCollage).setOnClickListener(this);
        findViewById(R.id.btnShapeBlur).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFrame:
                openFeature(FEATURE_FRAME, 0, "Frame");
                break;
            case R.id.btnEcho:
                openFeature(FEATURE_ECHO, 1, "Echo");
                break;
            case R.id.btnMyCreation:
                startActivity(new Intent().setClassName(this, CREATION_SCREEN));
                break;
            case R.id.btnCollage:
                startActivity(new Intent().setClassName(this, COLLAGE_SCREEN));
                break;
            case R.id.btnShapeBlur:
                startActivity(new Intent().setClassName(this, SHAPE_BLUR_SCREEN));
                break;
        }
    }

    private void openFeature(int feature, int position, String from) {
        PhotoFrameUtils.menuSelection = feature;
        PhotoFrameUtils.menuPosition = position;
        Intent intent = new Intent().setClassName(this, MAIN_SCREEN);
        intent.putExtra("From", from);
        startActivity(intent);
    }
}
