/*
 * Lists the image files saved in one directory on external storage in a two-column grid, newest
 * first, or shows a placeholder layout when there are none. onCreate runs the steps in a fixed
 * order: setupToolbar also resets the shared imagePaths list, loadImages fills it, and
 * setupRecycler builds the adapter from it and picks which view to show.
 */
package com.example.photoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.photoframe.adapter.GalleryAdapter;
import com.pic.master.cuttlefish.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyCreationActivity extends AppCompatActivity {
    /**
     * Static, so the list outlives this instance, but each onCreate replaces it with an empty list
     * before loading, so paths do not pile up across launches.
     */
    public static ArrayList<String> imagePaths;
    Toolbar toolbar;
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    RelativeLayout noImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        findViews();
        setupToolbar();
        // Must come after setupToolbar, which creates imagePaths; loading first would add to a
        // null list.
        loadImages();
        setupRecycler();
    }

    private void findViews() {
        recyclerView = findViewById(R.id.rvStickerMainCategory);
        toolbar = findViewById(R.id.toolbar_myCreation);
        noImageLayout = findViewById(R.id.rlNoImage);
    }

    private void setupToolbar() {

        toolbar.setTitle("My Creation");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));
        setSupportActionBar(toolbar);
        imagePaths = new ArrayList<>();
        imagePaths.clear();

    }

    private void setupRecycler() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new GalleryAdapter(this, imagePaths);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVisibility(View.VISIBLE);
        // With no images the placeholder replaces the grid, and the adapter is not attached at
        // all.
        if (imagePaths.size() == 0 && noImageLayout.getVisibility() == View.GONE) {
            noImageLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (imagePaths.size() > 0) {
            if (noImageLayout.getVisibility() == View.VISIBLE) {
                noImageLayout.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(adapter);
        }

    }

    private void loadImages() {

        // The resource string is appended straight onto the storage root path, so it must carry
        // its own leading separator to name a subdirectory.
        File imageDirectory = new File(Environment.getExternalStorageDirectory() + getString(R.string.directory));

        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // empty and the placeholder is shown.
        File[] files = imageDirectory.listFiles();

        if (files != null) {
            // Saved names carry their timestamp (IMG_yyyyMMdd_HHmmss), so name order is save order.
            Arrays.sort(files);
            for (File file : files) {
                // endsWith is case-sensitive, so only lowercase .jpg, .jpeg and .png names are
                // kept; subdirectories are skipped.
                if (file.isFile() && (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png"))) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
            // Reversing the name order puts the newest first.
            Collections.reverse(imagePaths);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens a new Dashboard and closes this screen instead of returning to whatever
        // started it.
        Intent intent = new Intent(this, Dashboard.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
