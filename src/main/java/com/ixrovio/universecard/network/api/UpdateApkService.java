/*
 * Posts tg_location as the only form field and emits the parsed UpdateInfo through an RxJava 1
 * Observable.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.common.UpdateInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateApkService {

    //检查更新
    @POST("app/index.php/login/get_android_apk")
    @FormUrlEncoded
    Observable<UpdateInfo> getApkUpdate(@Field("tg_location") String tg_location);
}
