package com.example.photoframe.cropimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.pic.master.cuttlefish.R;

public class CropImageView extends View {

	int cropMode = 0;	//Init freeform mode

	Bitmap bitmap;
	// Bitmap dimensions
	int bitmapWidth;
	int bitmapHeight;

	final float initialScale = 2.0f;

	// Height and width of bitmap at current scale
	float scaledWidth;
	float scaledHeight;

	Paint bitmapPaint;
	Paint handlePaint;
	Paint gridPaint;
	Paint highlightPaint;
	Paint shadePaint;

	// Radius of the crop window corners
	float handleRadius = 25;

	// Margin around the bitmap
	int margin = 50;

	// Padding inside margin
	int padding = 25;

	// Bitmap rectangle coordinates inside padding
	int imageLeft = padding;
	int imageTop = padding;
	int imageRight;
	int imageBottom;

	// Bitmap matrix to draw bitmap in canvas
	Matrix bitmapMatrix;

	// The scale factor for the on-screen image relative to the original bitmap
	float displayScale = 1f;

	boolean touchMoved = false;

	boolean dragging = false;
	float touchX;
	float touchY;

	// Coordinates of crop window
	PointF pressedPoint;
	PointF origin;

	PointF topLeft;
	PointF bottomLeft;
	PointF topRight;
	PointF bottomRight;

	PointF leftMid;
	PointF rightMid;
	PointF topMid;
	PointF bottomMid;

	// Minimum crop window size
	float minSize = 70;

	RectF topHandle;
	RectF bottomHandle;
	RectF leftHandle;
	RectF rightHandle;

	// User aspect ratio (default 1:1)
	float aspectRatio = 1;

	//预览图的压缩比例
	public int sampleSize = 1;
	
	float edgeHandleThickness = 10;
	float edgeHandleLength = 15;
	float handleCornerRadius = 6;
	
	int orientation = 0;
	
	

