/*
 * A full-screen text editor: what is typed in the edit field is mirrored into a preview label and
 * into a TextItem drawn by a TextCanvasView. Toolbar buttons switch between the keyboard, a font
 * grid and a colour grid, and cycle the alignment. Font and colour picks are applied to the edit
 * field and the TextItem together, then the canvas is invalidated to redraw. A global-layout
 * listener sizes the panel container to the height the keyboard covers. onCreate assigns every
 * view field before registering the listeners that read them, and onDestroy drops the font
 * adapter's typefaces.
 */
package com.example.photoframe.canvas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.photoframe.canvas.TextEditLayout.ApplyTextCallback;
import com.pic.master.cuttlefish.R;

@SuppressLint("NewApi")
public class TextLayoutActivity extends FragmentActivity 
{
	
	String className = TextLayoutActivity.class.getSimpleName();
	
	/**
	 * Held so the inner listener classes have a Context without qualifying
	 * TextLayoutActivity.this.
	 */
	Activity activity = this;
	TextCanvasView textCanvas;
	TextItem textItem;
	
	TextView previewText;
	EditText editText;
	
	////////////////////////////////////////////////////////////////////////////////
	//Keyboard
	GridView fontGrid;
	GridView colorGrid;
	FontAdapter fontAdapter;
	
	/**
	 * Mode values passed to showPanel; any other value makes showPanel change nothing.
	 */
	int keyboardMode = 0;
	int fontMode = 1;
	int colorMode = 2;
	
	/**
	 * Keyboard mode hides both grids, and font mode shows the font grid and hides the colour one.
	 * Colour mode hides the font grid and shows the colour grid, returning early so the shared
	 * hide at the end is skipped. The colour grid is shown and hidden through its parent view, not
	 * the grid itself.
	 */
	void showPanel (int mode)
	{
		if (mode == keyboardMode)
		{
			fontGrid.setVisibility(View.GONE);
		}
		else if (mode == fontMode)
		{
			fontGrid.setVisibility(View.VISIBLE);
		}
		else if (mode == colorMode)
		{
			fontGrid.setVisibility(View.GONE);
			((View) colorGrid.getParent()).setVisibility(View.VISIBLE);
			return;
		}
		else
		{
			return;
		}
		((View) colorGrid.getParent()).setVisibility(View.GONE);
	}
	
