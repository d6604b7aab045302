/*
 * Shows a set of saved images in a swipeable pager and lets the user share or delete the one on
 * screen. onCreate copies the path list from MyCreationActivity, opens the pager at the index
 * passed in the "id" extra, and then wires up the share buttons and the page listener.
 * currentPosition holds the visible page plus one, and the share, delete and page-change code all
 * read and update it. Deleting removes both the file and its list entry, then resets the adapter.
 * Back navigation always reopens MyCreationActivity and finishes this screen.
 */
package com.example.photoframe.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.photoframe.adapter.GalleryAdapter;
import com.pic.master.cuttlefish.R;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen image viewer that also handles clicks on its own share buttons.
 */
@SuppressLint({"HandlerLeak", "DefaultLocale", "InflateParams"})
public class CreationViewerActivity extends AppCompatActivity implements View.OnClickListener {
    // 1-based index of the page currently shown
    int currentPosition = 1;
    // Assigned only in the delete dialog, where it keeps the deleted file's path for the media
    // scan that follows.
    File currentFile;
    GalleryAdapter gridAdapter;
    ViewPager viewPager;
    // A separate list from MyCreationActivity.imagePaths, so removing an entry on delete leaves
    // the source list unchanged.
    ArrayList<String> imagePaths;
    private Toolbar toolbar;
    private ImageView fbShareButton;
    private ImageView whatsAppShareButton;
    private ImageView instaShareButton;
    private ImageView moreShareButton;
    // Each page is a freshly inflated photo layout, tagged with its path and returned as the
    // page's own key object.
    PagerAdapter pagerAdapter = new PagerAdapter() {

        public void destroyItem(View container, int position, Object object) {
            View view = (View) object;
            ((ViewPager) container).removeView(view);
        }

        public int getCount() {
            return imagePaths.size();
        }

        public boolean isViewFromObject(View container, Object object) {
            // This works only because instantiateItem returns the page view itself as the key.
            return container == object;
        }

        public Object instantiateItem(View container, int position) {
            View photoView = LayoutInflater.from(CreationViewerActivity.this).inflate(R.layout.photo, null);
            // The tag is the image path, so a page view can be matched to its file.
            photoView.setTag(imagePaths.get(position));
            ((ViewPager) container).addView(photoView);
            ImageViewTouch photoImage = photoView.findViewById(R.id.photo);
            // Picasso loads the file off the UI thread into the zoomable view, so the page shows
            // up before its image does.
            Picasso.with(CreationViewerActivity.this).load(new File(imagePaths.get(position))).into(photoImage);
            return photoView;
        }
    };

    private void initViews() {
        this.toolbar = findViewById(R.id.toolbar_viewPager);
        this.gridAdapter = new GalleryAdapter(this, MyCreationActivity.imagePaths);
        this.viewPager = findViewById(R.id.pager);
        this.fbShareButton = findViewById(R.id.imgFbShare);
        this.whatsAppShareButton = findViewById(R.id.imgWhatsAppShare);
        this.instaShareButton = findViewById(R.id.imgInstashare);
        this.moreShareButton = findViewById(R.id.imgMoreShare);
    }

    // An app counts as installed when the package manager finds its package, and a
    // NameNotFoundException means it is absent.
    private boolean isAppInstalled(String packageName, Context context) {
        PackageManager localPackageManager = context.getPackageManager();
        try {
            localPackageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void setupViewPager() {
        // The "id" extra is the 0-based index sent by the caller, so it becomes 1-based here;
        // getExtras() must not be null or this line throws.
        this.currentPosition = getIntent().getExtras().getInt("id") + 1;
        // Keeps two pages on each side of the current one alive, so their views and loaded images
        // stay in memory.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(this.pagerAdapter);
        // For example, id 3 gives currentPosition 4 and opens page index 3.
        this.viewPager.setCurrentItem(currentPosition - 1);
        this.toolbar.setTitle("Share Image");
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        this.toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));
        // Set only after the toolbar is set up, so the options menu is inflated into this toolbar.
        setSupportActionBar(this.toolbar);
    }

    private void loadImagePaths() {
        this.imagePaths = new ArrayList<>();
        // Copies one entry at a time, so both lists hold the same String objects but can be
        // changed on their own.
        for (int i = 0; i < MyCreationActivity.imagePaths.size(); i++) {
            this.imagePaths.add(MyCreationActivity.imagePaths.get(i));
        }

    }