	/**
	 * Creates the crop view for the given bitmap, or loads the bitmap
	 * from filename when none is given.
	 *
	 * @param filename Bitmap filename
	 */
	public CropImageView(Context context, String filename, int windowWidth, int windowHeight, Bitmap bitmap, int sampleSize) {
		super(context);
		// Initialise crop paint objects
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setStrokeWidth(3);
		gridPaint.setColor(Color.WHITE);
		highlightPaint = new Paint(gridPaint);
		highlightPaint.setStrokeWidth(4);
		handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handlePaint.setColor(Color.WHITE);
		shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		shadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		float shortSide = Math.min(windowHeight, windowWidth);
		margin = (int) (shortSide/15);
		// Margin is kept even so that padding = margin / 2 is exact. For example, min(1080, 1920)
		// / 15 = 72 gives padding 36.
		if(this.margin%2==1)
			this.margin --;
		this.padding = margin/2;		
		this.imageLeft = padding;
		this.imageTop = padding;
		this.handleRadius = padding;
		// All handle and size values scale with the shorter window side. For 1080 this gives
		// minSize 180, edge thickness 27, edge length 36 and corner radius 21.6.
		minSize = shortSide/6;		
		edgeHandleThickness = shortSide/40;
		edgeHandleLength = shortSide/30;
		handleCornerRadius = shortSide/50;		
		
		// Remember window dimensions
		sourceWidth = windowWidth;
		sourceHeight = windowHeight;	

		if(bitmap == null){
			int[] tempSampleSize = new int[1];
			int[] rotate = new int[1];
			// When no bitmap is passed, the loader reports the sample size and rotation it used
			// through one-element arrays.
			this.bitmap = BitmapLoader.loadBitmap(filename, BitmapLoader.getMaxSize(context), tempSampleSize, rotate);
			this.sampleSize = tempSampleSize[0];
			this.orientation = rotate[0];
		}else{
			this.bitmap = bitmap;
			this.sampleSize = sampleSize;			
		}
		
		// Space for the crop buttons is reserved at 1.2 times their size, below the image.
		float toolbarHeight = context.getResources().getDimension(R.dimen.crop_button_size);
		toolbarHeight *= 1.2f;
		
		float toolbarDimension = context.getResources().getDimension(R.dimen.toolbar_height);
		
		// Without a bitmap the sizes stay 0, so the crop window below is an empty one at the image
		// origin.
		if (this.bitmap != null) {

			bitmapWidth = this.bitmap.getWidth();
			bitmapHeight = this.bitmap.getHeight();
		}
			//  Sets the imageRect for the correct image proportions
			final float availableWidth = windowWidth - margin;
			final float availableHeight = windowHeight - margin - toolbarHeight - toolbarDimension;
			
			// Uses the smaller fit factor so the whole bitmap fits both the width and the height
			// left after the margin, the scaled toolbar height and the toolbar dimension. For
			// example, a 1000 px wide bitmap in a 1080 px window (margin 72) gives 1008 / 1000 =
			// 1.008 by width, unless the height factor is smaller.
			displayScale = Math.min(availableWidth / bitmapWidth, availableHeight / bitmapHeight);			

			// Initialise bitmap matrix to size and position bitmap on canvas
			bitmapMatrix = new Matrix();
			bitmapMatrix.postScale(displayScale, displayScale);
			bitmapMatrix.postTranslate(padding, padding);	
			
			scaledWidth = Math.round(bitmapWidth * displayScale);
			scaledHeight = Math.round(bitmapHeight * displayScale);
			
			//Init crop window attribute
			origin = new PointF(imageLeft,imageTop);

			topLeft = new PointF(imageLeft,imageTop);
			bottomLeft = new PointF(imageLeft,imageTop + scaledHeight);
			topRight = new PointF(imageLeft + scaledWidth,imageTop);
			bottomRight = new PointF(imageLeft + scaledWidth,imageTop + scaledHeight);			
			
			// Image bounds are truncated to int. They serve as clamp limits for every handle and
			// drag.
			imageRight = (int) (scaledWidth + imageLeft);
			imageBottom = (int) (scaledHeight + imageTop);
			
			leftMid = new PointF(imageLeft,imageTop + scaledHeight / 2);
			rightMid = new PointF(imageRight,imageTop + scaledHeight / 2);
			topMid = new PointF(imageLeft + scaledWidth / 2,imageTop);
			bottomMid = new PointF(imageLeft + scaledWidth / 2,imageBottom);
			
			topHandle = new RectF(topMid.x-edgeHandleLength,topMid.y-edgeHandleThickness,topMid.x+edgeHandleLength,topMid.y+edgeHandleThickness);
			bottomHandle = new RectF(bottomMid.x-edgeHandleLength,bottomMid.y-edgeHandleThickness,bottomMid.x+edgeHandleLength,bottomMid.y+edgeHandleThickness);
			leftHandle = new RectF(leftMid.x-edgeHandleThickness,leftMid.y-edgeHandleLength,leftMid.x+edgeHandleThickness,leftMid.y+edgeHandleLength);
			rightHandle = new RectF(rightMid.x-edgeHandleThickness,rightMid.y-edgeHandleLength,rightMid.x+edgeHandleThickness,rightMid.y+edgeHandleLength);
			
	}

	/**
	 * Adjusts crop window size and position to fit specified aspect ratio.
	 * The largest area aspect ratio rectangle is fitted to the largest
	 * crop window area available.
	 */
	private void applyAspectRatio() {
		float left,top,right,bottom;	
		
		// Resets the left and top edges to the image origin before one axis is recomputed below.
		topLeft.x = padding;
		topLeft.y = padding;
		bottomLeft.x = padding;
		topRight.y = padding;

		
		// Compare displayed image aspect ratio to new aspect ratio, and adjust crop window
		if (scaledWidth / scaledHeight > aspectRatio) {
			// Displayed image is wider than new ratio so constrain by height
			left = imageLeft + (scaledWidth - Math.round(scaledHeight * aspectRatio)) / 2f;
			
			bottomLeft.x = left;
			topLeft.x = left;
			bottomRight.y = imageBottom;
			bottomLeft.y = imageBottom;
			
			right = scaledHeight * aspectRatio + topLeft.x;
		} else {
			// Displayed image is taller than new ratio, or exactly the same size as new ratio so constrain by width
			top = imageTop + (scaledHeight - Math.round(scaledWidth / aspectRatio)) / 2f;
			topLeft.y = top;
				
			right = imageRight;
			topRight.y = top;      
			
			bottom = scaledWidth / aspectRatio + topRight.y;
			bottomLeft.y = bottom;
			bottomRight.y = bottom;           
							
		}
		
		bottomRight.x = right;	
		topRight.x = right;
			
		// The midpoints and edge handle rectangles follow the corners only through this call. Any
		// code that moves corners must call it afterwards.
		updateHandleRects();

	}

