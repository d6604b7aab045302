package com.example.photoframe.util;

import android.os.AsyncTask;

/**
 * A background task: runInBackground runs off the UI thread, and its result is handed to onResult
 * on the UI thread (GalleryAdapter's thumbnail loader).
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Runs off the UI thread. Subclasses put their work here.
     */
    protected abstract Result runInBackground(Params... params);

    /**
     * Runs on the UI thread with runInBackground's result. By default it does nothing.
     */
    protected void onResult(Result result) {
    }

    @Override
    protected final Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        onResult(result);
    }
}
