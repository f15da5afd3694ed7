/*
 * Declares two url-encoded POST endpoints that return RxJava 1 Observables: one reads a
 * verification list, the other posts to an audit action.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.Authentication.BaseAuthen;
import com.ixrovio.universecard.entity.borrow.ApplicationCarType;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthenticationService {
    @POST("app/index.php/apply_v3_two/verify_list")
    @FormUrlEncoded
    Observable<BaseAuthen> getVerifyList(@Field("origin") String origin,
                                         @Field("user_id") String user_id,
                                         @Field("token") String token);

    /**
     * Unlike getVerifyList, this sends the session value under the key token_id rather than token,
     * and passes zmxy and rhzx through as plain strings; Retrofit leaves out any null argument
     * instead of sending it empty.
     */
    @POST("app/index.php/apply/do_audit_v1")
    @FormUrlEncoded
    Observable<ApplicationCarType> doAudit(@Field("origin") String origin,
                                           @Field("user_id") String user_id,
                                           @Field("token_id") String token_id,
                                           @Field("zmxy") String zmxy,
                                           @Field("rhzx") String rhzx);
}
