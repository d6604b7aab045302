package com.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Stand-in for an obfuscated image loader that no registry serves: a(context).a(file).a(view) loads
 * a picture file into a view, the work being handed on to Glide.
 */
public class t {
    private final RequestManager requests;
    private DrawableTypeRequest<File> request;

    private t(Context context) {
        requests = Glide.with(context);
    }

    public static t a(Context context) {
        return new t(context);
    }

    public t a(File file) {
        request = requests.load(file);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