	// Find crop window corner, if any, near touch point
	PointF findCornerAt(float x, float y) {
		// A corner counts as hit within a distance of handleRadius * sqrt(2), compared in squared
		// form. Corners are tested in a fixed order, so when two overlap the first match wins.
		if ((x - topLeft.x) * (x - topLeft.x) + (y - topLeft.y)
				* (y - topLeft.y) < handleRadius * handleRadius * 2)
			return topLeft;

		if ((x - bottomLeft.x) * (x - bottomLeft.x) + (y - bottomLeft.y)
				* (y - bottomLeft.y) < handleRadius * handleRadius * 2)
			return bottomLeft;

		if ((x - topRight.x) * (x - topRight.x) + (y - topRight.y)
				* (y - topRight.y) < handleRadius * handleRadius * 2)
			return topRight;

		if ((x - bottomRight.x) * (x - bottomRight.x) + (y - bottomRight.y)
				* (y - bottomRight.y) < handleRadius * handleRadius * 2)
			return bottomRight;

		return null;
	}
	
	void updateHandleRects(){
		leftMid.x = topLeft.x;
		rightMid.x = topRight.x;
		topMid.y = topLeft.y;
		bottomMid.y = bottomLeft.y;
		
		leftMid.y = topLeft.y + (bottomLeft.y - topLeft.y)/2;
		rightMid.y = topLeft.y + (bottomLeft.y - topLeft.y)/2;
		topMid.x = topLeft.x + (topRight.x - topLeft.x)/2;
		bottomMid.x = topLeft.x + (topRight.x - topLeft.x)/2;
		
		topHandle.set(topMid.x-edgeHandleLength,topMid.y-edgeHandleThickness,topMid.x+edgeHandleLength,topMid.y+edgeHandleThickness);
		bottomHandle.set(bottomMid.x-edgeHandleLength,bottomMid.y-edgeHandleThickness,bottomMid.x+edgeHandleLength,bottomMid.y+edgeHandleThickness);
		leftHandle.set(leftMid.x-edgeHandleThickness,leftMid.y-edgeHandleLength,leftMid.x+edgeHandleThickness,leftMid.y+edgeHandleLength);
		rightHandle.set(rightMid.x-edgeHandleThickness,rightMid.y-edgeHandleLength,rightMid.x+edgeHandleThickness,rightMid.y+edgeHandleLength);
		
	}
		
