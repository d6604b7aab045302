/*
 * Lists background thumbnails and, for a row whose status is "1", downloads the full image into a
 * per-category folder under the app's files directory before handing its path to
 * SelectBackgroundActivity. Other rows pass their thumbnail URL to the activity directly.
 * findImageUri and the download task build the folder path the same way, from the app_name_bg
 * string and the "key_category_name" preference, so both must see the same preference value.
 * BackgroundDownloadTask copies the bytes off the UI thread and reports percentages to the row's
 * progress view. At 100 it records the saved path through RealmHelper, and then it applies the
 * image.
 */
package com.example.photoframe.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.photoframe.activity.SelectBackgroundActivity;
import com.example.photoframe.realmdb.FrameChildCategoryModel;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.utils.CircleProgressView;
import com.example.photoframe.utils.PhotoFrameUtils;
import com.example.photoframe.utils.PrefsHelper;
import com.pic.master.cuttlefish.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources, filesDir and Glide, and cast to SelectBackgroundActivity on click, so it
     * must be that activity.
     */
    Context context;
    ArrayList<FrameChildCategoryModel> categories;
    /**
     * Read here only for the category name under "key_category_name", which StickerCategoryAdapter
     * also writes.
     */
    PrefsHelper preferences;
    /**
     * The download task uses it to store a finished file's local path against its image name.
     */
    RealmHelper realmHelper;

    public BackgroundAdapter(Context context, ArrayList<FrameChildCategoryModel> categories) {
        this.context=context;
        this.categories=categories;
        preferences=PrefsHelper.getInstance(context);
        realmHelper = new RealmHelper(context);
    }

    // Finds the downloaded file in the current category folder whose name (without extension) matches imgName.
    public Uri findImageUri(String imgName)
    {
        // Only the text before the first dot is compared, case-insensitively, so "rose.png"
        // matches "Rose.jpg". The first match in listing order wins. The result is null when the
        // folder is absent or nothing matches.
        String[] fileName = imgName.split("\\.");

        // The folder is filesDir plus app_name_bg plus the category name, joined by plain
        // concatenation with no separator added here.
        File file=new File(context.getFilesDir().getPath()+
                context.getResources().getString(R.string.app_name_bg)+
                preferences.getString("key_category_name",null));

        if(file.exists()) {
            File[] files = file.listFiles();
            if(files.length>0) {
                for(int i=0;i<files.length;i++) {
                    String[] innerfileName = files[i].getName().toString().split("\\.");
                    if (innerfileName[0].equalsIgnoreCase(fileName[0])) {
                        return Uri.parse(files[i].getAbsolutePath());
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns true when file resolves under base. A separator is appended first so that
     * /data/files2 is not counted as inside /data/files. Canonicalising resolves ".." and links,
     * so a name such as "../x" that leaves base gives false.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives the position as
        // viewType and a holder is reused only for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((BackgroundViewHolder)holder,position);
    }


    public BackgroundViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View layoutView= LayoutInflater.from(context).inflate(R.layout.raw_framechild,parent,false);
        return new BackgroundViewHolder(layoutView);
    }
    public void bindViewHolder(final BackgroundViewHolder holder, final int position) {

        Glide.with(context).load(categories.get(position).getThumbnail_img()).into(holder.thumbnail);
        // Status "1" marks an item not yet downloaded: the download icon shows, and a tap starts
        // the download.
        if (categories.get(position).getStatus().equals("1"))
            holder.downloadIcon.setVisibility(View.VISIBLE);
        else holder.downloadIcon.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (categories.get(position).getStatus().equals("1")) {

                    if (PhotoFrameUtils.isNetworkAvailable(context)) {
                        BackgroundDownloadTask downloadTask = new BackgroundDownloadTask(categories.get(position).getThumbnail_img(),categories.get(position).getImg_name(), holder.progressView);
                        // The progress view starts visible at 0. The icon goes INVISIBLE, which
                        // keeps its layout space, until the task hides the progress at 100 or on
                        // failure.
                        holder.progressView.setVisibility(View.VISIBLE);
                        holder.progressView.setProgress(0);
                        holder.downloadIcon.setVisibility(View.INVISIBLE);
                        // The thread pool lets several rows download at once instead of queuing on
                        // AsyncTask's serial default.
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                    }else{
                        Toast.makeText(context, "Network connection not available", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((SelectBackgroundActivity) context).applyBackground(categories.get(position).getThumbnail_img());
                }
            }
        });
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail,downloadIcon;
        CircleProgressView progressView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.item_sticker);
            downloadIcon=itemView.findViewById(R.id.ivDownLoad);
            progressView=itemView.findViewById(R.id.downloadProgress);
        }
    }

    /**
     * Downloads one background image into the category folder and updates the row's progress view
     * while it runs. When the task ends it applies the image, or says the download failed.
     */
    class BackgroundDownloadTask extends AsyncTask<String, String, String> {
        String url;
        CircleProgressView progressView;
        String fileName;


        public BackgroundDownloadTask(String url, String fileName, CircleProgressView progressView) {
            this.progressView = progressView;
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(this.url);
                URLConnection conexion = url.openConnection();
                conexion.connect();

                // The value is -1 when the server sends no length.
                int lenghtOfFile = conexion.getContentLength();

                File mediaStorageDir = new File(context.getFilesDir().getPath() +
                        context.getResources().getString(R.string.app_name_bg)+
                        preferences.getString("key_category_name",null));
                File outputFile = new File(mediaStorageDir,fileName
                        +context.getResources().getString(R.string.download_image_extension_PNG));
                // Both checks run before anything is created on disk. The folder must sit under
                // filesDir and the output file under that folder; otherwise the IOException
                // reaches the catch and the task returns null.
                if (!isInside(context.getFilesDir(), mediaStorageDir)
                        || !isInside(mediaStorageDir, outputFile)) {
                    throw new IOException("Invalid download location: " + fileName);
                }
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                // The bytes come through url.openStream(), a connection separate from the one used
                // above for the length, and are read in 1024-byte chunks.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(outputFile.getAbsoluteFile());

                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done is bytes so far times 100, divided by the content length, e.g.
                    // 51200 of 102400 bytes gives 50. When the server does not send the length
                    // (-1) or sends 0, nothing is published here, and 100 once the copy ends.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    // écriture des données lues dans le fichier de sortie
                    output.write(data, 0, count);
                }

                // fermeture des flux
                output.flush();
                output.close();
                input.close();
                if (lenghtOfFile <= 0) publishProgress("100");
                return fileName;

            } catch (Exception e) {
                // Every failure, including the location check, is only logged here; the null
                // return makes onPostExecute report it.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Runs on the UI thread. At 100 it hides the progress view and stores the path of the
            // file found by name in Realm under fileName.
            progressView.setProgress(Integer.parseInt(values[0]));
            if (Integer.parseInt(values[0]) == 100) {
                progressView.setVisibility(View.GONE);
                realmHelper.updateFrameChildUri(fileName,findImageUri(fileName).toString());

            }
        }

        @Override
        protected void onPostExecute(String result) {

            // The result is null when the download failed; nothing is applied then. Else
            // applyBackground works from fileName alone.
            if (result == null) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            applyBackground(result);

        }

        protected void applyBackground(String savedName) {
            // This throws if no matching file exists; onPostExecute calls it only once the
            // download has written the file.
            Uri imageUri = findImageUri(fileName);
            ((SelectBackgroundActivity) context).applyBackground(imageUri.toString());

        }
    }


}
