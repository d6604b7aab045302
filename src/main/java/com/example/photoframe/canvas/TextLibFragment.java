/*
 * A fragment for editing one text item. When arguments are present, it copies the TextItem passed
 * under "text_data" or builds a centred default. Each edit (typed text, font, text colour,
 * background colour, both opacities, alignment) goes to both the EditText preview and textItem. A
 * toolbar switches between a hidden state and the font, text colour and background colour panels,
 * and OK hands textItem to the TextEditListener. A global layout listener sizes the text container
 * to the keyboard's height. Every listener uses the views and textItem that onCreateView sets, so
 * they depend on it having run.
 */
package com.example.photoframe.canvas;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.pic.master.cuttlefish.R;

public class TextLibFragment extends android.support.v4.app.Fragment {
    String tag = TextLayoutActivity.class.getSimpleName();

    public interface TextEditListener {

        /**
         * Receives the fragment's own textItem instance when OK is pressed with real text.
         */
        void onApply(TextItem textItem);
    }

    // UI
    MyEditText editText;
    ImageView keyboardButton;
    ImageView fontButton;
    ImageView colorButton;
    ImageView bgColorButton;
    ImageView alignButton;
    ImageView okButton;
    /**
     * Filled in onCreateView.
     */
    View[] toolbarButtons = new View[4];

    GridView fontGrid;
    GridView colorGrid;

    GridView backgroundColorGrid;
    Activity activity;
    FontAdapter fontAdapter;

    // State
    int MODE_HIDDEN = 0;
    int MODE_FONT = 1;
    int MODE_COLOR = 2;
    int MODE_BACKGROUND = 3;

    OnClickListener toolbarClickListener = new ToolbarClickListener();

    /**
     * Holds 0, 1 or 2 (left, centre, right); the align button increments it, and setAlignment
     * stores the value reduced modulo 3.
     */
    int alignMode = 0;

    OnSeekBarChangeListener opacityListener = new OpacitySeekListener();

    // Data
    TextItem textItem;
    TextEditListener listener;

    View colorContainer;

    View backgroundColorContainer;

    public TextLibFragment() {

        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Uses the activity field, which onCreateView has set by this lifecycle point; the
        // keyboard is forced up so typing can start at once.
        if (isVisible()) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    void highlightToolbarButton(int index) {

        // Resets every button to its selector background, then marks only the chosen index with
        // the pressed colour; index must be 0 to 3.
        if (toolbarButtons != null) {
            for (View button :
                    toolbarButtons) {
                button.setBackgroundResource(R.drawable.text_lib_toolbar_button_selector);
            }
            toolbarButtons[index].setBackgroundResource(R.color.text_lib_toolbar_button_bg_pressed);
        }
    }

    public void setListener(TextEditListener listener) {

        this.listener = listener;
    }

    /**
     * Shows at most one of the three panels. Hidden mode highlights slot 0, the keyboard button.
     * An unknown mode, such as the -1 that ToolbarClickListener starts with, returns without
     * changing visibility or highlight.
     */
    void showPanel(int mode) {

        if (mode == MODE_HIDDEN) {
            // Hide everything
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            backgroundColorContainer.setVisibility(View.GONE);
            mode = MODE_HIDDEN;

        } else if (mode == MODE_FONT) {
            fontGrid.setVisibility(View.VISIBLE);
            colorContainer.setVisibility(View.GONE);
            backgroundColorContainer.setVisibility(View.GONE);
            mode = MODE_FONT;

        } else if (mode == MODE_COLOR) {
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.VISIBLE);
            backgroundColorContainer.setVisibility(View.GONE);
            mode = MODE_COLOR;

        } else if (mode == MODE_BACKGROUND) {
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            backgroundColorContainer.setVisibility(View.VISIBLE);
            mode = MODE_BACKGROUND;

        } else {
            // else ignore
            return;
        }

        // Highlight corresponding control button
        highlightToolbarButton(mode);
    }