	void moveHandle(PointF handle, float x, float y) {
		// Enfore image borders
		if (x < imageLeft)
			x = imageLeft;
		if (x > imageRight)
			x = imageRight;
		if (y < imageTop)
			y = imageTop;
		if (y > imageBottom)
			y = imageBottom;
		
		// An edge handle is turned into a drag of the adjacent corner with one coordinate pinned.
		// Left and top move topLeft, right and bottom move bottomRight, so only one side of the
		// window changes.
		if(handle == leftMid){
			y = topLeft.y;
			handle = topLeft;
		}else if(handle == topMid){
			x = topLeft.x;
			handle = topLeft;
		}else if(handle == rightMid){
			y = bottomRight.y;
			handle = bottomRight;
		}else if(handle == bottomMid){
			x = bottomRight.x;
			handle = bottomRight;
		}
		
		if (handle == topLeft) {
			// If aspect ratio is on, constrain corner to the side
			// determined from the largest rectangle area
			if (cropMode != 0) {
				// In a fixed ratio mode, the height change follows from the width change divided
				// by aspectRatio, so the window keeps its ratio while the corner moves.
				y = topLeft.y + (x - topLeft.x) / aspectRatio;

				if (y < imageLeft) {
					y = imageTop;
					x = topRight.x - (bottomLeft.y - imageTop) * aspectRatio;
				}
			}
			// Ensure corner remains within designated crop window bounds
			if (x <= topRight.x - minSize && y <= bottomLeft.y - minSize) {
				leftMid.x = x;
				bottomLeft.x = x;
				topLeft.x = x;
				topMid.y = y;
				topRight.y = y;
				topLeft.y = y;
			}
			
		} else if (handle == bottomLeft) {
			// If aspect ratio is on, constrain corner to the side
			// determined from the largest rectangle area
			if (cropMode != 0) {
				y = bottomLeft.y - (x - bottomLeft.x) / aspectRatio;
				if (y > imageBottom) {
					y = imageBottom;
					x = bottomRight.x - (imageBottom - topLeft.y) * aspectRatio;
				}
			}
			// Ensure corner remains within designated crop window bounds
			if (x <= bottomRight.x - minSize && y >= topLeft.y + minSize) {
				leftMid.x = x;
				topLeft.x = x;
				bottomLeft.x = x;
				bottomMid.y = y;
				bottomRight.y = y;
				bottomLeft.y = y;
			}
			
		} else if (handle == topRight) {
			// If aspect ratio is on, constrain corner to the side
			// determined from the largest rectangle area
			if (cropMode != 0) {
				y = topRight.y + (topRight.x - x) / aspectRatio;

				if (y < imageTop) {
					y = imageTop;
					x = topLeft.x + (bottomRight.y - imageTop) * aspectRatio;
				}
			}
			// Ensure corner remains within designated crop window bounds
			if (x >= topLeft.x + minSize && y <= bottomRight.y - minSize) {
				rightMid.x = x;
				bottomRight.x = x;
				topRight.x = x;
				topMid.y = y;
				topLeft.y = y;
				topRight.y = y;
			}
			
		} else if (handle == bottomRight) {
			// If aspect ratio is on, constrain corner to the side
			// determined from the largest rectangle area
			if (cropMode != 0) {
				y = bottomRight.y + (x - bottomRight.x) / aspectRatio;

				if (y > imageBottom) {
					y = imageBottom;
					x = bottomLeft.x + (imageBottom - topRight.y)
							* aspectRatio;
				}
			}
			// Ensure corner remains within designated crop window bounds
			if (x >= bottomLeft.x + minSize && y >= topRight.y + minSize) {
				rightMid.x = x;
				topRight.x = x;
				bottomRight.x = x;
				bottomMid.y = y;
				bottomLeft.y = y;
				bottomRight.y = y;
			}
		}
		
		
		updateHandleRects();
	}
	

	// Check if crop window edge is near touch point
	PointF findEdgeAt(float x, float y) {
		// Edge midpoints use the same hit distance as the corners. findCornerAt is tried first, so
		// corners take priority.
		if(((x - leftMid.x) * (x - leftMid.x) + (y - leftMid.y) * (y - leftMid.y)) < handleRadius * handleRadius * 2)
			return leftMid;
		
		else if(((x - topMid.x) * (x - topMid.x) + (y - topMid.y) * (y - topMid.y)) < handleRadius * handleRadius * 2)
			return topMid;
		
		else if(((x - rightMid.x) * (x - rightMid.x) + (y - rightMid.y) * (y - rightMid.y)) < handleRadius * handleRadius * 2)
			return rightMid;
		
		else if(((x - bottomMid.x) * (x - bottomMid.x) + (y - bottomMid.y) * (y - bottomMid.y)) < handleRadius * handleRadius * 2)
			return bottomMid;
		else
			return null;
	}

