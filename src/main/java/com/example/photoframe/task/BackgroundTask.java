package com.example.photoframe.task;

import android.os.AsyncTask;

/**
 * A background task with a result for the UI thread (StickerAdapter's thumbnail decoding).
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