	/**
	 * A single instance serves the preview label and every toolbar button, dispatching on the
	 * clicked view's id.
	 */
	class ToolbarClickListener implements OnClickListener
	{
		public void onClick(View v)
		{
			if (v.getId() == R.id.text_lib_font)
			{
				InputMethodManager imm = (InputMethodManager) TextLayoutActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
				showPanel(fontMode);
			}
			else if (v.getId() == R.id.text_lib_keyboard)
			{
				showPanel(keyboardMode);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard's current state rather than only showing it.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
			else if (v.getId() == R.id.text_lib_color)
			{
				showPanel(colorMode);
			}
			else if (v.getId() == R.id.textview_font)
			{
				// Tapping the preview moves its text into the edit field for editing. The
				// placeholder "Preview Text" (compared ignoring case) yields an empty field
				// instead.
				editText.requestFocusFromTouch();
				InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    lManager.showSoftInput(editText, 0);
			    
			    String text = previewText.getText().toString();
			    if (text.compareToIgnoreCase("Preview Text") != 0) 
			    {			    	
			    	editText.setText(text);
			    	editText.setSelection(editText.getText().length());
			    } else 
			    {
			    	editText.setText("");
				}
			    
				// Runs CaretPlacer 200 ms later, after focus has been taken and the keyboard
				// requested.
				new Handler().postDelayed(new CaretPlacer(), 200); 
				
				
				
			}
			else if (v.getId() == R.id.text_lib_align)
			{
				// Each tap advances the cycle left → centre → right → left. For example, the first
				// tap makes alignIndex 1 (centre), the second 2 (right) and the third 3 % 3 = 0
				// (left). A negative remainder after int overflow matches neither branch and gives
				// left.
				alignIndex++;
				int alignMode = alignIndex % 3; //0,1,2
				Align drawAlign;
				int gravity;
				drawAlign = Align.LEFT;
				gravity = Gravity.LEFT;
				if (alignMode == 1) 
				{
					drawAlign = Align.CENTER; 
					gravity = Gravity.CENTER;
				}
				if (alignMode == 2) 
				{
					drawAlign = Align.RIGHT; 
					gravity = Gravity.RIGHT;
				}
				// Gravity and paint alignment are set together so the edit field and the canvas
				// drawing agree.
				editText.setGravity(gravity);
				textItem.paint.setTextAlign(drawAlign);
				textCanvas.invalidate();
			}
		}
		
		/**
		 * The counter lives in the shared listener instance, so all taps on the align button
		 * advance the same cycle.
		 */
		int alignIndex = 0;

		/**
		 * Sends a synthetic tap at (0,0) to the edit field and then moves the caret to the end.
		 * This overrides wherever the tap placed it.
		 */
		class CaretPlacer implements Runnable
		{

			@Override
			public void run() 
			{
				editText.dispatchTouchEvent	(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
				editText.dispatchTouchEvent	(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
				editText.setSelection(editText.getText().length());
			}
			
		}
	}
	
	OnClickListener clickListener = new ToolbarClickListener();
	
	class DefaultTextOptions implements TextEditLayout.TextOptions
	{
	}
	TextEditLayout.TextOptions optionListener = new DefaultTextOptions();
	
	class NoOpCallback implements ApplyTextCallback
	{
	}
	ApplyTextCallback changeListener = new NoOpCallback();
	
	/**
	 * The picked font is loaded by the grid position's name. The preview is only changed when a
	 * typeface was found, while the edit field receives the result even when it is null. The
	 * TextItem loads the same font by name itself, and the canvas is marked selected and redrawn.
	 */
	class FontItemClickListener implements android.widget.AdapterView.OnItemClickListener 
	 {		
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				Typeface pickedFont = TypefaceCache.loadTypeface(activity, FontList.fontNames[position]); 
				if (pickedFont!= null)
					previewText.setTypeface(pickedFont);
				editText.setTypeface(pickedFont);
				textItem.loadFont(FontList.fontNames[position],activity);
				textCanvas.setTextSelected(true);
				textCanvas.invalidate();
			}
			
	 }
	
	/**
	 * Measures how much of the main layout the visible window frame no longer covers. For example,
	 * a 1920 px layout with a 1100 px visible frame gives 820. Above 150 px, the container is
	 * resized to that height. The equality check matters because requestLayout triggers another
	 * global layout pass; without it the container would be re-laid out on every pass.
	 */
	class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final LinearLayout layout;
        final View toolbar;
        final RelativeLayout container;

        KeyboardLayoutListener(LinearLayout layout, View toolbar, RelativeLayout container) {
          this.layout = layout;
          this.toolbar = toolbar;
          this.container = container;
      
        }
        
        @Override
        public void onGlobalLayout() 
        {
            int heightDiff = layout.getHeight();
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            layout.getWindowVisibleDisplayFrame(r);

            int heightDifference = heightDiff - (r.bottom - r.top);

            if (heightDifference > 150) 
            { 
            	if (container.getLayoutParams().height != heightDifference 	)
            	{
            		container.getLayoutParams().height = heightDifference;
            		container.requestLayout();
            	}
            }
       
        }
      }
	

	int state = 0;
	/**
	 * Mirrors every edit into the preview, showing the literal "Preview Text" when the field is
	 * empty. TextItem.text is copied from the preview, so an empty field makes the canvas draw
	 * that placeholder. The caret is forced to the end after each change.
	 */
	class TextInputWatcher implements TextWatcher {
		 
		 
		    @Override
		    public void beforeTextChanged(CharSequence s, int start,int count, int after) {
		    }
		 
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before,int count) 
		    {
			    	
			    if (s.toString().compareToIgnoreCase("") != 0)
			    	previewText.setText(s.toString());
			    else 
			    	previewText.setText("Preview Text");
			    
			    textItem.text = previewText.getText().toString();
			    textCanvas.invalidate();
			    editText.setSelection(editText.getText().length());
		    }
		 
			@Override
		    public void afterTextChanged(Editable s)
		    {	 
		    	editText.setSelection(editText.getText().length());
		    }		    
	 }
	
