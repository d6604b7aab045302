package com.example.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.example.photoframe.collagelib.ShapeCollageActivity;
import com.example.photoframe.touchimageview.ShapeBlurActivity;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

/**
 * Home screen: SplashActivity opens it and the other screens return to it on Back. The chosen
 * feature is recorded in PhotoFrameUtils.menuSelection / menuPosition for the screens after it.
 */
public class Dashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stored in PhotoFrameUtils.menuSelection. ImageEditorActivity's done button sends the picture
     * to Echo only when the value equals FEATURE_ECHO; any other value goes to ColorsView.
     */
    public static final int FEATURE_FRAME = 1;
    public static final int FEATURE_ECHO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // added throws.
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
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.btnCollage:
                startActivity(new Intent(this, ShapeCollageActivity.class));
                break;
            case R.id.btnShapeBlur:
                startActivity(new Intent(this, ShapeBlurActivity.class));
                break;
        }
    }

    /**
     * The statics are written before the start, so MainActivity and the screens after it find them
     * already set. The "From" extra carries the same choice as a name.
     */
    private void openFeature(int feature, int position, String from) {
        PhotoFrameUtils.menuSelection = feature;
        PhotoFrameUtils.menuPosition = position;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("From", from);
        startActivity(intent);
    }
}
