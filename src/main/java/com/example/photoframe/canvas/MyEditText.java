/*
 * Hides the soft keyboard when the back key arrives before the input method handles it. It does
 * this inside the edit field itself.
 */
package com.example.photoframe.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MyEditText extends EditText{

	Context context;
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(getWindowToken(), 0);
	    }  
	    // Returning false leaves the back key unconsumed, so the input method and activity still
	    // receive it after the keyboard is hidden.
	    return false;

	}

}
