/*
 * Models one cell of a shape collage: a polygon or frame-effect shape through which a bitmap is
 * drawn under an image matrix that can be panned, zoomed, rotated and flipped. A constructor
 * builds the clip path from local vertices shifted by the cell offset, then initialize snapshots
 * that path, computes bounds, creates the paints, places the image and sets scale limits. draw
 * paints the mask into an off-screen layer and then draws the bitmap with SRC_IN, so the image
 * shows only inside the mask; an outline stroke can follow. Edits such as applyAction, translate,
 * rotate and the scale methods change imageMatrix, then clampScale and clampToBounds pull it back
 * inside minScale..maxScale and the cell bounds. How much is clamped depends on compact and the
 * static ShapeCollageActivity.clampImages flag, while insetShape shrinks the clip path to leave
 * gaps between cells.
 */
package com.example.photoframe.collagelib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import com.example.photoframe.shapes.FrameEffect;

/**
 * Many fields are scratch buffers reused across calls (touchPoints, centerPoints, tempBounds,
 * matrixValues, centerPoint), so an array or point returned from one method is overwritten by the
 * next call that uses the same buffer.
 */
public class CollageItem {
    /**
     * Vertices are in cell-local coordinates; offsetX/offsetY are added only to the built paths.
     * rebuildClipPath needs at least one vertex and buildOutlinePath needs at least two, because
     * it reads vertices[1].
     */
    public PointF[] vertices;
    int[] shapeColors;
    /**
     * Maps bitmap pixel coordinates (0..bitmapWidth, 0..bitmapHeight) to canvas coordinates; edits
     * post-multiply it, so each new step is applied in canvas space after the existing transform.
     */
    public Matrix imageMatrix;
    /**
     * Area of clipPath limited to the bounds rectangle with its edges truncated to ints; it is
     * rebuilt in setVertices and initialize but not in insetShape.
     */
    public Region clipRegion;
    /**
     * Current bounding box of clipPath in canvas coordinates; it shrinks after insetShape and is
     * the target for fitting, clamping and frame-effect drawing.
     */
    public RectF bounds;
    /**
     * Recomputed on every draw as the mapped bitmap rectangle and used as the saveLayer area.
     */
    public RectF layerBounds = new RectF();

    /**
     * Replaces the vertices and rebuilds the existing path object in place, then recomputes bounds
     * and clipRegion; imageMatrix, originalPath and initialBounds are left as they were.
     */
    public void setVertices(PointF[] vertices) {
        this.vertices = vertices;
        rebuildClipPath(true);
        // Vertices are local, so without this offset the path would sit at the canvas origin
        // instead of at the cell position.
        clipPath.offset(this.offsetX, this.offsetY);
        clipPath.computeBounds(bounds, true);
        if (ShapeCollageActivity.clampImages) {
            clipRegion = new Region();
            // The (int) casts truncate, so a right edge of 100.7 becomes 100 and the last partial
            // pixel column lies outside the region.
            clipRegion.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        } else {
            clipRegion = new Region();
            clipRegion.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        }
    }

    /**
     * With statics true and an existing path, the same Path object is reset and refilled, so
     * anything holding a reference to clipPath sees the new outline; otherwise a new Path is
     * allocated. EVEN_ODD fill leaves overlapping parts of a self-intersecting vertex list
     * unfilled.
     */
    void rebuildClipPath(boolean statics) {
        if (statics && this.clipPath != null) {
            clipPath.reset();
        } else {
            clipPath = new Path();
        }
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        // An empty vertex array throws here.
        clipPath.moveTo(vertices[0].x, vertices[0].y);
        for (int i = 1; i < vertices.length; ++i) {
            Log.e("f", "i = " + i);
            clipPath.lineTo(vertices[i].x, vertices[i].y);
        }
        clipPath.lineTo(vertices[0].x, vertices[0].y);
        clipPath.close();
    }

    // vertex path
    Path clipPath;

    // saved vertex path
    Path originalPath;

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    /**
     * Caches the new dimensions so geometry still works after the bitmap is recycled. Unless
     * preserveWhenListFetch is set, the image is refitted: with clampImages off it covers
     * initialBounds, with it on it covers the current bounds. The guide paths are not rebuilt for
     * the new size.
     */
    public void setSourceBitmap(Bitmap b, boolean preserveWhenListFetch) {
        this.sourceBitmap = b;
        bitmapWidth = b.getWidth();
        bitmapHeight = b.getHeight();
        if (!preserveWhenListFetch) {
            fitImageInto(!ShapeCollageActivity.clampImages);
        }
    }

    private Bitmap sourceBitmap;

    int bitmapWidth;
    int bitmapHeight;

    /**
     * Size hint taken from the area argument; it sizes the dash stroke, the handles and the base
     * stroke width, and updateHandles replaces a non-positive value with 720.
     */
    int targetSize;

    /**
     * Scratch rectangle reused by insetClipPath.
     */
    RectF insetBounds = new RectF();
    private static final String TAG = "f";
    // index into FrameEffect.EFFECTS
    int shapeIndex = -1;


    /**
     * 5 draws the mask with FrameEffect.EFFECTS[shapeIndex]; 3 uses the overlay bitmap as mask
     * when there is one; 1 and 4 inset with buildOutlinePath (4 with double the amount); 2 insets
     * as a rectangle; every other value scales originalPath.
     */
    int shapeType;
    /**
     * Outline stroke; draw re-reads its width and colour from FrameEffect on every call.
     */
    Paint strokePaint;
    /**
     * Its SRC_IN mode keeps bitmap pixels only where the mask has already put alpha into the
     * layer.
     */
    Paint bitmapPaint;
    Paint overlayPaint;
    /**
     * pathPaint fills the clip path as the mask with rounded corners; clearPaint erases the cell
     * shape from the canvas in the clipCanvas pass. Both are recreated in initialize.
     */
    private Paint pathPaint, clearPaint;

    private Paint debugPaint;

    /**
     * Used by computeOffsetVertex to spot edges lying on the right and bottom canvas borders.
     */
    int canvasWidth;

    int canvasHeight;


    /**
     * Added to the clip and outline paths, never to the stored vertices.
     */
    int offsetX;    //offset of x,
    int offsetY;    //offset of y [,can be negative]

    /**
     * Scratch matrix for the path scaling in insetShape.
     */
    Matrix transformMatrix;
    /**
     * Compact items get looser limits (minimum half the fit scale, maximum twice it), are shrunk
     * by Layout.compactScale in centerImage, and skip bounds clamping in translate and
     * applyAction.
     */
    boolean compact;
    /**
     * Clip bounds as first computed in initialize, before any inset; it is the reference for path
     * scaling, the frame clear pass and overlayBaseMatrix.
     */
    RectF initialBounds;
    /**
     * Filtered paint used only for the unclipped bitmap in drawControls.
     */
    Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Mask for shape type 3; draw checks it for null and recycled before use.
     */
    private Bitmap overlayBitmap;
    /**
     * overlayBaseMatrix fits the overlay into initialBounds for the clear pass; overlayMatrix fits
     * it into the current bounds for the mask.
     */
    Matrix overlayBaseMatrix = new Matrix();
    private Matrix overlayMatrix = new Matrix();
    /**
     * Guide lines are in bitmap coordinates and are drawn under imageMatrix, so they rotate and
     * scale with the image.
     */
    Path horizontalGuide;
    Path verticalGuide;
    /**
     * Styled only when initialize runs with its scale flag set.
     */
    Paint dashPaint = new Paint();

