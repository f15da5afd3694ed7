/*
 * Declares the Retrofit endpoints behind a staged application: url-encoded form posts that save or
 * read back base, address, work, contact, face and bank card data, plus three multipart uploads.
 * Results arrive as RxJava 1 Observables parsed by the configured converter. The upload methods
 * turn each @PartMap entry into one form-data part named by its key, with the RequestBody
 * supplying the content and media type, and Retrofit rejects a null map, key or value.
 * saveBaseInfo and saveFaceInfo take image URLs and a face_verify_id as plain text rather than as
 * file bodies.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.borrow.ApplicationCarType;
import com.ixrovio.universecard.entity.borrow.fastborrow.GrxxAddressInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.GrxxInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.GzxxInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.LxrInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.RenZhengInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadHuotiInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadIdcardFmInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadIdcardZmInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.YhkRzhCodeInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.YhkRzhInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo2;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 快速申请
 */

public interface FastBorrowService {

    /**
     * 实名认证
     *
     * @param user_id
     * @return
     */
    @POST("app/index.php/apply/approve_info")
    @FormUrlEncoded
    Observable<RenZhengInfo> getApproveInfo(@Field("user_id") String user_id);

    /**
     * 银行卡认证
     *
     * @param origin
     * @param token
     * @param user_id
     * @return
     */
    @POST("app/index.php/bank_v3/bank_again")
    @FormUrlEncoded
    Observable<MessageNoDataInfo2> getBankAgain(@Field("origin") String origin,
                                                @Field("token") String token,
                                                @Field("user_id") String user_id);

    /**
     * 联系方式
     *
     * @param user_id
     * @param flag
     * @param contact
     * @param origin
     * @param channel
     * @return
     */
    @POST("app/index.php/apply/set_contact_info")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> setContactInfo(@Field("user_id") String user_id,
                                                 @Field("flag") String flag,
                                                 @Field("contact") String contact,
                                                 @Field("origin") String origin,
                                                 @Field("channel") String channel);

    //银行卡
    @POST("app/index.php/bank_v3/send_verify_code")
    @FormUrlEncoded
    Observable<YhkRzhCodeInfo> sendBankVerifyCode(@Field("user_id") String user_id,
                                                  @Field("origin") String origin,
                                                  @Field("token") String token,
                                                  @Field("mobile") String mobile,
                                                  @Field("bank") String bank,
                                                  @Field("card") String card);

    //绑定银行卡
    @POST("app/index.php/bank_v3/bind_card")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> bindBankCard(@Field("origin") String origin,
                                               @Field("token") String token,
                                               @Field("user_id") String user_id,
                                               @Field("mobile") String mobile,
                                               @Field("bank") String bank,
                                               @Field("card") String card,
                                               @Field("address") String address,
                                               @Field("code") String code,
                                               @Field("apply_no") String apply_no);

    //保存联系人
    @POST("app/index.php/apply_v3/contacts_save")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> saveContacts(@Field("origin") String origin,
                                               @Field("token") String token,
                                               @Field("user_id") String user_id,
                                               @Field("relation1") String relation1,
                                               @Field("r_name1") String r_name1,
                                               @Field("r_mobile1") String r_mobile1,
                                               @Field("relation2") String relation2,
                                               @Field("r_name2") String r_name2,
                                               @Field("r_mobile2") String r_mobile2,
                                               @Field("relation3") String relation3,
                                               @Field("r_name3") String r_name3,
                                               @Field("r_mobile3") String r_mobile3);

    //住址保存
    @POST("app/index.php/apply_v3/address_save")
    @FormUrlEncoded
    Observable<ApplicationCarType> saveAddress(@Field("origin") String origin,
                                               @Field("user_id") String user_id,
                                               @Field("token") String token,
                                               @Field("province") String province,
                                               @Field("province_code") String province_code,
                                               @Field("city") String city,
                                               @Field("city_code") String city_code,
                                               @Field("area") String area,
                                               @Field("area_code") String area_code,
                                               @Field("address") String address,
                                               @Field("live_time") String live_time,
                                               @Field("loan_use") String loan_use,
                                               @Field("married") String married);

    //工作信息保存
    @POST("app/index.php/apply_v3/work_save")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> saveWork(@Field("origin") String origin,
                                           @Field("token") String token,
                                           @Field("user_id") String user_id,

                                           @Field("job") String job,
                                           @Field("industry") String industry,
                                           @Field("work_time") String work_time,
                                           @Field("company_name") String company_name,
                                           @Field("company_quhao") String company_quhao,
                                           @Field("company_tel") String company_tel,
                                           @Field("company_address") String company_address,
                                           @Field("province") String province,
                                           @Field("province_code") String province_code,
                                           @Field("city") String city,
                                           @Field("city_code") String city_code,
                                           @Field("area") String area,
                                           @Field("area_code") String area_code);

