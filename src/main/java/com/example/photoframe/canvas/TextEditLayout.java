/*
 * A RelativeLayout that dismisses the soft keyboard on every touch it receives and consumes the
 * event. It keeps the context it was built with, which onTouchEvent casts to Activity, plus
 * setters for an apply-text listener and a single-tap listener.
 */
package com.example.photoframe.canvas;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

public class TextEditLayout extends RelativeLayout {

    Context		context;

    public interface ApplyTextCallback {
    }

    public interface TextOptions {
    }

    /**
     * The context must be an Activity, because onTouchEvent casts it.
     */
    protected TextEditLayout(Context context) {
        super(context);
        this.context = context;
    }

    public void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        if (imm != null && activity.getCurrentFocus() != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    ApplyTextListener textListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        hideKeyboard((Activity) context);

        // Returning true claims the gesture, so this layout also receives the later events of each
        // touch.
        return true;
    }

    public void setApplyTextListener(ApplyTextListener textListener) {
        this.textListener = textListener;
    }

    OnTextUpdatedListener tapListener;

    public void setSingleTapListener(OnTextUpdatedListener listener) {
        this.tapListener = listener;
    }

}
