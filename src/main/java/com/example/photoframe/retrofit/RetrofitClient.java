package com.example.photoframe.retrofit;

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
            if(retrofit==null)
            {
                // Retrofit requires the base URL to end with a slash so relative paths like
                // master/api/... resolve under it.
                retrofit =new Retrofit.Builder().baseUrl("http://media-server.example/").addConverterFactory(GsonConverterFactory.create()).build();
            }
            return retrofit;
        }
}