    /**
     * 8 until updateHandles sets it to targetSize / 120.
     */
    float baseStrokeWidth = 8f;
    /**
     * When true, computeOffsetVertex uses the turn direction at each corner and may mirror the
     * offset vertex outward.
     */
    boolean flipped = false;

    /**
     * The compact flag is also passed as initialize's scale argument, so compact items go through
     * setupLayout (centred, rotated by rotationOffsets[rotationId], dash guides built) and others
     * are fitted. In that case rotationId must be 0..8, and bitmap must be non-null because its
     * size is read at once.
     */
    public CollageItem(PointF[] vertices, Bitmap bitmap, int[] shapeColors, int offsetX, int offsetY, boolean compact, int rotationId, boolean mirror, Bitmap xHandle, Bitmap yHandle, final int area, int type, boolean flipped, int canvasWidth, int canvasHeight) {
        this.vertices = vertices;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.xHandle = xHandle;
        this.yHandle = yHandle;
        this.targetSize = area;
        this.compact = compact;
        this.flipped = flipped;
        // clipPath is still null here, so a new Path is allocated.
        rebuildClipPath(false);
        clipPath.offset((float) offsetX, (float) offsetY);

        this.shapeColors = shapeColors;
        sourceBitmap = bitmap;
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();


        this.shapeType = type;

        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;

        initialize(compact, rotationId, false, 0, 0);
    }


