/*
 * Static helpers for a photo-frame app: a connectivity check, dp and sp to pixel conversion, and
 * decoding a photo from disk with its EXIF rotation applied. A group of public static ints acts as
 * process-wide state that screens write and later read, with no synchronization or persistence.
 * The one instance method, seedFrameData, builds a RealmHelper from a Context and writes a fixed
 * catalogue into the Realm database. The catalogue is ten frame categories and then twenty child
 * frames, each child naming its parent by the parent's id written as a string. The static members
 * need no instance; seeding needs an instance and a Context.
 */
package com.example.photoframe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.photoframe.realmdb.FrameCategory;
import com.example.photoframe.realmdb.FrameChildCategory;
import com.example.photoframe.realmdb.RealmHelper;

import java.io.File;
import java.io.IOException;

public class PhotoFrameUtils {

    /**
     * Set only by seedFrameData, which builds a fresh helper on every call; it stays null until
     * that method has run on this instance.
     */
    RealmHelper realmHelper;

    /**
     * Public and not final, so any class can reassign this and appName at runtime; each keeps its
     * value only for the life of the process.
     */
    public static String documentUrl = "https://policy.example/document/pub";


    public static String appName = "Pic Master";

    /**
     * Reports true when an active network exists and is connected or still connecting, so a
     * network that is only partway up already counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active; the null check turns that
        // case into false instead of a crash.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * Converts dp to whole pixels: multiplies by the display density, adds 0.5, then truncates.
     * For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26. For
     * negative input the truncation goes toward zero, so -10 dp becomes -25.
     */
    public static int dpToPx(Context context, int i) {
        return (int) (((float) i) * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but it uses scaledDensity, which also carries the user's font-size
     * setting. At density 2.0 with a font scale of 1.15, scaledDensity is 2.3, so 14 sp gives 32.2
     * + 0.5 = 32.7, which becomes 32.
     */
    public static int spToPx(Context context, int i) {
        return (int) (((float) i) * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Shared static ints that any screen can write and read; each starts at 0 and holds its value
     * only while the process lives.
     */
    public static int firstSharedInt;
    public static int secondSharedInt;
    public static int thirdSharedInt;
    public static int fourthSharedInt;
    public static int fifthSharedInt;
    public static int sixthSharedInt;

    // The feature chosen on the Dashboard, read by the screens after it
    public static int menuSelection;
    /**
     * These fields are likewise static, unsynchronized and reset to 0 when the process restarts,
     * so callers must assign them before a later screen reads them.
     */
    public static int menuPosition;
    public static int keepBackgroundFlag;
    public static int noBackgroundFlag;
    public static int colorBackgroundFlag;
    public static int backPressedFlag;
    public static int valueF;
    public static int valueH;
    public static int colorPicked;
    public static int eraseRequested;

    /**
     * Decodes the image at the path, downsampled by file size, and rotates it to match its EXIF
     * orientation. Returns null when the file does not decode or the EXIF data cannot be read.
     */
    public static Bitmap loadRotatedBitmap(String str) {
        // i is the decode sample size and i2 is the EXIF orientation, which defaults to 1 when the
        // tag is absent.
        int i = 1;
        int i2 = 1;
        File file = new File(str);
        // Larger files are decoded at a smaller sample size to save memory
        if (((double) file.length()) >= 3670016.0d) {
            i = 8;
        } else if (((double) file.length()) >= 2306867.2d) {
            i = 4;
        } else if (((double) file.length()) >= 1258291.2d) {
            i = 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the image bounds into options.outWidth and options.outHeight,
        // which the final createBitmap call uses as its crop size.
        options.inJustDecodeBounds = true;
        options.inSampleSize = i;
        BitmapFactory.decodeFile(str, options);
        // A second Options object does the real pixel decode at the same sample size, leaving the
        // bounds recorded in the first object unchanged.
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options2.inSampleSize = i;
        Bitmap decodeFile = BitmapFactory.decodeFile(str, options2);
        // A file that is missing or cannot be decoded gives null here, and the method returns
        // before it reads any EXIF data.
        if (decodeFile == null) {
            return null;
        }
        try {
            // Rotate according to the EXIF orientation tag
            String attribute = new ExifInterface(str).getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing orientation tag keeps the default of 1, which maps to no rotation below.
            if (attribute != null) {
                i2 = Integer.parseInt(attribute);
            }
            int i3;
            // Maps the EXIF orientation code to degrees: 6 becomes 90, 3 becomes 180 and 8 becomes
            // 270. Every other code, including 1 and the mirrored codes 2, 4, 5 and 7, gives 0, so
            // mirroring is not undone.
            if (i2 == 8) {
                i3 = 270;
            } else if (i2 == 3) {
                i3 = 180;
            } else if (i2 == 6) {
                i3 = 90;
            } else {
                i3 = 0;
            }
            Matrix matrix = new Matrix();
            // The rotation pivots on the bitmap's centre. Because createBitmap takes the bounding
            // box of the transformed area, a 90 or 270 degree turn gives a result with width and
            // height swapped.
            matrix.setRotate((float) i3, ((float) decodeFile.getWidth()) / 2.0f, ((float) decodeFile.getHeight()) / 2.0f);
            // The filter flag set to true smooths pixels while rotating. With 0 degrees the matrix
            // is the identity, so the result is the decoded image cropped to the given size.
            return Bitmap.createBitmap(decodeFile, 0, 0, options.outWidth, options.outHeight, matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes ten FrameCategory rows with ids 67 to 76 and then twenty FrameChildCategory rows with
     * ids 301 to 320, two children per category, all through one RealmHelper. Each thumbnail is an
     * android.resource URI built from this app's package name and a numeric resource id. What
     * happens when the same ids are added again depends on RealmHelper.addFrameCategory and
     * addFrameChildCategory.
     */
    public void seedFrameData(Context context) {
        realmHelper = new RealmHelper(context);
        // Every category follows the same steps: set its integer id, a display name and a
        // thumbnail URI, then add it. Its int id must match the string that its children pass to
        // setFrameCategory_Id.
        FrameCategory model = new FrameCategory();
        model.setFrameCat_id(67);
        model.setCategory_name("Bullet & Sport Bike");
        model.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131230853");
        realmHelper.addFrameCategory(model);

        FrameCategory model1 = new FrameCategory();
        model1.setFrameCat_id(68);
        model1.setCategory_name("Cars");
        model1.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131230900");
        realmHelper.addFrameCategory(model1);

        FrameCategory model2 = new FrameCategory();
        model2.setFrameCat_id(69);
        model2.setCategory_name("Garden");
        model2.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231297");
        realmHelper.addFrameCategory(model2);

        FrameCategory model3 = new FrameCategory();
        model3.setFrameCat_id(70);
        model3.setCategory_name("Jeep Cars");
        model3.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231398");
        realmHelper.addFrameCategory(model3);

        FrameCategory model4 = new FrameCategory();
        model4.setFrameCat_id(71);
        model4.setCategory_name("Love Heart");
        model4.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231412");
        realmHelper.addFrameCategory(model4);

        FrameCategory model5 = new FrameCategory();
        model5.setFrameCat_id(72);
        model5.setCategory_name("Nature");
        model5.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231423");
        realmHelper.addFrameCategory(model5);

        FrameCategory model6 = new FrameCategory();
        model6.setFrameCat_id(73);
        model6.setCategory_name("Rain Snow");
        model6.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231608");
        realmHelper.addFrameCategory(model6);

        FrameCategory model7 = new FrameCategory();
        model7.setFrameCat_id(74);
        model7.setCategory_name("Sunset");
        model7.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231687");
        realmHelper.addFrameCategory(model7);

        FrameCategory model8 = new FrameCategory();
        model8.setFrameCat_id(75);
        model8.setCategory_name("Wild Animal");
        model8.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231727");
        realmHelper.addFrameCategory(model8);

        FrameCategory model9 = new FrameCategory();
        model9.setFrameCat_id(76);
        model9.setCategory_name("Wonders");
        model9.setCategoty_thumbnail("android.resource://" + context.getPackageName() + "/2131231729");
        realmHelper.addFrameCategory(model9);

        // Children start here, after all ten parents have been added. Each child sets its own id,
        // its parent's id as a string, status "0", an image name and a thumbnail. The first child
        // of each category reuses its parent's thumbnail URI; the second uses the resource id one
        // higher.
        FrameChildCategory frameChildCategory = new FrameChildCategory();
        frameChildCategory.setChild_Frame_Category_Id(301);
        frameChildCategory.setFrameCategory_Id("67");
        frameChildCategory.setStatus("0");
        // Image names follow f_<category number>_<child number>, where the category number counts
        // from 1 in the order added. For example, category 67 is number 1, so its children are
        // f_1_1 and f_1_2.
        frameChildCategory.setImg_name("f_1_1");
        frameChildCategory.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131230853");
        realmHelper.addFrameChildCategory(frameChildCategory);

        FrameChildCategory frameChildCategory2 = new FrameChildCategory();
        frameChildCategory2.setChild_Frame_Category_Id(302);
        frameChildCategory2.setFrameCategory_Id("67");
        frameChildCategory2.setStatus("0");
        frameChildCategory2.setImg_name("f_1_2");
        frameChildCategory2.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131230854");
        realmHelper.addFrameChildCategory(frameChildCategory2);

        FrameChildCategory frameChildCategory3 = new FrameChildCategory();
        frameChildCategory3.setChild_Frame_Category_Id(303);
        frameChildCategory3.setFrameCategory_Id("68");
        frameChildCategory3.setStatus("0");
        frameChildCategory3.setImg_name("f_2_1");
        frameChildCategory3.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131230900");
        realmHelper.addFrameChildCategory(frameChildCategory3);

        // Category "68" gets children 303 and 304 (f_2_1 and f_2_2), continuing the pattern of two
        // consecutive child ids per category.
        FrameChildCategory frameChildCategory4 = new FrameChildCategory();
        frameChildCategory4.setChild_Frame_Category_Id(304);
        frameChildCategory4.setFrameCategory_Id("68");
        frameChildCategory4.setStatus("0");
        frameChildCategory4.setImg_name("f_2_2");
        frameChildCategory4.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131230901");
        realmHelper.addFrameChildCategory(frameChildCategory4);

        FrameChildCategory frameChildCategory5 = new FrameChildCategory();
        frameChildCategory5.setChild_Frame_Category_Id(305);
        frameChildCategory5.setFrameCategory_Id("69");
        frameChildCategory5.setStatus("0");
        frameChildCategory5.setImg_name("f_3_1");
        frameChildCategory5.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231297");
        realmHelper.addFrameChildCategory(frameChildCategory5);

        FrameChildCategory frameChildCategory6 = new FrameChildCategory();
        frameChildCategory6.setChild_Frame_Category_Id(306);
        frameChildCategory6.setFrameCategory_Id("69");
        frameChildCategory6.setStatus("0");
        frameChildCategory6.setImg_name("f_3_2");
        frameChildCategory6.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231298");
        realmHelper.addFrameChildCategory(frameChildCategory6);

        // Children 307 and 308 belong to category "70", the fourth one added, which is why their
        // names begin with f_4.
        FrameChildCategory frameChildCategory7 = new FrameChildCategory();
        frameChildCategory7.setChild_Frame_Category_Id(307);
        frameChildCategory7.setFrameCategory_Id("70");
        frameChildCategory7.setStatus("0");
        frameChildCategory7.setImg_name("f_4_1");
        frameChildCategory7.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231398");
        realmHelper.addFrameChildCategory(frameChildCategory7);

        FrameChildCategory frameChildCategory8 = new FrameChildCategory();
        frameChildCategory8.setChild_Frame_Category_Id(308);
        frameChildCategory8.setFrameCategory_Id("70");
        frameChildCategory8.setStatus("0");
        frameChildCategory8.setImg_name("f_4_2");
        frameChildCategory8.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231399");
        realmHelper.addFrameChildCategory(frameChildCategory8);

        FrameChildCategory frameChildCategory9 = new FrameChildCategory();
        frameChildCategory9.setChild_Frame_Category_Id(309);
        frameChildCategory9.setFrameCategory_Id("71");
        frameChildCategory9.setStatus("0");
        frameChildCategory9.setImg_name("f_5_1");
        frameChildCategory9.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231412");
        realmHelper.addFrameChildCategory(frameChildCategory9);

        FrameChildCategory frameChildCategory10 = new FrameChildCategory();
        frameChildCategory10.setChild_Frame_Category_Id(310);
        frameChildCategory10.setFrameCategory_Id("71");
        frameChildCategory10.setStatus("0");
        frameChildCategory10.setImg_name("f_5_2");
        frameChildCategory10.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231413");
        realmHelper.addFrameChildCategory(frameChildCategory10);

        // Children 311 and 312 link to category "72"; their thumbnail resource ids are one apart,
        // matching the pattern of the earlier pairs.
        FrameChildCategory frameChildCategory11 = new FrameChildCategory();
        frameChildCategory11.setChild_Frame_Category_Id(311);
        frameChildCategory11.setFrameCategory_Id("72");
        frameChildCategory11.setStatus("0");
        frameChildCategory11.setImg_name("f_6_1");
        frameChildCategory11.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231423");
        realmHelper.addFrameChildCategory(frameChildCategory11);

        FrameChildCategory frameChildCategory12 = new FrameChildCategory();
        frameChildCategory12.setChild_Frame_Category_Id(312);
        frameChildCategory12.setFrameCategory_Id("72");
        frameChildCategory12.setStatus("0");
        frameChildCategory12.setImg_name("f_6_2");
        frameChildCategory12.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231424");
        realmHelper.addFrameChildCategory(frameChildCategory12);

        FrameChildCategory frameChildCategory13 = new FrameChildCategory();
        frameChildCategory13.setChild_Frame_Category_Id(313);
        frameChildCategory13.setFrameCategory_Id("73");
        frameChildCategory13.setStatus("0");
        frameChildCategory13.setImg_name("f_7_1");
        frameChildCategory13.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231608");
        realmHelper.addFrameChildCategory(frameChildCategory13);

        FrameChildCategory frameChildCategory14 = new FrameChildCategory();
        frameChildCategory14.setChild_Frame_Category_Id(314);
        frameChildCategory14.setFrameCategory_Id("73");
        frameChildCategory14.setStatus("0");
        frameChildCategory14.setImg_name("f_7_2");
        frameChildCategory14.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231609");
        realmHelper.addFrameChildCategory(frameChildCategory14);

        // Children 315 and 316 link to category "74", the eighth category, so their names begin
        // with f_8.
        FrameChildCategory frameChildCategory15 = new FrameChildCategory();
        frameChildCategory15.setChild_Frame_Category_Id(315);
        frameChildCategory15.setFrameCategory_Id("74");
        frameChildCategory15.setStatus("0");
        frameChildCategory15.setImg_name("f_8_1");
        frameChildCategory15.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231687");
        realmHelper.addFrameChildCategory(frameChildCategory15);

        FrameChildCategory frameChildCategory16 = new FrameChildCategory();
        frameChildCategory16.setChild_Frame_Category_Id(316);
        frameChildCategory16.setFrameCategory_Id("74");
        frameChildCategory16.setStatus("0");
        frameChildCategory16.setImg_name("f_8_2");
        frameChildCategory16.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231688");
        realmHelper.addFrameChildCategory(frameChildCategory16);

        FrameChildCategory frameChildCategory17 = new FrameChildCategory();
        frameChildCategory17.setChild_Frame_Category_Id(317);
        frameChildCategory17.setFrameCategory_Id("75");
        frameChildCategory17.setStatus("0");
        frameChildCategory17.setImg_name("f_9_1");
        frameChildCategory17.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231727");
        realmHelper.addFrameChildCategory(frameChildCategory17);

        FrameChildCategory frameChildCategory18 = new FrameChildCategory();
        frameChildCategory18.setChild_Frame_Category_Id(318);
        frameChildCategory18.setFrameCategory_Id("75");
        frameChildCategory18.setStatus("0");
        frameChildCategory18.setImg_name("f_9_2");
        frameChildCategory18.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231728");
        realmHelper.addFrameChildCategory(frameChildCategory18);

        // The last pair, children 319 and 320, links to category "76", the tenth category, so its
        // names are f_10_1 and f_10_2. This is the only two-digit category number in the names.
        FrameChildCategory frameChildCategory19 = new FrameChildCategory();
        frameChildCategory19.setChild_Frame_Category_Id(319);
        frameChildCategory19.setFrameCategory_Id("76");
        frameChildCategory19.setStatus("0");
        frameChildCategory19.setImg_name("f_10_1");
        frameChildCategory19.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231729");
        realmHelper.addFrameChildCategory(frameChildCategory19);

        FrameChildCategory frameChildCategory20 = new FrameChildCategory();
        frameChildCategory20.setChild_Frame_Category_Id(320);
        frameChildCategory20.setFrameCategory_Id("76");
        frameChildCategory20.setStatus("0");
        frameChildCategory20.setImg_name("f_10_2");
        frameChildCategory20.setThumbnail_img("android.resource://" + context.getPackageName() +
                "/2131231730");
        realmHelper.addFrameChildCategory(frameChildCategory20);
    }
}