	// Check if touch point is inside crop window
	boolean isInsideCrop(float x, float y) {
		// Points on the border count as outside, so a touch on an edge never starts a drag.
		if (x <= topLeft.x)
			return false;
		if (x >= bottomRight.x)
			return false;
		if (y <= topLeft.y)
			return false;
		if (y >= bottomRight.y)
			return false;
		return true;
	}

	// Drag crop window by the given offset, kept inside the image
	void moveCrop(float x, float y) {
		float tdx = x;
		float tdy = y;
		
		// The offset is shortened on each axis so that the whole window stays inside the image.
		// All four corners then shift by the same amount, so the window size never changes while
		// dragging.
		if(this.topLeft.x + tdx < imageLeft){
			tdx = imageLeft - topLeft.x;
		}
				
		if (this.topLeft.y + tdy < imageTop){
			tdy = imageTop - topLeft.y;
		}
		
		if (this.bottomRight.x + tdx > imageRight){
			tdx = imageRight - bottomRight.x;
		}
		
		if (this.bottomRight.y + tdy > imageBottom){
			tdy = imageBottom - bottomRight.y;
		}
		
		// Calculate new corner positions
		topLeft.x += tdx;
	    topLeft.y += tdy;
	    
	    bottomLeft.x += tdx;
	    bottomLeft.y += tdy;
	    
	    topRight.x += tdx;
	    topRight.y += tdy;
	    
	    bottomRight.x += tdx;
	    bottomRight.y += tdy;
	    
	    updateHandleRects();
		
	}

	public int getBottomPos() {
		// Maps the screen position back to original-image pixels. Subtract the image offset, undo
		// displayScale, then multiply by sampleSize. For example, 100 px on screen at scale 0.5
		// with sampleSize 2 gives 400. Negative results are clamped to 0.
		int i = sampleSize * Math.round((bottomRight.y - imageTop) / displayScale);
		if (i < 0) {
			return 0;
		}
		return i;
	}

	public int getLeftPos() {
		int i = sampleSize * Math.round((topLeft.x - imageLeft) / displayScale);
		if (i < 0) {
			return 0;
		}
		return i;
	}

	public int getRightPos() {
		int i = sampleSize * Math.round((bottomRight.x - imageLeft) / displayScale);
		if (i < 0) {
			return 0;
		}
		return i;
	}

	public int getTopPos() {
		int i = sampleSize * Math.round((topLeft.y - imageTop) / displayScale);
		if (i < 0) {
			return 0;
		}
		return i;
	}

	@Override
	public void onDraw(Canvas canvas) {
		
		
		// Draw bitmap
		
		
		if(bitmap!=null&&!bitmap.isRecycled())
			canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint);
		
		

