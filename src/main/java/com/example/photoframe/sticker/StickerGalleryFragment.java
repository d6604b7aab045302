/*
 * Sticker picker: a grid shows one set of sticker drawables, a side drawer lists the sets, and the
 * user may pick up to maxSelection stickers. onCreateView builds a StickerInfo for each drawable
 * and a NavItem for each group, then shows the defaultNavPosition group; drawer taps swap the
 * adapter's array. Each grid tap flips a sticker's state between 0 and 1 and adds or removes it
 * from selectedStickers, which drives the header count. The OK button resets all states and hands
 * a copy of the selection to the SelectionListener, or hides the fragment. It also arms a
 * 30-second timeout tied to pendingCount.
 */
package com.example.photoframe.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pic.master.cuttlefish.R;

import java.util.ArrayList;
import java.util.List;

public class StickerGalleryFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Both activity and context are set in onAttach and stay null until the fragment is attached.
     */
    Activity activity;
    Context context;

    StickerAdapter stickerAdapter;
    GridView gridView;
    /**
     * Row i matches StickerCatalog.groups[i] and drawer position i. Rows may differ in length.
     */
    StickerInfo[][] stickerGroups;
    TextView headerText;
    NavItem[] navItems;
    ListView drawerList;
    DrawerLayout drawerLayout;
    SelectionListener listener;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    ImageView toggleButton;
    View progressView;
    /**
     * Static, so a change affects every later instance. It must be below the number of groups, or
     * the lookups at 447 and 455 go out of range.
     */
    public static int defaultNavPosition = 2;
    /**
     * It starts equal to the default, so tapping the already shown set does not reload the grid.
     */
    int lastNavPosition = StickerGalleryFragment.defaultNavPosition;
    float toggleOffset = 0;
    /**
     * Screen x of the toggle's right edge, in pixels. 0 means it has not been measured yet.
     */
    int toggleWidth = 0;
    /**
     * Added to selectedStickers.size() both in the limit check and in the header count.
     */
    int preselectedCount = 0;
    /**
     * Kept in tap order. It holds the same StickerInfo objects as stickerGroups, so removal
     * compares by identity.
     */
    List<StickerInfo> selectedStickers = new ArrayList<StickerInfo>();
    final int maxSelection = 12;
    /**
     * Gives the inner listener and timeout classes this fragment to hide.
     */
    StickerGalleryFragment selfFragment = this;
    /**
     * Raised once for each confirmed sticker whose fromFile is set. The confirm callback fires
     * only while it is zero or less, and ConfirmTimeoutTask acts only while it is above zero.
     */
    int pendingCount = 0;

    /**
     * After super.onAttach, getActivity() returns the attached activity, so both fields end up
     * holding it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        this.activity = getActivity();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.sticker_fragment_gallery, container, false);

        // The progress view stays hidden until a confirm finds file-backed stickers.
        progressView = rootView.findViewById(R.id.progress_download);
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }

        headerText = rootView.findViewById(R.id.textView_header);
        // Before any tap, the header shows the zero-selection string with maxSelection (12) filled
        // in.
        headerText.setText(String.format(getString(R.string.sticker_items_selected_zero),
                maxSelection));
        headerText.setOnClickListener(clickListener);

        ImageButton b = rootView.findViewById(R.id.sticker_gallery_ok);
        b.setOnClickListener(clickListener);

        toggleButton = rootView.findViewById(R.id.toggle_button);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_left_galler_toggle);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_left_gallery_toggle);
        slideInAnimation.setFillAfter(true);
        slideOutAnimation.setFillAfter(true);
        // Any touch on the toggle opens the drawer.
        toggleButton.setOnTouchListener(new OverlayTouchListener());
        // The width is read only after layout, since getWidth() returns 0 before the first layout
        // pass.
        toggleButton.post(new MeasureToggleTask());

        // This must run before navItems is sized, because the drawer gets one entry per group.
        initStickerGroups();
        navItems = new NavItem[stickerGroups.length];
        for (int i = 0; i < navItems.length; i++) {
            navItems[i] = new NavItem();
            // The sticker_sets array needs at least as many entries as there are groups, or
            // indexing it throws.
            navItems[i].title = getResources().getStringArray(R.array.sticker_sets)[i];
            // The first sticker of each group serves as its drawer icon, so an empty group would
            // throw here.
            navItems[i].iconRes = StickerCatalog.groups[i][0];
        }
        gridView = rootView.findViewById(R.id.gridView);
        stickerAdapter = new StickerAdapter(getActivity());
        // The grid opens on the default set, and the drawer highlights the same row.
        stickerAdapter.setStickers(stickerGroups[defaultNavPosition]);
        gridView.setAdapter(stickerAdapter);
        gridView.setOnItemClickListener(this);
        NavAdapter navAdapter = new NavAdapter(getActivity(), navItems);
        drawerLayout = (DrawerLayout) rootView
                .findViewById(R.id.layout_gallery_fragment_drawer);
        drawerList = rootView.findViewById(R.id.drawer);
        drawerList.setAdapter(navAdapter);
        drawerList.setItemChecked(StickerGalleryFragment.defaultNavPosition, true);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // The listener slides the toggle button in step with the drawer.
        drawerLayout.setDrawerListener(new DrawerStateListener());
        // try setting typeface
        applyTypeface();
        return rootView;
    }

    /**
     * The header gets its own copy of the same asset font that NavAdapter loads.
     */
    private void applyTypeface() {
        AssetManager mngr = getActivity().getAssets();
        String fontToUse = "roboto.regular.ttf";
        Typeface tf = Typeface.createFromAsset(mngr, fontToUse);
        this.headerText.setTypeface(tf);
    }

    /**
     * Builds one StickerInfo for each sticker of StickerCatalog.groups.
     */
    private void initStickerGroups() {
        // Rebuilding creates fresh StickerInfo objects, so any selection state held by the old
        // ones is dropped.
        int groupCount = StickerCatalog.groups.length;
        stickerGroups = new StickerInfo[groupCount][];
        for (int i = 0; i < groupCount; i++) {
            stickerGroups[i] = new StickerInfo[StickerCatalog.groups[i].length];
            for (int j = 0; j < stickerGroups[i].length; j++) {
                stickerGroups[i][j] = new StickerInfo();
                stickerGroups[i][j].resId = StickerCatalog.groups[i][j];
            }
        }
    }

    /**
     * The result includes the toggle's distance from the screen's left edge. For example, a 48 px
     * toggle at x = 10 gives 58, the distance onDrawerSlide moves it left when the drawer is fully
     * open.
     */
    void measureToggleWidth() {

        int[] loc = new int[2];
        toggleButton.getLocationOnScreen(loc);
        toggleWidth = loc[0] + toggleButton.getWidth();
    }


    /**
     * onSelectionConfirmed receives a new array in tap order. onSelectionCleared fires when the
     * header is tapped while the drawer is open.
     */
    public interface SelectionListener {
        void onSelectionConfirmed(StickerInfo[] selected);

        void onSelectionCleared();
    }

    public void setSelectionListener(SelectionListener l) {
        listener = l;
    }

    /**
     * Built at field initialization, before onCreateView runs, and shared by the header and the OK
     * button.
     */
    private View.OnClickListener clickListener = new ButtonClickListener();

    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {

                case R.id.textView_header:
                    onHeaderClicked();
                    break;

                case R.id.sticker_gallery_ok:

                    // The Handler binds to the main looper because onClick runs there. The
                    // 30-second timeout is armed on every OK press, whatever happens next.
                    Handler h = new Handler();
                    h.postDelayed(new ConfirmTimeoutTask(), 30000);

                    // States are reset before handing the stickers over, so the grid shows no
                    // check marks when the fragment is shown again.
                    for (StickerInfo[] group : stickerGroups) {
                        for (StickerInfo sticker : group) {
                            sticker.state = 0;
                        }
                    }

                    // The selection is copied into an array before the list is cleared, so the
                    // listener gets stickers that later taps cannot change.
                    int count = selectedStickers.size();
                    StickerInfo[] selected = new StickerInfo[count];
                    for (int i = 0; i < count; ++i) {
                        selected[i] = selectedStickers.get(i);
                    }

                    selectedStickers.clear();

                    // With no listener, the selection is dropped and the fragment is simply
                    // hidden.
                    if (listener == null) {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .hide(selfFragment).commit();
                    } else {
                        // Each file-backed sticker shows the progress view and adds one to
                        // pendingCount.
                        for (int i = 0; i < selected.length; ++i) {

                            if (selected[i].fromFile) {
                                if (progressView.getVisibility() != View.VISIBLE) {
                                    progressView.setVisibility(View.VISIBLE);
                                }
                                pendingCount++;
                            }
                        }

                        // pendingCount keeps its value between presses. The listener is called
                        // only if the total, after adding this press's file-backed stickers, is
                        // zero or less; otherwise the timeout decides.
                        if (pendingCount <= 0) {
                            if (progressView != null) {
                                progressView.setVisibility(View.INVISIBLE);
                            }
                            if (listener != null) {
                                listener.onSelectionConfirmed(selected);
                            } else {
                                getActivity().getSupportFragmentManager()
                                        .beginTransaction()
                                        .hide(selfFragment).commit();
                            }
                        }

                    }

                    break;
                default:
                    break;
            }
        }

        /**
         * Runs 30 seconds after OK. If pendingCount is still above zero, it hides the progress
         * view and the fragment. It neither calls the listener nor resets pendingCount.
         */
        class ConfirmTimeoutTask implements Runnable {

            @Override
            public void run() {

                if (pendingCount > 0) {

                    if (progressView != null) {
                        progressView.setVisibility(View.INVISIBLE);
                    }

                    // By the time the timeout fires, the fragment may be detached and
                    // getActivity() null, so the hide is skipped in that case.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .hide(selfFragment).commit();
                    }

                }
            }

        }
    }

    /**
     * The header acts as a two-way control: while the drawer is open it clears the selection;
     * otherwise it opens the drawer.
     */
    public void onHeaderClicked() {

        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {

            for (StickerInfo[] group : stickerGroups) {
                for (StickerInfo sticker : group) {
                    sticker.state = 0;
                }
            }
            selectedStickers.clear();
            // A listener must have been set before this point, or this call throws
            // NullPointerException.
            listener.onSelectionCleared();
        } else {
            drawerLayout.openDrawer(drawerList);
        }
    }

    /**
     * Returning true consumes every event in the gesture, so openDrawer is called for each move
     * event as well as the first touch.
     */
    class OverlayTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            drawerLayout.openDrawer(drawerList);
            return true;
        }
    }

    /**
     * When the fragment is shown again, the grid is redrawn so that states reset by OK no longer
     * show check marks.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        if (null != gridView && !hidden) {
            stickerAdapter.notifyDataSetChanged();
            gridView.invalidateViews();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View childView,
                            int position, long id) {
        // The limit is checked before toggling and only for a new pick, so at the cap a selected
        // sticker can still be deselected.
        if (stickerAdapter.stickers[position].state == 0
                && this.preselectedCount + this.selectedStickers.size() >= maxSelection) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setMessage(String.format(
                    getString(R.string.sticker_choose_limit),
                    maxSelection));
            builder.setPositiveButton(getString(android.R.string.ok),
                    new NoOpDialogListener());
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }

        // State is a two-way toggle: 0 becomes 1, and any other value becomes 0.
        if (stickerAdapter.stickers[position].state == 0) {
            stickerAdapter.stickers[position].state++;
        } else {
            stickerAdapter.stickers[position].state = 0;
        }
        // Only the tapped cell's check mark is updated directly, without redrawing the whole grid.
        ImageView iv = (ImageView) childView
                .findViewById(R.id.image_view_item_selected);
        if (iv.getVisibility() == View.INVISIBLE
                && stickerAdapter.stickers[position].state == 1) {
            iv.setVisibility(View.VISIBLE);
        }
        if (iv.getVisibility() == View.VISIBLE
                && stickerAdapter.stickers[position].state == 0) {
            iv.setVisibility(View.INVISIBLE);
        }

        // Deselection removes the first list entry that is the same object as the tapped sticker.
        StickerInfo si = stickerAdapter.stickers[position];
        if (stickerAdapter.stickers[position].state != 1) {
            for (int i = 0; i < selectedStickers.size(); ++i) {
                if (selectedStickers.get(i) == si) {
                    this.selectedStickers.remove(i);
                    break;
                }
            }
        } else {
            selectedStickers.add(stickerAdapter.stickers[position]);
        }

        // The count is prepended to the formatted string. For example, with 3 picks the header
        // reads 3 followed by the sticker_items_selected text with 12 filled in.
        headerText.setText((this.preselectedCount + this.selectedStickers.size())
                + String.format(getString(R.string.sticker_items_selected), maxSelection));
    }

    /**
     * Needs an arguments bundle with an int "title", used as a string resource id, and an optional
     * "msg" string. Without a bundle, getArguments() returns null and onCreateDialog throws. The
     * public no-arg constructor lets the framework recreate the dialog.
     */
    public static class MyAlertDialogFragment extends DialogFragment {

        public MyAlertDialogFragment() {
        }

        @SuppressLint("ResourceType")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Read as a plain int but passed to setTitle(int) as a resource id, which is why the
            // ResourceType lint check is suppressed.
            int title = getArguments().getInt("title");

            String msg = getArguments().getString("msg");
            if (msg == null) {
                msg = getString(R.string.pip_lib_no_network);
            }
            return new AlertDialog.Builder(getActivity()).setMessage(msg)
                    .setTitle(title)
                    .setPositiveButton(android.R.string.ok, new AlertDialogNoOpListener())
                    .create();
        }

        class AlertDialogNoOpListener implements android.content.DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }

        }

        /**
         * commit() throws IllegalStateException if the manager's state has already been saved.
         */
        @Override
        public void show(FragmentManager manager, String tag) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        }

    }

    /**
     * Does nothing on its own; the dialog closes through the button's default behavior.
     */
    class NoOpDialogListener implements android.content.DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }

    }

    /**
     * Selection state lives in each StickerInfo, so picks made in other sets survive a switch.
     */
    class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            drawerLayout.closeDrawer(drawerList);

            // The grid reloads only when a different set is picked, and it scrolls back to the
            // top.
            if (lastNavPosition != position) {
                // If stickerGroups were ever null, the groups would be rebuilt before indexing.
                if (stickerGroups == null) {
                    initStickerGroups();
                }
                stickerAdapter.setStickers(stickerGroups[position]);
                gridView.smoothScrollToPosition(0);
                stickerAdapter.notifyDataSetChanged();
            }
            lastNavPosition = position;
        }

    }

    class OpenDrawerTask implements Runnable {
        @Override
        public void run() {
            drawerLayout.openDrawer(drawerList);
        }
    }

    /**
     * Keeps the toggle button moving with the drawer.
     */
    class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {

        @SuppressLint("NewApi")
        @Override
        public void onDrawerStateChanged(int newstate) {
            if (newstate == DrawerLayout.STATE_SETTLING) {
                drawerLayout.isDrawerOpen(Gravity.LEFT);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // The toggle is measured lazily if MeasureToggleTask has not yet stored a width.
            if (toggleWidth <= 0) {
                measureToggleWidth();
            }
            // slideOffset runs from 0 (closed) to 1 (open). With a width of 58, a half-open drawer
            // gives -29, and a fully open one gives -58, moving the toggle off screen.
            toggleOffset = -slideOffset * toggleWidth;
            // setX exists only from Honeycomb on; below that, the toggle stays in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                toggleButton.setX(toggleOffset);
            }
        }

        @Override
        @SuppressLint("NewApi")
        public void onDrawerOpened(View drawerView) {

        }

        @SuppressLint("NewApi")
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }

    }

    /**
     * Posted from onCreateView so the measurement runs after the toggle has been laid out.
     */
    class MeasureToggleTask implements Runnable {

        @Override
        public void run() {
            measureToggleWidth();
        }

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opens the drawer on the sets 600 ms after creation, once the layout is in place.
        if (drawerLayout != null) {
            drawerLayout.postDelayed(new StickerGalleryFragment.OpenDrawerTask(), 600);
        }
    }

}