    /**
     * Maps 0, 1 and 2 to left, centre and right for the EditText gravity, the paint's text align
     * and the button icon. Any other value keeps the left defaults but is still stored in
     * alignMode.
     */
    void setAlignment(int align) {

        alignMode = align;

        Paint.Align paintAlign = Align.LEFT;
        int gravity = Gravity.LEFT;
        int iconId = R.drawable.ic_text_lib_align_left;

        if (align == 1) {
            paintAlign = Align.CENTER;
            gravity = Gravity.CENTER;
            iconId = R.drawable.ic_text_lib_align_center;
        }

        if (align == 2) {
            paintAlign = Align.RIGHT;
            gravity = Gravity.RIGHT;
            iconId = R.drawable.ic_text_lib_align_right;
        }

        // apply align
        editText.setGravity(gravity);
        // Writing to textItem.paint keeps the applied item's alignment in step with the preview.
        textItem.paint.setTextAlign(paintAlign);
        alignButton.setImageResource(iconId);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_canvas, container, false);

        // Cached because the listeners and onActivityCreated read this field.
        activity = getActivity();

        // init UI
        SeekBar colorOpacitySeekBar = rootView.findViewById(R.id.seekbar_text_color_opacity);
        // Both seek bars share one listener, which tells them apart by view id.
        colorOpacitySeekBar.setOnSeekBarChangeListener(opacityListener);

        SeekBar bgColorOpacitySeekBar = rootView.findViewById(R.id.seekbar_text_background_color_opacity);
        bgColorOpacitySeekBar.setOnSeekBarChangeListener(opacityListener);

        // UI
        keyboardButton = rootView.findViewById(R.id.text_lib_keyboard);
        fontButton = rootView.findViewById(R.id.text_lib_font);
        colorButton = rootView.findViewById(R.id.text_lib_color);
        bgColorButton = rootView.findViewById(R.id.text_lib_bg_color);
        alignButton = rootView.findViewById(R.id.text_lib_align);
        okButton = rootView.findViewById(R.id.text_lib_ok);

        // Slots follow the MODE_* values (0 hidden/keyboard, 1 font, 2 colour, 3 background), so
        // showPanel's mode indexes the matching button; align and OK have no slot.
        toolbarButtons[0] = keyboardButton;
        toolbarButtons[1] = fontButton;
        toolbarButtons[2] = colorButton;
        toolbarButtons[3] = bgColorButton;

        keyboardButton.setOnClickListener(toolbarClickListener);
        fontButton.setOnClickListener(toolbarClickListener);
        colorButton.setOnClickListener(toolbarClickListener);
        bgColorButton.setOnClickListener(toolbarClickListener);
        alignButton.setOnClickListener(toolbarClickListener);
        okButton.setOnClickListener(toolbarClickListener);

        // edit text
        editText = rootView.findViewById(R.id.text_lib_edittext);
        int inputType = editText.getInputType();
        // Variation flags are ORed onto the layout's input type instead of replacing it, so the
        // existing bits are kept.
        editText.setInputType(inputType | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_VARIATION_FILTER);

        Bundle args = getArguments();
        if (args != null) {
            // getSerializable returns null when the key is absent, which leads to the default item
            // below.
            TextItem source = (TextItem) args.getSerializable("text_data");

            if (source == null) {
                source = new TextItem(activity.getResources().getDimension(R.dimen.myFontSize));
                float finalSizeViewX = getResources().getDisplayMetrics().widthPixels;
                float finalSizeViewY = getResources().getDisplayMetrics().heightPixels;
                Rect txtSize = new Rect();
                // Centres the 12-character placeholder. With a 1080 px wide screen and a 300 px
                // wide bound, posX = 540 - 150 = 390. posY is a third of the screen height.
                source.paint.getTextBounds("Preview Text", 0, 12, txtSize);
                source.posX = finalSizeViewX / 2 - txtSize.width() / 2;
                source.posY = finalSizeViewY / 3;
                editText.setText("");
                // textItem is a new TextItem filled from source by copyFrom, not source itself.
                textItem = new TextItem();
                textItem.copyFrom(source);
            } else {
                // text data
                textItem = new TextItem();
                textItem.copyFrom(source);
                if (!(textItem.text.equals("Preview Text"))) {
                    editText.setText(textItem.text, TextView.BufferType.EDITABLE);
                }

                // align
                setAlignment(ParcelablePaint.alignToCode(textItem.paint));

                // text color
                editText.setTextColor(textItem.paint.getColor());

                // text
                editText.setText(textItem.text);

                // font
                if (textItem.getFontFile() != null) {
                    // textItem.loadFont updates the item. The cached Typeface only styles the
                    // preview, and a null result leaves the EditText's current typeface in place.
                    textItem.loadFont(textItem.getFontFile(), activity);
                    Typeface typeface = TypefaceCache.loadTypeface(activity,
                            textItem.getFontFile());
                    if (typeface != null) {
                        editText.setTypeface(typeface);
                    }
                }
                
                // setProgress can fire OpacitySeekListener, which uses textItem and editText, so
                // both must already be set here.
                bgColorOpacitySeekBar.setProgress(textItem.getAlpha());
                colorOpacitySeekBar.setProgress(textItem.paint.getAlpha());

                // background color
                editText.setBackgroundColor(textItem.getArgbColor());
            }
        }