		// Calculate current crop window for shading
		int count = canvas.saveLayer(imageLeft, imageTop,
				imageRight, imageBottom, null, Canvas.MATRIX_SAVE_FLAG
						| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		// Draw background which will be shaded
		canvas.drawColor(0x95000000);

		// Cut-out crop window shaped hole
		canvas.drawRect(topLeft.x,topLeft.y,bottomRight.x,bottomRight.y, shadePaint);
		// Restoring the layer composites the shade over the bitmap before the grid is drawn on
		// top.
		canvas.restoreToCount(count);

		// Draw crop window grid over to shaded area
		float x = topLeft.x;
		float y = topLeft.y;
		
		float xOffSet = (topRight.x - topLeft.x)/3f;
		float yOffSet = (bottomLeft.y - topLeft.y)/3f;

		// Draws four lines in each direction at thirds of the window. The outer two use the
		// thicker highlight paint, and the inner two form the rule-of-thirds grid.
		for (int i = 0; i < 4; i++) {
			if (i == 0 || i == 3){				
				canvas.drawLine(x, topLeft.y, x, bottomLeft.y, highlightPaint);
				canvas.drawLine(topLeft.x, y, topRight.x, y, highlightPaint);
			}else{				
				canvas.drawLine(x, topLeft.y, x, bottomLeft.y, gridPaint);
				canvas.drawLine(topLeft.x, y, topRight.x, y, gridPaint);
			}
			x += xOffSet;
			y += yOffSet;
		}

		// Draw crop window corner handles
		canvas.drawCircle(topLeft.x,topLeft.y, handleRadius, handlePaint);		
		canvas.drawCircle(bottomLeft.x,bottomLeft.y, handleRadius, handlePaint);		
		canvas.drawCircle(topRight.x,topRight.y, handleRadius, handlePaint);		
		canvas.drawCircle(bottomRight.x,bottomRight.y, handleRadius, handlePaint);
		
		// Edge handles are drawn only in freeform mode, matching the touch handling, which looks
		// for edges only when cropMode is 0.
		if(this.cropMode == 0){
			canvas.drawRoundRect(leftHandle, handleCornerRadius, handleCornerRadius, handlePaint);
			canvas.drawRoundRect(topHandle, handleCornerRadius, handleCornerRadius, handlePaint);
			canvas.drawRoundRect(rightHandle, handleCornerRadius, handleCornerRadius, handlePaint);
			canvas.drawRoundRect(bottomHandle, handleCornerRadius, handleCornerRadius, handlePaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view asks for exactly the scaled bitmap plus one margin, which is padding on each
		// side.
		setMeasuredDimension(Math.round(bitmapWidth * displayScale) + margin,
				Math.round(bitmapHeight * displayScale) + margin);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float x = event.getX();
		float y = event.getY();
		touchMoved = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			pressedPoint = findCornerAt(x, y);

			if (pressedPoint == null) {
				
				// In fixed ratio modes, edges cannot be grabbed, because moving one side alone
				// would break the ratio.
				if(this.cropMode == 0)
					pressedPoint = findEdgeAt(x, y);

				if (pressedPoint == null) {
					// With no handle hit, a drag starts only if the touch begins inside the crop
					// window. The start point is stored so later moves apply relative offsets.
					dragging = isInsideCrop(x, y);					
					touchX = x;
					touchY = y;
				}
			}
			break;
			
			
		case MotionEvent.ACTION_MOVE:
			if (pressedPoint == null && dragging) {
				// Drag crop windows
				moveCrop(x - touchX, y - touchY);
				// The reference point advances on every move, so each event applies only the delta
				// since the last event.
				touchX = x;
				touchY = y;
			} else {
				touchMoved = true;
				moveHandle(pressedPoint, x, y);
			}
			break;

		case MotionEvent.ACTION_UP:
			if (pressedPoint != null) {
				dragging = false;
				break;
			} 
			dragging = false;
			// Without a pressed handle, release is finished like a handle move
			touchMoved = true;
			moveHandle(pressedPoint, x, y);
			break;
		}

		postInvalidate();
		return true;
	}

	public void setMode(int mode) {
		
		// An out-of-range mode is ignored and the current mode is kept. The ratio and the window
		// are still reapplied for that mode.
		if (mode >= 0 && mode < 11) {
			this.cropMode = mode;
		}

		if(this.cropMode == 0)
			aspectRatio = 1.0f;
		switch (this.cropMode) {
		
		case 1:
			aspectRatio = 1.0f;
			break;
			
		case 2:
			aspectRatio = 2.0f;
			break;
			
		case 3:
			aspectRatio = 0.5f;
			break;
			
		case 4:
			aspectRatio = 1.5f;
			break;
			
		case 5:
			aspectRatio = 2.0f/3.0f;
			break;
			
		case 6:
			aspectRatio = 4.0f/3.0f;
			break;
			
		case 7:
			aspectRatio = 0.75f;
			break;
			
		case 8:
			aspectRatio = 4.0f/5.0f;
			break;
			
		case 9:
			aspectRatio = 5.0f/7.0f;
			break;
			
		case 10:
			aspectRatio = 16f/9f;
			break;
		}
		
		// Adjust crop window to requested aspect ratio
		if (this.cropMode != 0)
			applyAspectRatio();

		postInvalidate();

	}

	int sourceWidth, sourceHeight;

}
