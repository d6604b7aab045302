package com.example.photoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.example.photoframe.state.AppState;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.pic.master.cuttlefish.R;

/**
 * Refines a cut-out before it is composed: a dragged finger erases pixels to transparent, restore
 * brings back the picture it was given, and done hands the result to the editor chosen on the
 * Dashboard. It is opened by CutActivity (AppState.selectedBitmap), by Echo's erase
 * (PhotoFrameUtils.eraseRequested, AppState.photoBitmap) and by ColorsView's Back
 * (PhotoFrameUtils.backPressedFlag, AppState.backImageBitmap).
 */
public class ImageEditorActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    // Half the width of the eraser, in view pixels
    private static final float BRUSH_RADIUS = 20f;

    private ImageView editImage;
    private Bitmap receivedBitmap;
    private Bitmap editedBitmap;
    private Canvas editCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    /**
     * Kept because the static flag is cleared below, but done still needs to know whether Echo
     * opened this screen.
     */
    private boolean fromEchoErase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);
        editImage = findViewById(R.id.imgEditor);
        ToggleButton eraseButton = findViewById(R.id.btnErase);
        findViewById(R.id.btnRestore).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
        editImage.setOnTouchListener(this);

        // The flags are read once, so the next opening sees only what its own caller set
        fromEchoErase = PhotoFrameUtils.eraseRequested == 1;
        // The erase flag is checked first, so it wins if both flags are set.
        if (fromEchoErase) {
            receivedBitmap = AppState.photoBitmap;
        } else if (PhotoFrameUtils.backPressedFlag == 1) {
            receivedBitmap = AppState.backImageBitmap;
        } else {
            receivedBitmap = AppState.selectedBitmap;
        }
        PhotoFrameUtils.eraseRequested = 0;
        PhotoFrameUtils.backPressedFlag = 0;

        // CLEAR makes every covered pixel transparent whatever the paint colour. The round cap
        // makes dragged strokes end like the dot drawn on a press.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // eraseMode lives in AppState, so the toggle keeps its state across openings of this
        // screen.
        eraseButton.setChecked(AppState.eraseMode == 1);
        eraseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                AppState.eraseMode = checked ? 1 : 0;
            }
        });
        restore();
    }

    /**
     * Works on a mutable ARGB_8888 copy, so CLEAR can leave transparency and receivedBitmap is
     * never drawn into. Each restore starts again from it with a new bitmap and canvas.
     */
    private void restore() {
        editedBitmap = receivedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editCanvas = new Canvas(editedBitmap);
        editImage.setImageBitmap(editedBitmap);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false outside erase mode leaves the touch to other handlers.
        if (AppState.eraseMode != 1) {
            return false;
        }
        // Touch points are mapped from the view back to the bitmap through the image matrix and
        // the drawable's density scaling.
        Matrix toBitmap = new Matrix();
        editImage.getImageMatrix().invert(toBitmap);
        // For example, a 1000 px wide bitmap whose drawable reports an intrinsic width of 500
        // gives a factor of 2.
        toBitmap.postScale((float) editedBitmap.getWidth() / editImage.getDrawable().getIntrinsicWidth(),
                (float) editedBitmap.getHeight() / editImage.getDrawable().getIntrinsicHeight());
        float[] point = {event.getX(), event.getY()};
        toBitmap.mapPoints(point);
        // The brush keeps a 20 view pixel radius at any zoom, converted here to bitmap pixels.
        float radius = toBitmap.mapRadius(BRUSH_RADIUS);
        erasePaint.setStrokeWidth(radius * 2);
        // A press draws a dot, so a tap alone erases. Each move joins the previous point to this
        // one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editCanvas.drawCircle(point[0], point[1], radius, erasePaint);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            editCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
        }
        lastX = point[0];
        lastY = point[1];
        editImage.invalidate();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRestore:
                restore();
                break;
            case R.id.btnDone:
                Intent intent;
                if (PhotoFrameUtils.menuSelection == Dashboard.FEATURE_ECHO) {
                    // The edited bitmap itself is handed on, not a copy.
                    AppState.photoBitmap = editedBitmap;
                    intent = new Intent(this, Echo.class);
                    // The Echo below is recreated, so that it loads the new picture
                    if (fromEchoErase) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                } else {
                    AppState.backImageBitmap = editedBitmap;
                    intent = new Intent(this, ColorsView.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP returns to the existing Dashboard and finishes the screens above it.
        Intent intent = new Intent(this, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
