/*
 * Retrofit multipart POST calls to a full URL given on each call, returning the raw response body;
 * one overload adds a part named description.
 */
package com.synolix.ox.net.upload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 上传服务
 */
public interface UploadService {

    @Multipart
    @POST
    Call<ResponseBody> upload(@Url String fileUrl, @Part("description") RequestBody description, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<ResponseBody> upload(@Url String url, @Part MultipartBody.Part file);
}