    private void setListeners() {
        this.fbShareButton.setOnClickListener(this);
        this.instaShareButton.setOnClickListener(this);
        this.moreShareButton.setOnClickListener(this);
        this.whatsAppShareButton.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int index) {
                // Converts the pager's 0-based index, so selecting index 2 gives currentPosition
                // 3.
                currentPosition = index + 1;
            }
        });
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { onBackPressed(); }
        });
    }

    private void showDeleteDialog() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this, R.style.AppAlertDialog);
        localBuilder.setTitle("Delete");
        localBuilder.setMessage("Are you sure you want to Delete this Photo?");
        localBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Deletes the visible file and its list entry, then resets the adapter so getCount
                // reads the shorter list.
                currentFile = new File(imagePaths.get(currentPosition - 1));
                currentFile.delete();
                imagePaths.remove(currentPosition - 1);
                viewPager.setAdapter(pagerAdapter);
                // Moves to the previous image. With five images, deleting the one at
                // currentPosition 3 leaves four images and shows index 1.
                currentPosition--;
                // If the last image was deleted, the list is empty. The gallery activity is opened
                // and this one finishes, after a 50 ms sleep on the UI thread.
                if (currentPosition == 0 && imagePaths.size() < 1) {
                    dialog.dismiss();
                    try {
                        Thread.sleep(50);
                        Intent localIntent = new Intent(CreationViewerActivity.this, MyCreationActivity.class);
                        startActivity(localIntent);
                        finish();
                    } catch (InterruptedException localInterruptedException) {
                        localInterruptedException.printStackTrace();
                    }
                }
                // Runs even after the empty-list branch. Deleting the first image drops
                // currentPosition to 0, so it is set back to 1 to show the new first image.
                if (currentPosition == 0)
                    currentPosition = 1;
                viewPager.setCurrentItem(currentPosition - 1);
                dialog.dismiss();
                // Asks the media scanner to rescan the deleted path so the device's media index no
                // longer lists it.
                MediaScannerConnection.scanFile(CreationViewerActivity.this, new String[]{currentFile.getPath()}, new String[]{"image/jpeg"}, null);
                dialog.dismiss();
            }
        });
        localBuilder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
        });
        localBuilder.create().show();
    }

    // Shares the visible image with the given package through the system chooser, or shows an
    // install prompt when that package is missing.
    public void shareToApp(String packageName, String appName) {
        String imageName = getResources().getString(R.string.app_name);
        Intent localIntent = new Intent("android.intent.action.SEND");
        localIntent.putExtra("android.intent.extra.SUBJECT", imageName);
        Uri localUri;
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            localUri = Uri.fromFile(new File(imagePaths.get(currentPosition - 1)));
        } else
            localUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePaths.get(currentPosition - 1)));

        localIntent.setType("image/jpg");
        localIntent.putExtra("android.intent.extra.STREAM", localUri);
        if (isAppInstalled(packageName, this)) {
            // Limiting the intent to one package means only that app's targets are offered in the
            // chooser.
            localIntent.setPackage(packageName);
            startActivity(Intent.createChooser(localIntent, "Share Image"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
        }
    }

    // Reopens the gallery activity instead of going back through the task stack, and finishes this
    // one so it does not stay underneath.
    public void onBackPressed() {
        Intent intent = new Intent(this, MyCreationActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClick(View v) {
        String packageName;
        String appName;
        // The three app buttons go through shareToApp with a fixed package name. The "more" button
        // builds the same intent inline.
        switch (v.getId()) {
            case R.id.imgFbShare:
                appName = "Facebook";
                packageName = "com.facebook.katana";
                shareToApp(packageName, appName);
                break;
            case R.id.imgInstashare:
                appName = "Instagram";
                packageName = "com.instagram.android";
                shareToApp(packageName, appName);
                break;
            case R.id.imgMoreShare:
                String imageName = getResources().getString(R.string.app_name);
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.putExtra("android.intent.extra.SUBJECT", imageName);
                Uri localUri;
                if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    localUri = Uri.fromFile(new File(imagePaths.get(currentPosition - 1)));
                } else
                    localUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePaths.get(currentPosition - 1)));

                localIntent.setType("image/jpg");
                localIntent.putExtra("android.intent.extra.STREAM", localUri);
                // No package is set here, so the chooser lists every app that accepts an image
                // SEND.
                startActivity(Intent.createChooser(localIntent, "Share Image"));
                break;
            case R.id.imgWhatsAppShare:
                appName = "Whatsapp";
                packageName = "com.whatsapp";
                shareToApp(packageName, appName);
                break;
        }

    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The paths must be loaded before setupViewPager attaches the adapter, because getCount
        // reads imagePaths. The views must be found before setupViewPager and setListeners use
        // them.
        loadImagePaths();
        setContentView(R.layout.view_pager);
        initViews();
        setupViewPager();
        setListeners();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_preview, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete item does anything, but true is returned for every item, so each
        // selection counts as handled.
        if (item.getItemId() == R.id.action_delete)
            showDeleteDialog();
        return true;
    }
}