    /**
     * 人脸活体识别
     */
    @Multipart
    @POST("app/index.php/faceID/face_verify")
    Observable<UploadHuotiInfo> uploadFaceVerify(@PartMap Map<String, RequestBody> params);

    /**
     * Paths pair up by suffix: work_info here with work_save, contacts_info with contacts_save,
     * base_info with base_save and address_info with address_save. This reader takes user_id,
     * origin and token in that order, while saveWork starts with origin, token and user_id. Every
     * parameter is a String, so a call with swapped arguments still compiles and can only be
     * caught by the server. Callers must therefore match arguments by position against each
     * signature. A null argument is dropped from the form body rather than sent as an empty value.
     */
    @POST("app/index.php/apply_v3/work_info")
    @FormUrlEncoded
    Observable<GzxxInfo> getWorkInfo(@Field("user_id") String user_id,
                                     @Field("origin") String origin,
                                     @Field("token") String token);

    /**
     * Posts a type and free text for the user, together with origin and channel but no token. The
     * trailing origin and channel pair is the same one that setContactInfo uses. Retrofit
     * percent-encodes type and text by default, so callers should pass the raw text; encoding it
     * beforehand would encode it twice. Any of the five arguments that is null is left out of the
     * form.
     */
    @POST("app/index.php/msg/extra")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> sendExtraMessage(@Field("user_id") String user_id,
                                                   @Field("type") String type,
                                                   @Field("text") String text,
                                                   @Field("origin") String origin,
                                                   @Field("channel") String channel);

    /**
     * 基本信息保存
     *
     * @param origin
     * @param user_id
     * @param token
     * @param id_auth_no
     * @param idno
     * @param real_name
     * @param imgurl1
     * @param imgurl2
     * @param imgurl3
     * @return
     */
    @POST("app/index.php/apply_v3/base_save")
    @FormUrlEncoded
    Observable<ApplicationCarType> saveBaseInfo(@Field("origin") String origin,
                                                @Field("user_id") String user_id,
                                                @Field("token") String token,
                                                @Field("id_auth_no") String id_auth_no,
                                                @Field("idno") String idno,
                                                @Field("real_name") String real_name,
                                                @Field("imgurl1") String imgurl1,
                                                @Field("imgurl2") String imgurl2,
                                                @Field("imgurl3") String imgurl3);

    //正面
    @Multipart
    @POST("app/index.php/faceID/front_idno")
    Observable<UploadIdcardZmInfo> uploadFrontIdno(@PartMap Map<String, RequestBody> params);

    /**
     * Uses the same user_id, origin, token order as getWorkInfo and getBankCardInfo, but the
     * opposite of getBaseInfo and getAddressInfo, which start with origin. saveContacts posts
     * three relation, name and mobile groups as twelve separate fields, while this call returns
     * the data in the LxrInfo shape, so changes to one side must be made by hand on the other.
     */
    @POST("app/index.php/apply_v3/contacts_info")
    @FormUrlEncoded
    Observable<LxrInfo> getContactsInfo(@Field("user_id") String user_id,
                                        @Field("origin") String origin,
                                        @Field("token") String token);

    /**
     * 人脸信息保存
     */
    @POST("app/index.php/apply_v3/face_save")
    @FormUrlEncoded
    Observable<ApplicationCarType> saveFaceInfo(@Field("origin") String origin,
                                                @Field("user_id") String user_id,
                                                @Field("token") String token,
                                                @Field("imgurl4") String imgurl4,
                                                @Field("face_verify_id") String face_verify_id);

    //反面
    @Multipart
    @POST("app/index.php/faceID/back_idno")
    Observable<UploadIdcardFmInfo> uploadBackIdno(@PartMap Map<String, RequestBody> params);

    /**
     * 绑定的银行卡信息
     *
     * @param user_id
     * @param origin
     * @param token
     * @return
     */
    @POST("app/index.php/bank_v3/card_info")
    @FormUrlEncoded
    Observable<YhkRzhInfo> getBankCardInfo(@Field("user_id") String user_id,
                                           @Field("origin") String origin,
                                           @Field("token") String token);

    /**
     * 个人信息
     *
     * @param origin
     * @param user_id
     * @param token
     * @return
     */
    @POST("app/index.php/apply_v3/base_info")
    @FormUrlEncoded
    Observable<GrxxInfo> getBaseInfo(@Field("origin") String origin,
                                     @Field("user_id") String user_id,
                                     @Field("token") String token);

    /**
     * 地址信息
     *
     * @param origin
     * @param user_id
     * @param token
     * @return
     */
    @POST("app/index.php/apply_v3/address_info")
    @FormUrlEncoded
    Observable<GrxxAddressInfo> getAddressInfo(@Field("origin") String origin,
                                               @Field("user_id") String user_id,
                                               @Field("token") String token);


}