        colorContainer = rootView.findViewById(R.id.gridViewColorContainer);
        backgroundColorContainer = rootView.findViewById(R.id.gridViewBackgroundColorContainer);

        fontGrid = rootView.findViewById(R.id.gridview_font);
        // The grid has one row per FontList.fontNames entry, and FontItemListener indexes the same
        // array by position, so the two must agree.
        fontAdapter = new FontAdapter(activity, R.layout.row_grid, FontList.fontNames);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new FontItemListener());
        final RelativeLayout textContainer = rootView.findViewById(R.id.text_lib_container);

        final LinearLayout mainLayout = rootView.findViewById(R.id.text_lib_main_layout);
        // Stays registered for the view's life and runs on every layout pass.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(mainLayout, textContainer));
        editText.requestFocus();
        EditTextWatcher editTextWatcher = new EditTextWatcher();
        editText.addTextChangedListener(editTextWatcher);

        editText.setFocusableInTouchMode(true);
        // The touch listener returns false, so the EditText still handles the touch itself after
        // the panels are hidden.
        editText.setOnTouchListener(new EditTouchListener());

        backgroundColorGrid = rootView.findViewById(R.id.gridViewBackgroundColor);
        backgroundColorGrid.setAdapter(new ColorGridAdapter(activity, TextItem.defaultColor));
        backgroundColorGrid.setOnItemClickListener(new BackgroundColorItemListener());

        colorGrid = rootView.findViewById(R.id.gridViewColor);
        colorGrid.setAdapter(new ColorGridAdapter(activity, Color.WHITE));
        colorGrid.setOnItemClickListener(new TextColorItemListener());

        return rootView;
    }

    @Override
    public void onDestroy() {

        // Clears only the adapter's references; TypefaceCache keeps its own static entries for the
        // same typefaces.
        if (fontAdapter != null) {
            if (fontAdapter.typefaces != null) {
                int n = fontAdapter.typefaces.length;
                for (int i = 0; i < n; i++) {
                    fontAdapter.typefaces[i] = null;
                }
            }
            fontAdapter.typefaces = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    class OpacitySeekListener implements OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Text opacity goes into the paint's alpha, and background opacity into textItem's own
            // alpha; progress outside 0 to 255 is ignored.
            int id = seekBar.getId();
            if (id == R.id.seekbar_text_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    textItem.paint.setAlpha(progress);
                    // getColor returns ARGB including the new alpha, so the preview shows the same
                    // translucency.
                    editText.setTextColor(textItem.paint.getColor());
                }
            } else if (id == R.id.seekbar_text_background_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    textItem.setAlpha(progress);
                    editText.setBackgroundColor(textItem.getArgbColor());
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // nothing to do here
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // nothing to do here
        }
    }

    class ToolbarClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Font, colour and background hide the keyboard and fall through to showPanel.
            // Keyboard, align and OK return early. An unmatched id leaves mode at -1, which
            // showPanel ignores.
            int id = view.getId();
            int mode = -1;

            if (id == R.id.text_lib_font) {
                mode = MODE_FONT;
                // hide keyboard
                InputMethodManager inputManager;
                inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            } else if (id == R.id.text_lib_keyboard) {
                showPanel(MODE_HIDDEN);
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // showPanel(MODE_HIDDEN) runs first, so all panels close and the keyboard button
                // is highlighted before the keyboard toggles.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;

            } else if (id == R.id.text_lib_color) {
                mode = MODE_COLOR;

                // hide keyboard
                InputMethodManager inputManager;
                inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            } else if (id == R.id.text_lib_bg_color) {
                mode = MODE_BACKGROUND;

                // hide keyboard
                InputMethodManager inputManager;
                inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            } else if (id == R.id.text_lib_align) {
                // For example, alignMode 2 becomes 3, and 3 % 3 = 0, so the third tap cycles from
                // right back to left.
                alignMode++;
                setAlignment(alignMode % 3);
                return;

            } else if (id == R.id.text_lib_ok) {
                String text = textItem.text;
                // Text equal to the placeholder in any letter case, or empty, shows a toast
                // instead of applying. Because EditTextWatcher turns a cleared field into the
                // placeholder, clearing the box also lands here.
                if (text.compareToIgnoreCase("Preview Text") != 0 && text.length() != 0) {
                    if (text.length() == 0) {
                        textItem.text = "Preview Text";
                    } else {
                        textItem.text = text;
                    }
                    if (listener != null) {
                        // Without a listener nothing is applied, but the keyboard is still hidden.
                        listener.onApply(textItem);
                    }
                    InputMethodManager inputManager;
                    inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else {
                    if (activity == null) {
                        activity = getActivity();
                    }
                    Toast toast = Toast.makeText(activity, getString(R.string.canvas_text_enter_text), Toast.LENGTH_LONG);
                    int xOffset = toast.getXOffset() / 2;
                    int yOffset = toast.getYOffset() / 2;
                    toast.setGravity(Gravity.CENTER, xOffset, yOffset);
                    toast.show();
                    return;
                }

                return;
            }

            showPanel(mode);
        }
    }

    class TextColorItemListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int color = (Integer) colorGrid.getItemAtPosition(position);

            // applyAlpha also sets textItem.paint's colour, so the chosen text colour is part of
            // the applied item.
            editText.setTextColor(textItem.applyAlpha(color));
        }
    }

    class BackgroundColorItemListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The preview takes getArgbColor after the change rather than the raw colour, so it
            // shows what textItem reports, opacity included.
            int color = (Integer) backgroundColorGrid.getItemAtPosition(position);
            textItem.setBackgroundColor(color);
            editText.setBackgroundColor(textItem.getArgbColor());
        }
    }

    class EditTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A cleared field stores the placeholder instead, so textItem.text stays non-empty and
            // the OK check treats it as no input.
            String text = s.toString().compareToIgnoreCase("") != 0 ? s.toString() : "Preview Text";
            textItem.text = text;
        }
    }

    class EditTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            // Panels close when the finger lifts; returning false leaves the normal EditText touch
            // handling in place.
            if (MotionEvent.ACTION_UP == action) {
                showPanel(MODE_HIDDEN);
            }
            return false;
        }
    }

    class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final LinearLayout mainLayout;
        final RelativeLayout container;

        KeyboardLayoutListener(LinearLayout mainLayout, RelativeLayout container) {

            this.mainLayout = mainLayout;
            this.container = container;
        }

        public void onGlobalLayout() {


            // heightDiff is the layout height minus the visible window height, for example 1800 -
            // 1100 = 700 px. A gap over 150 px is treated as the keyboard, and the text container
            // is resized to it.
            int heightDiff = mainLayout.getHeight();
            Rect rect = new Rect();
            mainLayout.getWindowVisibleDisplayFrame(rect);
            heightDiff = heightDiff - (rect.bottom - rect.top);

            if (heightDiff > 150) {

                // Compare old height
                if (container.getLayoutParams().height != heightDiff) {

                    container.getLayoutParams().height = heightDiff;
                    container.requestLayout();
                }
            }
        }
    }

    class FontItemListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes FontList.fontNames directly, the same array FontAdapter was
            // built from.
            Typeface typeface = TypefaceCache.loadTypeface(activity, FontList.fontNames[position]);
            if (typeface != null) {
                editText.setTypeface(typeface);
            }
            textItem.loadFont(FontList.fontNames[position], activity);
        }
    }
}
