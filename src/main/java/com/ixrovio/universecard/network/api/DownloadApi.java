/*
 * Fetches whatever URL is passed at call time with GET, returning the raw, unconverted response
 * body.
 */
package com.ixrovio.universecard.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
