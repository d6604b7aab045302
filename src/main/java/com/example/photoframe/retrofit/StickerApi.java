/*
 * Retrofit declaration of two form-encoded POST calls to one endpoint, each sending
 * FrameCategory_Id and Horizontal as form fields.
 */
package com.example.photoframe.retrofit;

import com.example.photoframe.realmdb.FrameChildCategoryModelStatus;
import com.example.photoframe.realmdb.StickerChildCategoryModelStatus;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StickerApi {
    @FormUrlEncoded
    @POST("master/api/GetSingleCagoryFrame")
    Call<FrameChildCategoryModelStatus> getSubFrameList(@Field("FrameCategory_Id") String FrameCategory_Id,@Field("Horizontal") String Horizontal);
    /**
     * Sends the same request as getSubFrameList; only the type the converter parses the reply into
     * differs.
     */
    @FormUrlEncoded
    @POST("master/api/GetSingleCagoryFrame")
    Call<StickerChildCategoryModelStatus> getSubStickerList(@Field("FrameCategory_Id") String FrameCategory_Id,@Field("Horizontal") String Horizontal);
}
