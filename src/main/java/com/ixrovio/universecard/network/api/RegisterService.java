/*
 * Declares registration and password-recovery endpoints as url-encoded posts. createImgCode
 * returns a raw, unconverted Call, while the others emit parsed results through RxJava 1
 * Observables.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.common.MessageInfoWithPass;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RegisterService {

    /**
     * 获取图片验证码
     *
     * @param black_box
     * @return
     */
    @POST("app/index.php/login/create_img_code")
    @FormUrlEncoded
    Call<ResponseBody> createImgCode(@Field("black_box") String black_box);

    //注册页面提交数据
    @POST("app/index.php/login/register")
    @FormUrlEncoded
    Observable<MessageInfoWithPass> register(@Field("mobile") String mobile,
                                             @Field("code") String code,
                                             @Field("password") String password,
                                             @Field("type") int type,
                                             @Field("tg_location") String tg_location);


    /**
     * 发送找回密码验证码
     *
     * @param mobile
     * @param black_box
     * @param origin
     * @param code
     * @return
     */
    @POST("app/index.php/login/send_find_passwd_code")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> sendFindPasswordCode(@Field("mobile") String mobile,
                                                       @Field("black_box") String black_box,
                                                       @Field("origin") String origin,
                                                       @Field("code") String code);


    /**
     * Posts mobile, verfify and newpasswd with no origin, and parses the reply into the same
     * MessageInfoWithPass that register uses. The wire key is the annotation string, so renaming
     * the Java parameter alone leaves the request unchanged.
     */
    @POST("app/index.php/apply/find_password")
    @FormUrlEncoded
    Observable<MessageInfoWithPass> findPassword(@Field("mobile") String mobile,
                                                 @Field("verfify") String verfify,
                                                 @Field("newpasswd") String newpasswd);



}
