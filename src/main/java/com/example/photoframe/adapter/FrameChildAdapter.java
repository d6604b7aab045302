/*
 * Shows the frames of one category as thumbnails. Rows whose status is "1" carry a download icon;
 * when tapped with a network available, they run a DownloadTask that saves the image under the
 * app's files directory. Other rows pass their thumbnail URL straight to the hosting Echo
 * activity. DownloadTask streams the file on a pool thread and reports percents to the row's
 * CircleProgressView. When 100 arrives it records the local URI through RealmHelper, and it
 * finally hands the saved file to Echo.loadBackground. The folder comes from the category name
 * stored under "key_category_name", and findLocalUri looks in that same folder.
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
import com.example.photoframe.activity.Echo;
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

public class FrameChildAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<FrameChildCategoryModel> items;
    PrefsHelper prefs;
    RealmHelper realmHelper;

    class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView downloadIcon;
        CircleProgressView progressView;
        ImageView stickerView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            this.stickerView = itemView.findViewById(R.id.item_sticker);
            this.downloadIcon = itemView.findViewById(R.id.ivDownLoad);
            this.progressView = itemView.findViewById(R.id.downloadProgress);
        }
    }

    /**
     * Each instance downloads one image; the progress view of the row tapped at start receives
     * every update.
     */
    class DownloadTask extends AsyncTask<String, String, String> {
        CircleProgressView progressView;
        String fileName;
        String imageUrl;

        public DownloadTask(String imageUrl, String fileName, CircleProgressView progressView) {
            this.progressView = progressView;
            this.imageUrl = imageUrl;
            this.fileName = fileName;
        }

        protected String doInBackground(String... params) {
            try {
                URL url = new URL(this.imageUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getContentLength is -1 or 0 when the server sends no length; then no percent is
                // published until the file is written, and then 100.
                int fileLength = connection.getContentLength();
                // The folder path is the files directory path, the app_name_bg string and the
                // stored category name joined by plain concatenation, with no separator added
                // here.
                File filesDirectory = new File(FrameChildAdapter.this.context.getFilesDir().getPath() + FrameChildAdapter.this.context.getResources().getString(R.string.app_name_bg) + FrameChildAdapter.this.prefs.getString("key_category_name", null));
                File outputFile = new File(filesDirectory, this.fileName + FrameChildAdapter.this.context.getResources().getString(R.string.download_image_extension_PNG)).getAbsoluteFile();
                // Both paths are compared after canonicalisation, so a category or file name whose
                // resolved path leaves getFilesDir() is rejected; the IOException is caught below
                // and the task returns null.
                if (!FrameChildAdapter.isInside(FrameChildAdapter.this.context.getFilesDir(), filesDirectory) || !FrameChildAdapter.isInside(filesDirectory, outputFile)) {
                    throw new IOException("Invalid download path: " + outputFile.getPath());
                }
                // openStream makes a second request, since the first connection only supplied the
                // length. It runs before mkdirs, so a failed request creates no folder.
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                if (!filesDirectory.exists()) {
                    filesDirectory.mkdirs();
                }
                OutputStream output = new FileOutputStream(outputFile);
                byte[] data = new byte[1024];
                // total is a long, so 100 * total does not overflow int for large files. For
                // example, with fileLength 4096, two 1024-byte reads give total 2048 and the
                // progress "50".
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    if (fileLength > 0) {
                        publishProgress("" + ((int) ((100 * total) / fileLength)));
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                // With no usable length, this single "100" is what hides the progress view and
                // triggers the Realm update.
                if (fileLength <= 0) {
                    publishProgress("100");
                }
                return outputFile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onProgressUpdate(String... progress) {
            this.progressView.setProgress(Integer.parseInt(progress[0]));
            if (Integer.parseInt(progress[0]) == 100) {
                this.progressView.setVisibility(View.GONE);
                // By the time 100 arrives, the output file has already been opened, so
                // findLocalUri can find it by its name before the extension; the URI is stored
                // against this image name.
                FrameChildAdapter.this.realmHelper.updateFrameChildUri(this.fileName, FrameChildAdapter.this.findLocalUri(this.fileName).toString());
            }
        }

        /**
         * filePath is the written file's path, or null when the download failed; then the row's
         * progress is hidden and nothing is loaded.
         */
        protected void onPostExecute(String filePath) {
            if (filePath == null) {
                this.progressView.setVisibility(View.GONE);
                Toast.makeText(FrameChildAdapter.this.context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            ((Echo) FrameChildAdapter.this.context).loadBackground(FrameChildAdapter.this.findLocalUri(this.fileName).toString());
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Appending a separator to the base keeps a
     * sibling such as "/files2" from matching "/files", and a file equal to the base itself
     * returns false.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    public FrameChildAdapter(Context context, ArrayList<FrameChildCategoryModel> items) {
        this.context = context;
        this.items = items;
        this.prefs = PrefsHelper.getInstance(context);
        this.realmHelper = new RealmHelper(context);
    }

    /**
     * Matches on the part of each file name before the first dot, ignoring case, so "rose.png"
     * finds "Rose.PNG". It returns the first match in listFiles order, or null when the folder is
     * missing or nothing matches; Uri.parse of an absolute path gives a Uri without a scheme.
     */
    public Uri findLocalUri(String name) {
        String[] splitName = name.split("\\.");
        File directory = new File(this.context.getFilesDir().getPath() + this.context.getResources().getString(R.string.app_name_bg) + this.prefs.getString("key_category_name", null));
        if (directory.exists()) {
            File[] fileNames = directory.listFiles();
            if (fileNames.length > 0) {
                for (int i = 0; i < fileNames.length; i++) {
                    if (fileNames[i].getName().toString().split("\\.")[0].equalsIgnoreCase(splitName[0])) {
                        return Uri.parse(fileNames[i].getAbsolutePath());
                    }
                }
            }
        }
        return null;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public ChildViewHolder createChild(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_framechild, parent, false));
    }

    public void bindChild(final ChildViewHolder holder, final int position) {
        Glide.with(this.context).load(this.items.get(position).getThumbnail_img()).into(holder.stickerView);
        // The status is compared as a string. The same "1" test in the click handler chooses
        // between downloading and loading directly.
        if (this.items.get(position).getStatus().equals("1")) {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FrameChildAdapter.this.items.get(position).getStatus().equals("1")) {
                    if (PhotoFrameUtils.isNetworkAvailable(FrameChildAdapter.this.context)) {
                        DownloadTask downloadTask = new DownloadTask(FrameChildAdapter.this.items.get(position).getThumbnail_img(), FrameChildAdapter.this.items.get(position).getImg_name(), holder.progressView);
                        // The progress view is shown at 0 and the icon hidden before the task
                        // starts, so the row reacts at once; INVISIBLE keeps the icon's space in
                        // the layout.
                        holder.progressView.setVisibility(View.VISIBLE);
                        holder.progressView.setProgress(0);
                        holder.downloadIcon.setVisibility(View.INVISIBLE);
                        // THREAD_POOL_EXECUTOR lets downloads from several rows run at the same
                        // time rather than one after another.
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        return;
                    }
                    Toast.makeText(FrameChildAdapter.this.context, "Network connection not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((Echo) FrameChildAdapter.this.context).loadBackground(FrameChildAdapter.this.items.get(position).getThumbnail_img());
            }
        });
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChild((ChildViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChild(parent, viewType);
    }
}
