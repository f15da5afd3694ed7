/*
 * Declares one Retrofit endpoint that posts origin, user_id, token and type as a url-encoded form
 * and emits the parsed ActivityInfo through an RxJava 1 Observable.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.activity.ActivityInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ActivitySevice {
    /**
     * The path is relative, so Retrofit resolves it against the base URL of the instance that
     * creates this service.
     */
    @POST("app/index.php/apply_v3/activityList")
    @FormUrlEncoded
    Observable<ActivityInfo> getActivityList(@Field("origin") String origin,
                                             @Field("user_id") String user_id,
                                             @Field("token") String token,
                                             @Field("type") String type);
}