    /**
     * The source bitmap is recycled, so draw, which draws it without a check, must not be called
     * afterwards; drawControls skips a recycled bitmap.
     */
    public void recycleBitmaps() {
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }

        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap = null;
        }

    }

    //create an item drawn with a frame effect shape
    public CollageItem(PointF[] vertices, Bitmap bitmap, int[] shapeColors, int offsetX, int offsetY, boolean compact, int rotationId, boolean mirror, Bitmap xHandle, Bitmap yHandle, final int area, boolean flipped, int shapeId, int canvasWidth, int canvasHeight) {
        // Same setup as the other constructor, but the type is fixed to 5 and shapeId indexes
        // FrameEffect.EFFECTS; an out-of-range id fails when draw indexes the array.
        android.util.Log.i("BITMAP", "BITMAP value ::::::::::::::" + bitmap);

        this.vertices = vertices;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.xHandle = xHandle;
        this.yHandle = yHandle;
        this.targetSize = area;
        this.compact = compact;
        this.flipped = flipped;
        rebuildClipPath(false);
        clipPath.offset((float) offsetX, (float) offsetY);

        this.shapeColors = shapeColors;
        sourceBitmap = bitmap;
        bitmapWidth = sourceBitmap.getWidth();
        bitmapHeight = sourceBitmap.getHeight();

        this.shapeType = 5;
        this.shapeIndex = shapeId;


        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;

        initialize(compact, rotationId, false, 0, 0);

    }

    /**
     * Takes the larger of the width and height ratios so the scaled bitmap covers the target
     * completely. Example: target 300x200, bitmap 600x800 gives 0.5 and 0.25, returns 0.5, so the
     * image becomes 300x400 and overflows vertically.
     */
    private float scaleToFit(RectF bounds) {
        float widthScale = bounds.width() / bitmapWidth;
        float heightScale = bounds.height() / bitmapHeight;
        return widthScale < heightScale ? heightScale : widthScale;
    }

    /**
     * Tilt in degrees picked by rotationId in setupLayout; nine entries, so valid ids are 0..8.
     */
    static final int[] rotationOffsets = new int[]{13, -13, -7, -12, 11, 8, -9, 10, 9};

    /**
     * With full set, the current matrix is kept and only shifted vertically when no corner of the
     * image lies inside the screenWidth × screenHeight area. Without it, the image is centred,
     * rotated and the control paints are set up.
     */
    private void setupLayout(int rotationId, boolean full, int screenWidth, int screenHeight) {

        // The full branch keeps the current matrix and only moves it vertically when no mapped
        // corner lies in the screen rectangle.
        if (full) {
            float[] srcPoints = new float[8];
            int w = bitmapWidth, h = bitmapHeight;
            srcPoints[0] = 0f;
            srcPoints[1] = 0f;
            srcPoints[2] = w;
            srcPoints[3] = 0f;
            srcPoints[4] = w;
            srcPoints[5] = h;
            srcPoints[6] = 0f;
            srcPoints[7] = h;

            // Maps the four bitmap corners into canvas space as x,y pairs.
            imageMatrix.mapPoints(srcPoints);

            // is a point of the image inside the target bounds?
            RectF screen = new RectF(offsetX, offsetY, offsetX + screenWidth, offsetY + screenHeight);
            // The screen rectangle is shifted by the cell offset; an image that spans the whole
            // screen without any corner inside it counts as outside.
            boolean inside = screen.contains(srcPoints[0], srcPoints[1]);
            inside = inside || screen.contains(srcPoints[2], srcPoints[3]);
            inside = inside || screen.contains(srcPoints[4], srcPoints[5]);
            inside = inside || screen.contains(srcPoints[6], srcPoints[7]);

            if (!inside) {
                //move top edge or bottom edge an center item
                PointF eg0 = new PointF(offsetX, offsetY);
                PointF eg1 = new PointF(offsetX + screenWidth, offsetY);
                PointF pPoint = new PointF();

                // The top/bottom choice looks only at the y of the mapped (0,0) corner.
                if (srcPoints[1] < offsetY) {
                    //move top edge onto target
                    //find closest point to edge
                    float distances[] = new float[4];
                    pPoint.set(srcPoints[0], srcPoints[1]);
                    // The edge is horizontal, so each distance is just the corner's vertical
                    // distance from offsetY.
                    distances[0] = distanceToLine(eg0, eg1, pPoint);
                    pPoint.set(srcPoints[2], srcPoints[3]);
                    distances[1] = distanceToLine(eg0, eg1, pPoint);
                    pPoint.set(srcPoints[4], srcPoints[5]);
                    distances[2] = distanceToLine(eg0, eg1, pPoint);
                    pPoint.set(srcPoints[6], srcPoints[7]);
                    distances[3] = distanceToLine(eg0, eg1, pPoint);

                    float lowestDist = distances[0];
                    int index = 0;
                    for (int i = 1; i < 4; ++i) {
                        if (distances[i] < lowestDist) {
                            lowestDist = distances[i];
                            index = i;
                        }
                    }

                    // Moves the image so the nearest corner lands 120 px below the top edge.
                    // Example: offsetY 0 and nearest corner y -500 give a shift of 620, placing it
                    // at y 120.
                    imageMatrix.postTranslate(0, (offsetY + 120) - srcPoints[index * 2 + 1]);

                } else {
                    //move bottom edge onto target
                    //find closest point to edge
                    eg0.set(offsetX, offsetY + screenHeight);
                    eg1.set(offsetX + screenWidth, offsetY + screenHeight);

                    float distances[] = new float[4];
                    pPoint.set(srcPoints[0], srcPoints[1]);
                    distances[0] = distanceToLine(eg0, eg1, pPoint);
                    pPoint.set(srcPoints[2], srcPoints[3]);
                    distances[1] = distanceToLine(eg0, eg1, pPoint);
                    pPoint.set(srcPoints[4], srcPoints[5]);
                    distances[2] = distanceToLine(eg0, eg1, pPoint);
                    pPoint.set(srcPoints[6], srcPoints[7]);
                    distances[3] = distanceToLine(eg0, eg1, pPoint);

                    float lowestDist = distances[0];
                    int index = 0;
                    for (int i = 1; i < 4; ++i) {
                        if (distances[i] < lowestDist) {
                            lowestDist = distances[i];
                            index = i;
                        }
                    }

                    // Places the nearest corner 120 px above the bottom edge. Example: offsetY 0,
                    // screenHeight 1000, nearest corner y 1400 give a shift of -520, landing at y
                    // 880.
                    imageMatrix.postTranslate(0, (offsetY + screenHeight - 120) - srcPoints[index * 2 + 1]);

                }
            }
        } else {

            // Starts from a fresh matrix, centres the image, derives the limits and then tilts it.
            imageMatrix = new Matrix();
            centerImage();

            float scale = getScale();

            setScaleLimits(scale);

            //the stroke is scaled - undo scaling
            strokeWidth = baseStrokeWidth * (1f / scale);
            // Divided by the image scale because controls are drawn under imageMatrix; at scale
            // 0.5 the 25 px handle padding becomes 50 bitmap units, which shows as 25 px.
            handleSize = defaultHandleSize * (1f / scale);

            // Rotates about the bounds centre; centerImage has just centred the image there, so
            // this equals the image centre.
            imageMatrix.postRotate(rotationOffsets[rotationId], bounds.left + bounds.width() / 2, bounds.top + bounds.height() / 2);

            // Bitmap rectangle padded by handleSize in bitmap units; the handles sit on its
            // top-left and bottom-right corners.
            handleBounds = new RectF(-handleSize, -handleSize, bitmapWidth + handleSize, bitmapHeight + handleSize);

            borderPaint.setColor(0xFFEC4F4F);
            borderPaint.setFilterBitmap(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);

            outlinePaint.setColor(Color.WHITE);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(outlineWidth);
            outlinePaint.setAntiAlias(true);
        }
    }

    // fit image inside view bounds
    private void fitImageInto(boolean zoomToFit) {

        // zoomToFit targets the pre-inset initialBounds; otherwise the current, possibly inset,
        // bounds.
        RectF target = zoomToFit ? initialBounds : bounds;
        // screen fit
        float scale = scaleToFit(target);
        // Splits the overflow equally. Example: target 300x200 at (10,20), bitmap 600x800, scale
        // 0.5 gives 300x400, offX 0 and offY -100, then a translate of (10,-80).
        float offX = -(bitmapWidth * scale - target.width()) / 2;
        float offY = -(bitmapHeight * scale - target.height()) / 2;

        //center in bounds
        imageMatrix = new Matrix();
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);

        offX += target.left;
        offY += target.top;
        imageMatrix.postTranslate(offX, offY);
        // Type 3 overlay matrices depend on bounds, so they are recomputed with the fit.
        if (shapeType == 3) {
            updateOverlayMatrices();
        }

        // The cover scale becomes the base for minScale and maxScale.
        setScaleLimits(scale);
    }


    /**
     * Cover scale that swaps bitmap width and height for quarter turns. The angle is rounded, so
     * any other angle (45 degrees, say) uses the unswapped dimensions.
     */
    private float computeFitScale() {
        float rotation = getRotationDegrees(imageMatrix);

        //check if bitmap scaled to view will fit into bounds
        float minScale;
        if (rotation == 90 || rotation == 270 || rotation == -90 || rotation == -270)
            minScale = bounds.width() / bitmapHeight < bounds.height() / bitmapWidth ? bounds.height() / bitmapWidth : bounds.width() / bitmapHeight;
        else
            minScale = bounds.width() / bitmapWidth < bounds.height() / bitmapHeight ? bounds.height() / bitmapHeight : bounds.width() / bitmapWidth;
        return minScale;
    }

    /**
     * Draws in bitmap coordinates after concat: the nine-patch border, the unclipped bitmap,
     * optionally the selection rectangle, handles and guides, then a white outline. It needs
     * borderDrawable and handleBounds set, and xHandle when handles are drawn, because
     * updateHandles reads its width.
     */
    public void drawControls(Canvas canvas, int w, int h, boolean drawHandles, boolean drawGuides) {

        handleBounds.set(-handleSize, -handleSize, bitmapWidth + handleSize, bitmapHeight + handleSize);
        canvas.save();
        canvas.concat(imageMatrix);

        // The border reaches frameOffset + outlineWidth (22) bitmap units past each edge, so it
        // scales with the image.
        borderDrawable.setBounds(-frameOffset - outlineWidth, -frameOffset - outlineWidth, bitmapWidth + frameOffset + outlineWidth, bitmapHeight + frameOffset + outlineWidth);
        borderDrawable.draw(canvas);
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            canvas.drawBitmap(sourceBitmap, 0, 0, imagePaint);
        }
        if (drawHandles) {
            //undo scale
            strokeWidth = baseStrokeWidth * (1f / getScale());
            // Divides by the current scale so the rectangle keeps baseStrokeWidth screen pixels;
            // with base 6 at scale 2 it is 3 bitmap units.
            borderPaint.setStrokeWidth(strokeWidth);
            canvas.drawRect(handleBounds, borderPaint);
            // Run before drawing the handles because their matrices depend on the current scale.
            updateHandles();
            if (xHandle != null && !xHandle.isRecycled()) {
                canvas.drawBitmap(xHandle, topLeftHandleMatrix, borderPaint);
            }

            if (yHandle != null && !yHandle.isRecycled()) {
                canvas.drawBitmap(yHandle, bottomRightHandleMatrix, borderPaint);
            }

            // The guide paths must exist; they are built by initialize with the scale flag set or
            // by buildGuideLines.
            if (drawGuides) {
                //guides
                canvas.drawPath(verticalGuide, dashPaint);
                canvas.drawPath(horizontalGuide, dashPaint);
            }
        }

        // The outline is centred half its width outside the bitmap edge.
        canvas.drawRect(-outlineWidth / 2, -outlineWidth / 2, bitmapWidth + outlineWidth / 2, bitmapHeight + outlineWidth / 2, outlinePaint);
        canvas.restore();
    }

    /**
     * initialize recreates both paints and resets the mask corner radius to 3, so this must be
     * called again after initialize or updateShape.
     */
    public void setCornerEffect(CornerPathEffect corners) {
        this.pathPaint.setPathEffect(corners);
        this.clearPaint.setPathEffect(corners);
    }

    public void setBorderDrawable(NinePatchDrawable d) {
        storeBorderDrawable(d);
    }

    /**
     * Order matters: originalPath is snapshotted before any inset, bounds and initialBounds come
     * from it, paints are recreated, then the image is laid out and the region built. full and the
     * screen size only affect setupLayout.
     */
    public void initialize(boolean scale, int rotationId, boolean full, int screenWidth, int screenHeight) {
        bounds = new RectF();

        //clip path
        originalPath = new Path(clipPath);
        // Bounds include the cell offset, because clipPath was already offset by the caller.
        clipPath.computeBounds(bounds, true);
        initialBounds = new RectF(bounds);
        //anti-aliased path for border
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Width and colour come from static FrameEffect fields shared by all items.
        strokePaint.setStrokeWidth((FrameEffect.intensity));
        strokePaint.setColor(FrameEffect.mode);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bitmapPaint.setFilterBitmap(true);

        // SRC_IN keeps the destination alpha, so the bitmap appears only where the mask was drawn.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setFilterBitmap(true);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setFilterBitmap(true);


        debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        debugPaint.setColor(Color.GREEN);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setStrokeWidth(10);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets covered pixels to transparent, cutting the cell shape out of what is already
        // on the canvas.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFilterBitmap(true);

        // The scale flag picks setupLayout; otherwise the image is fitted, to initialBounds when
        // clampImages is off.
        if (scale)
            setupLayout(rotationId, full, screenWidth, screenHeight);
        else
            fitImageInto(!ShapeCollageActivity.clampImages);

        pathPaint.setPathEffect(new CornerPathEffect(3));
        transformMatrix = new Matrix();

        clipRegion = new Region();
        clipRegion.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));


        if (scale) {
            dashPaint.setColor(Color.GRAY);
            dashPaint.setStyle(Paint.Style.STROKE);
            // Dash and stroke width are targetSize / 120; 720 gives 6, and a zero or negative size
            // falls back to 5.
            float s = targetSize / 120f;
            s = s > 0 ? s : 5;
            dashPaint.setStrokeWidth(s);
            float[] dashes = new float[]{s, s};

            // Dash and gap are equal, both s long.
            dashPaint.setPathEffect(new DashPathEffect(dashes, 0));

            verticalGuide = new Path();
            horizontalGuide = new Path();
            buildGuideLines();
        }

    }

    public void getMatrixValues(float[] values) {
        imageMatrix.getValues(values);
    }

    /**
     * Perpendicular distance is the absolute cross product divided by the line length. Example:
     * line (0,0)-(10,0) and point (3,4) give 40/10 = 4. Equal end points give a zero length and a
     * non-finite result.
     */
    public float distanceToLine(PointF lineStart, PointF lineEnd, PointF point) {
        return Math.abs((point.x - lineStart.x) * (lineEnd.y - lineStart.y) - (point.y - lineStart.y) * (lineEnd.x - lineStart.x))
                / (float) Math.sqrt((lineEnd.x - lineStart.x) * (lineEnd.x - lineStart.x) + (lineEnd.y - lineStart.y) * (lineEnd.y - lineStart.y));
    }

    // moves the corner at current inward by amount along both adjacent edges
    PointF computeOffsetVertex(PointF prev, PointF current, PointF next, float amount) {
        // With flipped, the sign of the cross product of the incoming and outgoing edges gives the
        // turn direction; a collinear corner gives 0 and is treated like a positive turn. Without
        // flipped, side is always 1.
        int side = flipped ? (int) Math.signum((current.x - prev.x) * (next.y - current.y) - (next.x - current.x) * (current.y - prev.y)) : 1;

        // edges lying on the canvas border are moved twice as far
        float nextAmountX = next.x == 0 && current.x == 0 ? amount * 2 : amount;
        float nextAmountY = next.y == 0 && current.y == 0 ? amount * 2 : amount;
        // Right and bottom borders are matched by exact float equality with the canvas size, so a
        // vertex at 99.9 on a 100 wide canvas is not doubled.
        float maxX = canvasWidth;
        float maxY = canvasHeight;
        if (next.x == maxX && current.x == maxX) {
            nextAmountX = amount * 2;
        }
        if (next.y == maxY && current.y == maxY) {
            nextAmountY = amount * 2;
        }
        // Both unit normals of edge current→next are tried; each gives a shifted copy of the edge,
        // and the copy closer to prev is kept. A zero-length edge divides by zero here.
        PointF nextNormalA = new PointF(-(next.y - current.y), next.x - current.x);
        PointF nextNormalB = new PointF(next.y - current.y, -(next.x - current.x));
        float nextLengthA = nextNormalA.length();
        nextNormalA.set(nextNormalA.x / nextLengthA, nextNormalA.y / nextLengthA);
        // X and Y use separate amounts so an edge on a canvas border shifts twice as far along
        // that axis only.
        PointF nextStartA = new PointF(next.x + nextNormalA.x * nextAmountX, next.y + nextNormalA.y * nextAmountY);
        PointF nextEndA = new PointF(current.x + nextNormalA.x * nextAmountX, current.y + nextNormalA.y * nextAmountY);
        float nextLengthB = nextNormalB.length();
        nextNormalB.set(nextNormalB.x / nextLengthB, nextNormalB.y / nextLengthB);
        PointF nextStart = new PointF(next.x + nextNormalB.x * nextAmountX, next.y + nextNormalB.y * nextAmountY);
        PointF nextEnd = new PointF(current.x + nextNormalB.x * nextAmountX, current.y + nextNormalB.y * nextAmountY);
        // keep the shifted edge that lies towards the previous vertex
        if ((prev.x - nextStartA.x) * (prev.x - nextStartA.x) + (prev.y - nextStartA.y) * (prev.y - nextStartA.y)
                < (prev.x - nextStart.x) * (prev.x - nextStart.x) + (prev.y - nextStart.y) * (prev.y - nextStart.y)) {
            nextEnd = nextEndA;
            nextStart = nextStartA;
        }

        // Same border doubling for edge prev→current.
        float prevAmountX = prev.x == 0 && current.x == 0 ? amount * 2 : amount;
        float prevAmountY = prev.y == 0 && current.y == 0 ? amount * 2 : amount;
        if (prev.x == maxX && current.x == maxX) {
            prevAmountX = amount * 2;
        }
        if (prev.y == maxY && current.y == maxY) {
            prevAmountY = amount * 2;
        }
        // Two shifted copies of edge prev→current are built, and the one whose start lies nearer
        // next is kept.
        PointF prevNormalA = new PointF(-(current.y - prev.y), current.x - prev.x);
        PointF prevNormalB = new PointF(current.y - prev.y, -(current.x - prev.x));
        float prevLengthA = prevNormalA.length();
        prevNormalA.set(prevNormalA.x / prevLengthA, prevNormalA.y / prevLengthA);
        PointF prevStartA = new PointF(current.x + prevNormalA.x * prevAmountX, current.y + prevNormalA.y * prevAmountY);
        PointF prevEnd = new PointF(prev.x + prevNormalA.x * prevAmountX, prev.y + prevNormalA.y * prevAmountY);
        float prevLengthB = prevNormalB.length();
        prevNormalB.set(prevNormalB.x / prevLengthB, prevNormalB.y / prevLengthB);
        PointF prevStart = new PointF(current.x + prevNormalB.x * prevAmountX, current.y + prevNormalB.y * prevAmountY);
        PointF prevEndB = new PointF(prev.x + prevNormalB.x * prevAmountX, prev.y + prevNormalB.y * prevAmountY);
        // keep the shifted edge that lies towards the next vertex
        if ((next.x - prevStartA.x) * (next.x - prevStartA.x) + (next.y - prevStartA.y) * (next.y - prevStartA.y)
                < (next.x - prevStart.x) * (next.x - prevStart.x) + (next.y - prevStart.y) * (next.y - prevStart.y)) {
            prevStart = prevStartA;
        } else {
            prevEnd = prevEndB;
        }

        // The new corner is where the two shifted edge lines meet; parallel edges have no finite
        // intersection.
        PointF intersection = lineIntersection(nextStart, nextEnd, prevStart, prevEnd);
        PointF result = new PointF();
        result.set(intersection);
        // A negative turn reflects the point through current, moving it outward. Example: current
        // (10,10) and intersection (12,13) give (8,7).
        if (side < 0) {
            result.set(current.x * 2 - result.x, current.y * 2 - result.y);
        }
        return result;
    }

    // intersection of the line through start1/end1 with the line through start2/end2
    PointF lineIntersection(PointF start1, PointF end1, PointF start2, PointF end2) {
        // Writes each line as dy*x + dx*y + cross = 0 and solves both by Cramer's rule; y comes
        // from the first line unless it is vertical. Example: (0,0)-(10,10) and (0,10)-(10,0) give
        // x = -1000 / -200 = 5 and y = 5. Parallel lines make the denominator zero.
        float dy1 = start1.y - end1.y;
        float dx1 = end1.x - start1.x;
        float cross1 = (start1.x - end1.x) * start1.y + (end1.y - start1.y) * start1.x;
        float dy2 = start2.y - end2.y;
        float dx2 = end2.x - start2.x;
        float cross2 = (start2.x - end2.x) * start2.y + (end2.y - start2.y) * start2.x;
        float x = (cross2 * dx1 - cross1 * dx2) / (dx2 * dy1 - dx1 * dy2);
        float y = dx1 != 0 ? (-dy1 * x - cross1) / dx1 : (-dy2 * x - cross2) / dx2;
        return new PointF(x, y);
    }

    //edge offset
    void buildOutlinePath(PointF[] vertices, Path out, float amount) {
        // Rebuilds out from scratch, with each vertex replaced by its offset corner. It is built
        // from the vertices, not the current path, so repeated calls with the same amount do not
        // accumulate.
        out.rewind();
        out.setFillType(Path.FillType.EVEN_ODD);
        int count = vertices.length;
        // start point

        PointF v0 = computeOffsetVertex(vertices[count - 1], vertices[0], vertices[1], amount);
        out.moveTo(v0.x, v0.y);
        for (int i = 1; i < count; ++i) {
            int prev = i - 1;
            // The last vertex wraps to vertex 0 as its next neighbour.
            int next = i + 1 == count ? 0 : i + 1;
            PointF v1 = computeOffsetVertex(vertices[prev], vertices[i], vertices[next], amount);
            out.lineTo(v1.x, v1.y);
        }
        // The first corner is computed again with the same arguments to close the outline back at
        // the start point.
        PointF v1 = computeOffsetVertex(vertices[count - 1], vertices[0], vertices[1], amount);
        out.lineTo(v1.x, v1.y);
        out.close();
        // Offset applied last because the vertices are local.
        out.offset(offsetX, offsetY);
    }


    /**
     * Allocates a fresh clip path, so initialize snapshots a new originalPath; with initialized
     * set, setupLayout keeps the current matrix and only nudges it vertically, using the canvas
     * size as the screen size.
     */
    public void updateShape(PointF[] vertices, int[] colors, int x, int y, boolean initialized, int rotationId, int canvasWidth, int canvasHeight) {
        this.vertices = vertices;
        offsetX = x;
        offsetY = y;
        rebuildClipPath(false);

        clipPath.offset((float) offsetX, (float) offsetY);
        shapeColors = colors;

        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        initialize(initialized, rotationId, true, canvasWidth, canvasHeight);

    }

    // returns the minimum edge length.
    public float minEdgeLength() {
        // Uses the Manhattan distance between every pair of vertices, not only adjacent ones,
        // capped at the 1500 start value. Example: (0,0), (100,0), (100,50) give 100, 150 and 50,
        // so 50, halved to 25 for types 3, 4 and 5.
        float min = 1500;
        for (int i = 0; i < vertices.length; ++i) {
            for (int j = 0; j < vertices.length; ++j) {
                if (i != j) {
                    float v = Math.abs(vertices[i].x - vertices[j].x) + Math.abs(vertices[i].y - vertices[j].y);
                    if (v < min) {
                        min = v;
                    }
                }
            }
        }

        return shapeType == 3 || shapeType == 4 || shapeType == 5 ? min / 2 : min;
    }

    /**
     * Replaces the clip path with sourceBounds shrunk by inset on every side, so sourceBounds must
     * be non-null. Example: (0,0,200,100) with inset 5 gives (5,5,195,95), and repeated calls do
     * not accumulate.
     */
    void insetClipPath(float inset) {
        float top = sourceBounds.top;
        float left = sourceBounds.left;
        float bottom = sourceBounds.bottom;

        insetBounds.set(left + inset, top + inset, sourceBounds.right - inset, bottom - inset);
        clipPath.rewind();
        clipPath.addRect(insetBounds, Path.Direction.CCW);
    }

    /**
     * With clampImages on, a non-compact item is pushed back so the image still covers the bounds.
     */
    public void translate(float tx, float ty) {
        imageMatrix.postTranslate(tx, ty);
        if (!compact)
            clampToBounds(false);

    }

    RectF sourceBounds;
    /**
     * Nudge steps for applyAction, set lazily to 1% of the bitmap size.
     */
    float stepX = 0;
    float stepY = 0;
    /**
     * Zoom steps of 5% per action.
     */
    float zoomOutFactor = 0.95f;
    float zoomInFactor = 1.05f;


    /**
     * handleBounds is dereferenced, so it must already exist, as after setupLayout's non-full
     * branch.
     */
    public void storeBorderDrawable(NinePatchDrawable d) {
        borderDrawable = d;
        handleBounds.round(new Rect());
    }

    float[] matrixValues = new float[9];
    Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    NinePatchDrawable borderDrawable;
    /**
     * frameInset shrinks the frame clear area on each side; frameOffset pads the border drawable
     * around the bitmap.
     */
    int frameInset = 2;
    int frameOffset = 16;
    RectF tempBounds = new RectF();
    /**
     * Limits enforced by clampScale and checked by the zoom actions.
     */
    float minScale = 1;
    float maxScale = 1;

    /**
     * Shifts the mapped bitmap box so it covers bounds; the right and bottom checks run second and
     * override when the image is smaller than the cell. Example: bounds (0,0,300,200) and image
     * (20,-50,420,250) give dx -20 and dy 0.
     */
    public void clampToBounds(boolean clampBoth) {
        if (ShapeCollageActivity.clampImages || clampBoth) {

            tempBounds.set(0, 0, bitmapWidth, bitmapHeight);
            imageMatrix.mapRect(tempBounds);
            float dx = tempBounds.left > bounds.left ? bounds.left - tempBounds.left : 0;
            float dy = tempBounds.top > bounds.top ? bounds.top - tempBounds.top : 0;

            if (tempBounds.right < bounds.right) {
                dx = bounds.right - tempBounds.right;
            }

            if (tempBounds.bottom < bounds.bottom) {
                dy = bounds.bottom - tempBounds.bottom;
            }

            imageMatrix.postTranslate(dx, dy);
        }
    }


    /**
     * Lines through the bitmap centre reaching one fifth past each side, using integer division;
     * 1000x500 gives a vertical line at x 500 from -100 to 600.
     */
    public void buildGuideLines() {
        //guide lines
        if (verticalGuide == null) {
            verticalGuide = new Path();
        }
        verticalGuide.reset();
        verticalGuide.moveTo(bitmapWidth / 2, -bitmapHeight / 5);
        verticalGuide.lineTo(bitmapWidth / 2, bitmapHeight * 6 / 5);

        if (horizontalGuide == null) {
            horizontalGuide = new Path();
        }
        horizontalGuide.reset();
        horizontalGuide.moveTo(-bitmapWidth / 5, bitmapHeight / 2);
        horizontalGuide.lineTo(bitmapWidth * 6 / 5, bitmapHeight / 2);
    }

    /**
     * Rotates about the mapped bitmap centre; the centre uses integer division, so odd sizes round
     * down.
     */
    public void rotate(float angle) {
        centerPoints[0] = bitmapWidth / 2;
        centerPoints[1] = bitmapHeight / 2;
        //map center
        imageMatrix.mapPoints(centerPoints);
        imageMatrix.postRotate(angle, centerPoints[0], centerPoints[1]);
    }

    float centerPoints[] = new float[2];

    /**
     * Rounded whole degrees from atan2 of the skew-x and scale-x entries; it also overwrites
     * matrixValues.
     */
    float getRotationDegrees(Matrix matrix) {
        matrix.getValues(matrixValues);
        float b = matrixValues[Matrix.MSKEW_X];
        float a = matrixValues[Matrix.MSCALE_X];
        float angle = Math.round(Math.atan2(b, a) * (180 / Math.PI));
        return angle;
    }


    /**
     * Only minScale is rebased on the cover scale of the current bounds; clampScale then enforces
     * the limits on the current matrix.
     */
    public void refit(boolean full) {
        float scale = scaleToFit(bounds);
        setBaseScale(scale, full);
        //clamp to correct if the options changed from the original
        clampScale();
    }

    void setBaseScale(float scale, boolean full) {
        // The minimum is halved for compact items, or when clamping is off and full is false.
        minScale = compact || (!ShapeCollageActivity.clampImages && !full) ? scale / 2f : scale;
    }

    /**
     * Example: fit scale 0.5 on a clamped, non-compact item gives 0.5..2.0; a compact item gives
     * 0.25..1.0.
     */
    void setScaleLimits(float scale) {
        if (!compact && (ShapeCollageActivity.clampImages)) {
            minScale = scale;
        } else {
            minScale = scale / 2f;
        }
        maxScale = compact ? 2f * scale : 4f * scale;
    }

    /**
     * Pivot is the mapped bitmap centre, so the image grows in place before the limits are
     * applied.
     */
    public void scaleAtCenter(float sx, float sy) {
        centerPoints[0] = bitmapWidth / 2;
        centerPoints[1] = bitmapHeight / 2;
        //map center
        imageMatrix.mapPoints(centerPoints);
        imageMatrix.postScale(sx, sy, centerPoints[0], centerPoints[1]);
        clampScale();
    }

    public void scaleAroundPoint(float sx, float sy, float cx, float cy) {
        // Result is clamped to the scale limits at once; the bounds are not clamped here.
        imageMatrix.postScale(sx, sy, cx, cy);
        clampScale();
    }

    float[] touchPoints = new float[2];
    Matrix inverseMatrix = new Matrix();

    /**
     * Tests against the full bitmap rectangle with inclusive edges, not against the clip path.
     */
    public boolean containsPoint(float x, float y) {
        touchPoints[0] = x;
        touchPoints[1] = y;
        inverseMatrix.reset();
        imageMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(touchPoints, touchPoints);
        x = touchPoints[0];
        y = touchPoints[1];
        if (x < 0 || x > bitmapWidth || y < 0 || y > bitmapHeight) {
            return false;
        }
        return true;
    }

    // applies an edit action; a non-zero result means the action was blocked by a limit
    public int applyAction(int action) {
        // Steps are recomputed whenever they are 0.5 or less, so an 800 px wide bitmap gets 8 px
        // steps, while one under 51 px recomputes them on every call.
        if (stepX <= 0.5f) {
            stepX = bitmapWidth / 100f;
        }
        if (stepY <= 0.5f) {
            stepY = bitmapHeight / 100f;
        }
        // The mapped centre is the pivot for rotations, flips and zooms.
        PointF m = getMappedCenter();
        switch (action) {
            // Actions: 0 centre, 1 cover-fit to bounds, 2/3 rotate by ±90, 4/5 flip, 6/7 tilt by
            // ±10, 8/9 zoom, 10-13 nudge left, right, up, down.
            case 0:
                centerImage();
                break;
            case 1:
                fitImageInto(false);
                break;
            case 2:
                // After a quarter turn with clamping, the limits are recomputed for the swapped
                // dimensions and the scale is set exactly to the new minimum.
                imageMatrix.postRotate(90, m.x, m.y);
                if (!compact && ShapeCollageActivity.clampImages) {
                    updateMaxScale();
                    float scale = getScale();
                    imageMatrix.postScale(minScale / scale, minScale / scale, m.x, m.y);
                }
                break;
            case 3:
                imageMatrix.postRotate(-90, m.x, m.y);
                if (!compact && ShapeCollageActivity.clampImages) {
                    updateMaxScale();
                    float scale = getScale();
                    imageMatrix.postScale(minScale / scale, minScale / scale, m.x, m.y);
                }
                break;
            case 4: {
                //horizontal flip.

                imageMatrix.postScale(-1, 1, m.x, m.y);
            }
            break;
            case 5: {
                //vertical flip.

                imageMatrix.postScale(1, -1, m.x, m.y);
            }
            break;
            case 6: {
                //roll left
                imageMatrix.postRotate(-10, m.x, m.y);
                break;
            }
            case 7: {
                imageMatrix.postRotate(10, m.x, m.y);
                break;
            }
            case 8: {
                // Returns 1 when already at the maximum; a single step can overshoot it by up to
                // 5%, which clampScale below trims.
                if (getScale() >= maxScale) {
                    return 1;
                }

                imageMatrix.postScale(zoomInFactor, zoomInFactor, m.x, m.y);
            }
            break;
            case 9:
                if (getScale() <= minScale) {
                    return 2;
                }

                imageMatrix.postScale(zoomOutFactor, zoomOutFactor, m.x, m.y);
                break;
            case 10:
                tempBounds.set(0, 0, bitmapWidth, bitmapHeight);
                imageMatrix.mapRect(tempBounds);
                // Returns 3 to 6 when the image edge is already at the bounds edge in the move
                // direction and clamping applies.
                if (tempBounds.right <= bounds.right && (!compact && ShapeCollageActivity.clampImages)) {
                    //clamped
                    return 3;
                }
                imageMatrix.postTranslate(-stepX, 0);
                break;
            case 11:
                tempBounds.set(0, 0, bitmapWidth, bitmapHeight);
                imageMatrix.mapRect(tempBounds);
                if (tempBounds.left >= bounds.left && (!compact && ShapeCollageActivity.clampImages)) {
                    //clamped
                    return 4;
                }
                imageMatrix.postTranslate(stepX, 0);
                break;
            case 12:
                tempBounds.set(0, 0, bitmapWidth, bitmapHeight);
                imageMatrix.mapRect(tempBounds);
                if (tempBounds.bottom <= bounds.bottom && (!compact && ShapeCollageActivity.clampImages)) {
                    //clamped
                    return 5;
                }
                imageMatrix.postTranslate(0, -stepY);
                break;
            case 13:
                tempBounds.set(0, 0, bitmapWidth, bitmapHeight);
                imageMatrix.mapRect(tempBounds);
                if (tempBounds.top >= bounds.top && (!compact && ShapeCollageActivity.clampImages)) {
                    //clamped
                    return 6;
                }
                imageMatrix.postTranslate(0, stepY);
                break;
        }

        // Scale limits always apply; bounds clamping is skipped for compact items.
        clampScale();
        if (compact)
            return 0;
        clampToBounds(false);

        return 0;
    }

    /**
     * Rescales about the mapped centre to the nearest limit. Example: scale 0.4 with minimum 0.5
     * applies a factor of 1.25.
     */
    void clampScale() {
        float scale = getScale();
        PointF m = getMappedCenter();
        if (scale < minScale) {
            imageMatrix.postScale(minScale / scale, minScale / scale, m.x, m.y);
        }
        if (scale > maxScale) {
            imageMatrix.postScale(maxScale / scale, maxScale / scale, m.x, m.y);
        }
    }

    /**
     * Returns the shared centerPoint, which the next call overwrites.
     */
    PointF getMappedCenter() {
        if (centerPoint == null)
            centerPoint = new PointF();
        if (centerCoords == null)
            centerCoords = new float[2];
        centerCoords[0] = bitmapWidth / 2f;
        centerCoords[1] = bitmapHeight / 2f;
        imageMatrix.mapPoints(centerCoords);
        centerPoint.set(centerCoords[0], centerCoords[1]);
        return centerPoint;
    }

    float[] centerCoords = new float[2];
    PointF centerPoint = new PointF();

    /**
     * Contain fit: the whole bitmap fits inside bounds and is centred. Example: bounds 300x200,
     * bitmap 600x800 give scale 0.25 and size 150x200, offset (75,0) from the bounds corner.
     */
    void centerImage() {
        //center
        float scale = Math.min(bounds.width() / bitmapWidth, bounds.height() / bitmapHeight);
        scale = compact ? scale * Layout.compactScale : scale;
        float offX = -(bitmapWidth * scale - bounds.width()) / 2;
        float offY = -(bitmapHeight * scale - bounds.height()) / 2;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);

        offX += bounds.left;
        offY += bounds.top;
        imageMatrix.postTranslate(offX, offY);
    }

    /**
     * Both limits come from the rotation-aware cover scale, with a fourfold zoom range.
     */
    void updateMaxScale() {
        minScale = computeFitScale();
        maxScale = minScale * 4f;
    }

    int outlineWidth = 6;
    float[] scaleValues = new float[9];

    /**
     * sqrt(scaleX² + skewY²) gives the uniform scale whatever the rotation; scale 2 turned 90
     * degrees has entries 0 and 2, giving 2, and a flip's -1 gives 1. Zero falls back to 1 so
     * callers can divide by it.
     */
    public float getScale() {
        imageMatrix.getValues(scaleValues);
        float x = scaleValues[0];
        float y = scaleValues[3];
        float sc = (float) Math.sqrt(x * x + y * y);
        return sc > 0 ? sc : 1;
    }

    /**
     * Returns touchPoints, which containsPoint and the handle tests overwrite; copy the values if
     * they must last.
     */
    public float[] getTransformedCenter() {
        //mapped bitmap center
        touchPoints[0] = bitmapWidth / 2;
        touchPoints[1] = bitmapHeight / 2;
        imageMatrix.mapPoints(touchPoints, touchPoints);
        return touchPoints;
    }

    // draw
    public void draw(Canvas canvas, int dw, int dh, int clipRectId, boolean clipCanvas, boolean doClip, boolean drawStroke) {
        // With clipCanvas, the cell's original shape is first cleared from the canvas and the
        // caller's save is restored to clipRectId, so the caller must pass the id of its own save.
        if (clipCanvas) {
            if (shapeType == 5) {
                // The frame clear area is initialBounds shrunk by frameInset (2 px) on every side.
                float xd = initialBounds.width() - frameInset * 2;
                float yd = initialBounds.height() - frameInset * 2;
                FrameEffect.EFFECTS[shapeIndex].draw(canvas, xd, yd, frameInset + initialBounds.left, frameInset + initialBounds.top, true);
            } else if (shapeType == 3 && overlayBitmap != null && !overlayBitmap.isRecycled()) {
                canvas.drawBitmap(overlayBitmap, overlayBaseMatrix, clearPaint);
            } else {

                canvas.drawPath(originalPath, clearPaint);
            }
            canvas.restoreToCount(clipRectId);
        }
        // The layer covers only the mapped bitmap rectangle; without doClip it is also cut to the
        // dw x dh canvas.
        layerBounds.set(0, 0, bitmapWidth, bitmapHeight);
        imageMatrix.mapRect(layerBounds);
        if (!doClip)
            layerBounds.intersect(0, 0, dw, dh);

        // Mask and bitmap are composited off-screen so SRC_IN sees only this cell's mask;
        // restoring merges the result onto the canvas.
        int restoreId = canvas.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG);
        // draw shape clip

        if (shapeType == 5) {
            FrameEffect.EFFECTS[shapeIndex].draw(canvas, bounds.width(), bounds.height(), bounds.left, bounds.top, false);
        } else if (shapeType == 3 && overlayBitmap != null && !overlayBitmap.isRecycled()) {
            // Without an overlay, a type 3 item takes its path as the mask like the other types.
            canvas.drawBitmap(overlayBitmap, overlayMatrix, overlayPaint);

        } else {
            canvas.drawPath(clipPath, pathPaint);
        }

        // sourceBitmap must not be recycled here.
        canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);

        //remove clip intersection
        canvas.restoreToCount(restoreId);

        //draw stroke
        if (drawStroke && FrameEffect.intensity > 0) {
            // The stroke is drawn only when intensity is positive; type 5 uses the effect's
            // fallback drawing, and the other types stroke the current clip path, inset included.
            if (shapeType == 5) {
                //draw effect
                FrameEffect.EFFECTS[shapeIndex].drawFallback(canvas, bounds.width(), bounds.height(), bounds.left, bounds.top, false);
            } else {
                // Re-read on each draw so changes to the static values show without
                // reinitializing.
                strokePaint.setStrokeWidth((FrameEffect.intensity));
                strokePaint.setColor(FrameEffect.mode);
                canvas.drawPath(clipPath, strokePaint);

            }
        }
    }

    RectF handleBounds;

    /**
     * Contain-fits and centres the overlay in bounds for the mask and in initialBounds for the
     * clear pass. Example: bounds 300x200 and overlay 100x100 give scale 2, size 200x200 and offX
     * bounds.left + 50.
     */
    private void updateOverlayMatrices() {
        if (overlayBitmap != null) {
            int ow = overlayBitmap.getWidth();
            int oh = overlayBitmap.getHeight();
            float scale = bounds.width() / ow < bounds.height() / oh ? bounds.width() / ow : bounds.height() / oh;

            float offY = bounds.top - (oh * scale - bounds.height()) / 2;
            float offX = bounds.left - (ow * scale - bounds.width()) / 2;

            overlayMatrix = new Matrix();
            overlayMatrix.reset();
            overlayMatrix.postScale(scale, scale);
            overlayMatrix.postTranslate(offX, offY);

            scale = initialBounds.width() / ow < initialBounds.height() / oh ? initialBounds.width() / ow : initialBounds.height() / oh;

            offY = initialBounds.top - (oh * scale - initialBounds.height()) / 2;
            offX = initialBounds.left - (ow * scale - initialBounds.width()) / 2;


            overlayBaseMatrix = new Matrix();
            overlayBaseMatrix.reset();
            overlayBaseMatrix.postScale(scale, scale);
            overlayBaseMatrix.postTranslate(offX, offY);

        }
    }


    /**
     * Width of xHandle, read on first use.
     */
    int cachedWidth = 0;

    /**
     * Handles are targetSize / 10 pixels across: 720 gives 72, so scaleHandle is 72 / cachedWidth
     * and hitRadius 72 / 1.4 ≈ 51.4. They are centred on the handleBounds corners, then scaled by
     * 1/scale around those corners so they keep their screen size after concat.
     */
    void updateHandles() {
        if (topLeftHandleMatrix == null)
            topLeftHandleMatrix = new Matrix();
        if (bottomRightHandleMatrix == null)
            bottomRightHandleMatrix = new Matrix();
        topLeftHandleMatrix.reset();
        bottomRightHandleMatrix.reset();

        if (cachedWidth == 0) {
            cachedWidth = xHandle.getWidth();
        }
        if (targetSize <= 0) {
            targetSize = 720;
        }
        float targetScale = targetSize / 20f * 2;
        float scaleHandle = targetScale / cachedWidth;
        hitRadius = scaleHandle * cachedWidth / 1.4f;
        topLeftHandleMatrix.postScale(scaleHandle, scaleHandle);
        topLeftHandleMatrix.postTranslate(-handleSize - (cachedWidth * scaleHandle / 2), -handleSize - (cachedWidth * scaleHandle / 2));

        bottomRightHandleMatrix.postScale(scaleHandle, scaleHandle);
        bottomRightHandleMatrix.postTranslate(bitmapWidth + handleSize - (cachedWidth * scaleHandle / 2), bitmapHeight + handleSize - (cachedWidth * scaleHandle / 2));

        float scale = (getScale());
        // Undoing the image scale around each corner keeps the handle centred on it.
        bottomRightHandleMatrix.postScale(1f / scale, 1f / scale, handleBounds.right, handleBounds.bottom);
        topLeftHandleMatrix.postScale(1f / scale, 1f / scale, handleBounds.left, handleBounds.top);
        // Stroke base becomes targetSize / 120, so 720 gives 6.
        if (targetSize > 0) {
            //scale stroke
            baseStrokeWidth = targetSize / 120f;
        }
    }

    /**
     * Base for handleSize, which setupLayout divides by the image scale.
     */
    final float defaultHandleSize = 25f;
    //scale stroke to make thinner

    float strokeWidth = baseStrokeWidth;

    float handleSize = 25f;
    Matrix topLeftHandleMatrix;
    Matrix bottomRightHandleMatrix;

    Bitmap xHandle;
    Bitmap yHandle;
    final float minTouchSize = 60f;
    float hitRadius = 0;

    /**
     * Maps the touch into bitmap coordinates and tests a circle of radius hitRadius / scale around
     * the top-left handle corner. Example: hitRadius 51.4 at scale 0.5 gives 102.8 bitmap units,
     * which is 51.4 screen px. Before updateHandles runs, hitRadius is 0 and this is always false.
     */
    public boolean isNearTopLeft(float x, float y) {
        touchPoints[0] = x;
        touchPoints[1] = y;
        imageMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(touchPoints, touchPoints);
        x = touchPoints[0];
        y = touchPoints[1];
        //check circle
        float scale = getScale();
        float dx = x - handleBounds.left;
        float dy = y - handleBounds.top;
        return (dx * dx + dy * dy) < hitRadius * hitRadius / (scale * scale);
    }

    /**
     * Same circle test around the bottom-right handle corner.
     */
    public boolean isNearBottomRight(float x, float y) {

        touchPoints[0] = x;
        touchPoints[1] = y;
        imageMatrix.invert(inverseMatrix);


        inverseMatrix.mapPoints(touchPoints, touchPoints);
        x = touchPoints[0];
        y = touchPoints[1];
        //check circle
        float scale = getScale();
        float dx = x - handleBounds.right;
        float dy = y - handleBounds.bottom;

        return ((dx * dx + dy * dy) < hitRadius * hitRadius / (scale * scale));
    }


    /**
     * Each branch works from the stored vertices, sourceBounds or originalPath, so repeated calls
     * do not compound. Example for the scaling branch: initialBounds 200x100 with delta 5 gives
     * factors 0.9 and 0.8, so 180x80, which is 2 * delta off each side.
     */
    public void insetShape(float delta, float itemWidth, float itemHeight) {
        if (shapeType == 1 || shapeType == 4) {
            if (shapeType == 4) {
                delta *= 2;
            }
            buildOutlinePath(vertices, clipPath, delta);

        } else if (shapeType == 2) {
            insetClipPath(delta);
        } else {
            // scale the original path around its center
            float scaleX = (initialBounds.width() - delta * 4) / initialBounds.width();
            float scaleY = (initialBounds.height() - delta * 4) / initialBounds.height();

            transformMatrix.reset();
            transformMatrix.setScale(scaleX, scaleY, initialBounds.centerX(), initialBounds.centerY());
            originalPath.transform(transformMatrix, clipPath);

        }
        // Bounds now follow the inset shape, so fitting and clamping target it, while
        // initialBounds keeps the original box.
        clipPath.computeBounds(bounds, true);
        if (shapeType == 3) {
            updateOverlayMatrices();
        }

    }


    /**
     * With clamping, the limits come from the rotation-aware cover scale and the image is pulled
     * back to them and to the bounds; without it, only the limits are reset and the image stays
     * where it is.
     */
    public void resetFit() {
        if (ShapeCollageActivity.clampImages) {
            updateMaxScale();
            clampScale();
            clampToBounds(false);
        } else {
            float scale = scaleToFit(bounds);
            setScaleLimits(scale);
        }
    }
}
