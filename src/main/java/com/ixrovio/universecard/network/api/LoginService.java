/*
 * Declares the login endpoints. Two post a mobile, black_box, origin and code to separate
 * send_*_code paths, and two post to the same login path, one carrying a code and the other a
 * password. Each method returns an RxJava 1 Observable. The int type field is written into the
 * form as its decimal string.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.common.MessageInfo;
import com.ixrovio.universecard.entity.common.MessageInfoWithPass;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 登录相关接口
 */

public interface LoginService {

    /**
     * 发送注册验证码
     *
     * @param mobile
     * @param black_box
     * @param origin
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("app/index.php/login/send_register_code")
    Observable<MessageInfo> sendRegisterCode(@Field("mobile") String mobile,
                                             @Field("black_box") String black_box,
                                             @Field("origin") String origin,
                                             @Field("code") String code);

    @FormUrlEncoded
    @POST("app/index.php/login/send_login_code")
    Observable<MessageInfo> sendLoginCode(@Field("mobile") String mobile,
                                          @Field("black_box") String blackBox,
                                          @Field("origin") String origin,
                                          @Field("code") String codeStr);


    //验证码登录
    @POST("app/index.php/login/login")
    @FormUrlEncoded
    Observable<MessageInfoWithPass> loginByCode(@Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("type") int type,
                                                @Field("origin") String origin,
                                                @Field("tg_location") String tg_location);

    //密码登录
    @POST("app/index.php/login/login")
    @FormUrlEncoded
    Observable<MessageInfoWithPass> loginByPassword(@Field("mobile") String mobile,
                                                    @Field("password") String password,
                                                    @Field("type") int type,
                                                    @Field("origin") String origin,
                                                    @Field("tg_location") String tg_location);

}
