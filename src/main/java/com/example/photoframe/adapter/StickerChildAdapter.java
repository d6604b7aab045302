/*
 * Lists sticker thumbnails and, for a row with status "1", fetches the sticker into a per-category
 * folder under filesDir before adding it to ColorsView; rows with any other status add their
 * thumbnail URL at once. The folder path comes from the app_name string plus the category name
 * that StickerCategoryAdapter saved under "key_category_name". findImageUri and
 * StickerDownloadTask derive it identically. The task streams bytes on a pool thread and drives
 * the row's progress view. At 100 it writes the file path to Realm through updateStickerChildUri,
 * then adds the sticker.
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
import com.example.photoframe.activity.ColorsView;
import com.example.photoframe.realmdb.RealmHelper;
import com.example.photoframe.realmdb.StickerChildCategoryModel;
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

public class StickerChildAdapter extends RecyclerView.Adapter {

    /**
     * Cast to ColorsView when a row is tapped, so it must be that activity.
     */
    Context context;
    ArrayList<StickerChildCategoryModel> categories;
    PrefsHelper preferences;
    /**
     * Holds no state shown here beyond the helper object; the task calls it once per finished
     * download.
     */
    RealmHelper realmHelper;

    public StickerChildAdapter(Context context, ArrayList<StickerChildCategoryModel> categories) {
        this.context=context;
        this.categories=categories;
        preferences=PrefsHelper.getInstance(context);
        realmHelper = new RealmHelper(context);
    }


    // Finds the downloaded file in the current category folder whose name (without extension) matches imgName.
    public Uri findImageUri(String imgName)
    {
        // Matching uses only the part before the first dot, ignoring case: "star" finds
        // "STAR.png". The first hit in listFiles order is returned; a missing folder or no hit
        // gives null.
        String[] fileName = imgName.split("\\.");

        // Built by plain string concatenation of filesDir, app_name and the category name; the
        // download task must produce the same string.
        File file=new File(context.getFilesDir().getPath()+
                context.getResources().getString(R.string.app_name)+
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
     * Compares canonical paths, with a trailing separator added to base so that a sibling folder
     * sharing a prefix, such as /data/files2 against /data/files, does not count as inside. A
     * fileName like "../a" resolves outside and yields false.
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
        // Each row gets a unique view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemHolder(parent,viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((StickerViewHolder) holder, position);
    }

    public StickerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View layoutView= LayoutInflater.from(context).inflate(R.layout.stickerlistofline,parent,false);
        return  new StickerViewHolder(layoutView);
    }
    public void bindViewHolder(final StickerViewHolder holder, final int position) {

        Glide.with(context)
                .load(categories.get(position).getThumbnail_img())
                .into(holder.thumbnail);

        // "1" means the sticker still has to be fetched; only those rows show the download icon.
        if(categories.get(position).getStatus().equals("1"))holder.downloadIcon.setVisibility(View.VISIBLE);
        else holder.downloadIcon.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (categories.get(position).getStatus().equals("1")) {

                    if(PhotoFrameUtils.isNetworkAvailable(context)) {
                        StickerDownloadTask downloadTask = new StickerDownloadTask(
                                categories.get(position).getThumbnail_img(),
                                categories.get(position).getImg_name(), holder.progressView);
                        // The progress view is reset to 0 before the task starts. The icon is made
                        // INVISIBLE rather than GONE, so the row keeps its layout.
                        holder.progressView.setVisibility(View.VISIBLE);
                        holder.progressView.setProgress(0);
                        holder.downloadIcon.setVisibility(View.INVISIBLE);
                        // THREAD_POOL_EXECUTOR runs downloads from several rows in parallel.
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        Toast.makeText(context, "Network connection not available", Toast.LENGTH_SHORT).show();

                    }

                } else {
                        ((ColorsView) context).addStickerFromPath(categories.get(position).getThumbnail_img());
                }
            }

        });


    }

    class StickerViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail,downloadIcon;
        CircleProgressView progressView;

        public StickerViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.item_sticker);
            downloadIcon=itemView.findViewById(R.id.ivDownLoad);
            progressView=itemView.findViewById(R.id.downloadProgress);
        }
    }

    /**
     * Downloads one sticker into the category folder and shows progress on the row. When it
     * finishes it adds the sticker found by name, or says the download failed.
     */
    class StickerDownloadTask extends AsyncTask<String, String, String> {
        String url;
        CircleProgressView progressView;
        String fileName;

        public StickerDownloadTask(String url, String fileName, CircleProgressView progressView) {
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
                // The value is -1 if the response carries no length.
                int lenghtOfFile = conexion.getContentLength();

                File mediaStorageDir = new File(context.getFilesDir().getPath() +
                        context.getResources().getString(R.string.app_name)+
                        preferences.getString("key_category_name",null));
                File outputFile = new File(mediaStorageDir,fileName
                        +context.getResources().getString(R.string.download_image_extension_PNG));
                // Runs before mkdirs and before the output file is opened. The category folder
                // must lie inside filesDir and the file inside that folder; otherwise the thrown
                // IOException is caught below and null is returned.
                if (!isInside(context.getFilesDir(), mediaStorageDir)
                        || !isInside(mediaStorageDir, outputFile)) {
                    throw new IOException("Invalid download location: " + fileName);
                }
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                // The data is read through url.openStream(), a fresh connection apart from
                // conexion, in 1024-byte chunks.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                OutputStream output = new FileOutputStream(outputFile.getAbsoluteFile());

                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent is total times 100 over the content length, e.g. 3072 of 4096 bytes
                    // gives 75. An unknown length of -1, or 0, publishes nothing here, and 100
                    // once the copy ends.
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
                // The error is only logged; returning null tells onPostExecute to hide the
                // progress view and show the failure toast.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Called on the UI thread for each published value. At exactly 100 the progress view
            // is hidden and the file found by fileName has its path saved in Realm.
            progressView.setProgress(Integer.parseInt(values[0]));
            if (Integer.parseInt(values[0]) == 100) {
                progressView.setVisibility(View.GONE);
                realmHelper.updateStickerChildUri(fileName,findImageUri(fileName).toString());
            }
        }

        @Override
        protected void onPostExecute(String result) {

            // The result is null when the download failed; nothing is added then. Else the
            // lookup relies on fileName alone.
            if (result == null) {
                progressView.setVisibility(View.GONE);
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            addSticker(result);

        }

        protected void addSticker(String savedName) {
            // Throws if the file was never written, because findImageUri returns null then;
            // onPostExecute calls it only once the download has written the file.
            Uri imageUri = findImageUri(fileName);
            ((ColorsView) context).addStickerFromPath(imageUri.toString());

        }
    }
}