	/**
	 * Grid items are Integer colour values; each pick recolours both the edit field text and the
	 * canvas paint.
	 */
	class ColorItemListener implements OnItemClickListener 
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
		{
			int colorToApply = (Integer) colorGrid.getItemAtPosition(position);
			editText.setTextColor(colorToApply);
			textItem.paint.setColor(colorToApply);
			textCanvas.invalidate();
		} 
	}
     
	int unusedFlag = 0;
	@Override
	protected void onCreate(Bundle bundle)
	{
		// requestWindowFeature has to run before setContentView, so the window flags are set
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(bundle);
		setContentView(R.layout.fragment_canvas);
		
		///////////////////////////////////////////////////////////
		// Canvas
		
		previewText = findViewById(R.id.textview_font);
		previewText.setPaintFlags(previewText.getPaintFlags() |   Paint.SUBPIXEL_TEXT_FLAG );
		previewText.setOnClickListener(clickListener);
		
		editText = findViewById(R.id.edittext_font);
		editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_VARIATION_FILTER );
				

		// The first branch builds a fresh item and places it. The other branch refills the edit
		// field, colour and font from an existing item.
		if (textItem == null)
		{
			textItem = new TextItem(activity.getResources().getDimension(R.dimen.myFontSize));
			
			float x,y;
			int width = getResources().getDisplayMetrics().widthPixels;
			int height = getResources().getDisplayMetrics().heightPixels;
			
			// Centres the placeholder horizontally at a fixed y of 700 px. For example, on a 1080
			// px wide screen with a 300 px wide text, posX = 540 − 150 = 390. rect.width()/2 is
			// integer division, so a width of 301 also subtracts 150. The length 12 matches the 12
			// characters of "Preview Text".
			x = width / 2.0f;
			y = 700;
			Rect rect = new Rect(); 
			textItem.paint.getTextBounds("Preview Text", 0, 12, rect);
			textItem.posX = x -  (rect.width()/2);
			textItem.posY = y;
		
			editText.setText("");
			
			// This placeholder comes from a string resource, while the watcher and tap handler use
			// the literal "Preview Text". The tap handler treats it as the placeholder only when
			// the resource matches that literal, ignoring case.
			previewText.setText(getString(R.string.preview_text));
			textItem.text = previewText.getText().toString();
		}
		else
		{
			if (!textItem.text.equals("Preview Text"))
				editText.setText(textItem.text, TextView.BufferType.EDITABLE);
			editText.setTextColor(textItem.paint.getColor());
			editText.setText(textItem.text);
			
			if (textItem.getFontFile() != null)
			{
				Typeface pickedFont = TypefaceCache.loadTypeface(activity, textItem.getFontFile()); 
				if (pickedFont!= null)
					editText.setTypeface(pickedFont);
			}
			
		}
		// The canvas shares this TextItem, so changes the listeners make to it appear on the next
		// invalidate.
		textCanvas = new TextCanvasView(activity,textItem,
				BitmapFactory.decodeResource(getResources(), R.drawable.remove_text),
				BitmapFactory.decodeResource(getResources(), R.drawable.scale_text),
				null,
				null,
				null );
	
			textCanvas.setTextSelected(true);
		
		//////////////////////////////////////////
		// Keyboard
		
		 fontGrid = findViewById(R.id.gridview_font);
		 fontAdapter = new FontAdapter(this, R.layout.row_grid, FontList.fontNames);
		 fontGrid.setAdapter(fontAdapter);
		 fontGrid.setOnItemClickListener(new FontItemClickListener());
		 
		 findViewById(R.id.text_lib_keyboard).setOnClickListener(clickListener);
		 findViewById(R.id.text_lib_font).setOnClickListener(clickListener);
		 findViewById(R.id.text_lib_color).setOnClickListener(clickListener);
		 findViewById(R.id.text_lib_align).setOnClickListener(clickListener);
		 
		 View keyboardToolbar = findViewById(R.id.text_lib_toolbar);
		 RelativeLayout keyboardContainer = findViewById(R.id.text_lib_container);
		 
		 LinearLayout mainLayout = findViewById(R.id.text_lib_main_layout);
		 // The canvas is inserted at index 0, so it sits above the layout's other children at a
		 // fixed 800 px height.
		 int height = 800;
		 LayoutParams lparams  = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		 mainLayout.addView(textCanvas, 0, lparams);
		 mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(mainLayout, keyboardToolbar, keyboardContainer));
		
		 editText.requestFocus();
		 // The watcher is attached after the initial setText calls above, so those do not trigger
		 // mirroring.
		 editText.addTextChangedListener(new TextInputWatcher());
		editText.setFocusableInTouchMode(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		 
		// Init color
		 colorGrid = findViewById(R.id.gridViewColor);
		 colorGrid.setAdapter(new ColorGridAdapter(activity, Color.WHITE));
		 colorGrid.setOnItemClickListener(new ColorItemListener());
		 
	}
	
	/**
	 * Clears each cached typeface in the font adapter, then the array itself, before the normal
	 * teardown.
	 */
	@Override
	public void onDestroy()
	{
				
		if (fontAdapter != null) 
		{
			if (fontAdapter.typefaces != null)
			{
				int len = fontAdapter.typefaces.length;
				for (int i = 0; i < len; i++) 
				{
					fontAdapter.typefaces[i] = null;
				}
			}
			fontAdapter.typefaces = null;
		}
			
		
		super.onDestroy();
	}
	
	

}
