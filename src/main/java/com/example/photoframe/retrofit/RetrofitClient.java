package com.example.photoframe.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds one shared Retrofit instance.
 */
public class RetrofitClient
{
        private static Retrofit retrofit=null;
        public static Retrofit getRetrofit()
        {
            // The null check is not synchronized, so two threads racing here could each build an
            // instance; the last one assigned is kept.
            // The system property photoframe.content.server points it at another server, such as
            // the stand-in on this machine; the given URL stays the default.
            String baseUrl = System.getProperty("photoframe.content.server", "http://media-server.example/");
            if(retrofit==null || !retrofit.baseUrl().toString().equals(baseUrl))
            {
                // Retrofit requires the base URL to end with a slash so relative paths like
                // master/api/... resolve under it.
                // Replies go to the main thread, as Retrofit does on a device; a host it does not
                // take for Android would call back on the network thread, away from the views.
                retrofit =new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
            }
            return retrofit;
        }
}
