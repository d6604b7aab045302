package com.example.photoframe.touchimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The picture of the shape blur screen. It shows one version of the photo; the picked shape
 * (maskBitmap, an ALPHA_8 mask) is filled through paint's shader with the other version into
 * canvasBitmap, at the photo's own scale, and drawn over it. One finger moves the shape, two
 * scale and turn it.
 */
public class ShapeBlurView extends ImageView {
    public int selectedCategory;
    public int selectedShape = -1;
    public boolean shapeSelected;
    public boolean defaultMode = true;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Shader defaultShader;
    public Shader alternateShader;
    public Bitmap shapeBitmap;
    public Bitmap maskBitmap;
    public Bitmap canvasBitmap;
    public Canvas maskCanvas;
    // Width and centre of the shape in photo pixels, and its turn in degrees
    public float shapeWidth;
    public float shapeRotation;
    public float shapeX;
    public float shapeY;
    private final Matrix shapeMatrix = new Matrix();
    private float lastX, lastY, lastDistance, lastAngle;

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the shape back in the middle of the photo. */
    public void resetShape() {
        shapeX = canvasBitmap.getWidth() / 2f;
        shapeY = canvasBitmap.getHeight() / 2f;
    }

    /** Fills the shape with the current shader into canvasBitmap. */
    public void drawShape() {
        // Scales the mask's width to shapeWidth photo pixels; a 200-pixel mask with shapeWidth 400
        // scales by 2. Centring it on the origin first makes the scale and turn happen about the
        // shape's centre.
        float scale = shapeWidth / maskBitmap.getWidth();
        shapeMatrix.setTranslate(-maskBitmap.getWidth() / 2f, -maskBitmap.getHeight() / 2f);
        shapeMatrix.postScale(scale, scale);
        shapeMatrix.postRotate(shapeRotation);
        shapeMatrix.postTranslate(shapeX, shapeY);
        // The shader follows the bitmap's matrix; its inverse keeps the shader on the photo
        Matrix shaderMatrix = new Matrix();
        shapeMatrix.invert(shaderMatrix);
        // paint must already hold a shader before any draw.
        paint.getShader().setLocalMatrix(shaderMatrix);
        // The last frame's shape is wiped first, so only the current one remains.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawBitmap(maskBitmap, shapeMatrix, paint);
    }

    /** The picture as it is shown, at the photo's own size. */
    public Bitmap getPicture() {
        // A mutable copy, so saving never draws onto the bitmap on screen.
        Bitmap picture = ((BitmapDrawable) getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        if (shapeSelected) {
            drawShape();
            new Canvas(picture).drawBitmap(canvasBitmap, 0, 0, null);
        }
        return picture;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shapeSelected) {
            drawShape();
            // The image matrix places canvasBitmap exactly over the shown photo.
            canvas.drawBitmap(canvasBitmap, getImageMatrix(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shapeSelected) {
            // With no shape, the touch is not taken, and the rest of that gesture doesn't come
            // here either.
            return false;
        }
        // When the first finger lifts, the other one goes on moving the shape
        int kept = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        float[] point = {event.getX(kept), event.getY(kept)};
        Matrix toPhoto = new Matrix();
        getImageMatrix().invert(toPhoto);
        // Mapped into photo pixels, so drags change shapeX and shapeY in the units drawShape uses.
        toPhoto.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() == 1) {
                shapeX += point[0] - lastX;
                shapeY += point[1] - lastY;
            } else {
                shapeWidth *= distance(event) / lastDistance;
                shapeRotation += angle(event) - lastAngle;
            }
            invalidate();
        }
        // Updated on every event, down included, so the first move doesn't jump. The distance and
        // angle are only read during moves with two or more fingers.
        lastX = point[0];
        lastY = point[1];
        if (event.getPointerCount() > 1) {
            lastDistance = distance(event);
            lastAngle = angle(event);
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
