package com.example.photoframe.lyrebirdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {
    /**
     * Both start at -1, which means that no callback has run yet.
     */
    int clicked = -1, selected = -1;

    @Test
    public void itemsPastTheThresholdShowTheBadgeAndAClickSelects() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        int[] filters = {R.drawable.empty_photo, R.drawable.color_none, R.drawable.empty_photo, R.drawable.color_none};
        FilterAdapter adapter = new FilterAdapter(filters, position -> clicked = position,
                R.color.white, R.color.black, 1, true);
        adapter.setSelectionListener(position -> selected = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measures and lays out by hand so that the children exist. At 1000 px wide all four items
        // fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.filter_image)).getDrawable());
        }
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.pro_imageview)).getDrawable());
        assertNotNull(((ImageView) list.getChildAt(2).findViewById(R.id.pro_imageview)).getDrawable());

        // One click reaches both the click listener and the selection listener, and moves the
        // highlight.
        list.getChildAt(2).performClick();
        assertEquals(2, clicked);
        assertEquals(2, selected);
        assertEquals(2, adapter.getSelectedPosition());
        assertEquals(activity.getResources().getColor(R.color.black),
                ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.white),
                ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void selectingAnItemAfterAScrollHighlightsThatItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        int[] filters = new int[12];
        Arrays.fill(filters, R.drawable.empty_photo);
        FilterAdapter adapter = new FilterAdapter(filters, position -> clicked = position,
                R.color.white, R.color.black, 100, false);
        adapter.setSelectionListener(position -> selected = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Scrolling before layout places position 10 inside the 300 px window.
        list.scrollToPosition(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 200);

        // The item to highlight is found by adapter position, not by child index, because after
        // the scroll these two differ.
        adapter.selectItem(10);
        assertEquals(10, selected);
        assertEquals(activity.getResources().getColor(R.color.black),
                ((ColorDrawable) list.findViewHolderForAdapterPosition(10).itemView.getBackground()).getColor());
    }
}
