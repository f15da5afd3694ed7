/*
 * Declares account screen endpoints as url-encoded posts that return RxJava 1 Observables:
 * repayment and cash plans, repayment cards and codes, messages, notices, a message with contact
 * way, bank cards, password change, history, coupons and a profile summary. Many send only
 * user_id; getMyInfo alone adds origin and token, and sendRepayVerifyCode adds origin without a
 * token.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.common.MessageNoDataInfo;
import com.ixrovio.universecard.entity.my.GgxxInfo;
import com.ixrovio.universecard.entity.my.GrxxInfo;
import com.ixrovio.universecard.entity.my.HkjhInfo;
import com.ixrovio.universecard.entity.my.LszdInfo;
import com.ixrovio.universecard.entity.my.MineInfo;
import com.ixrovio.universecard.entity.my.QrhkGetCodeInfo;
import com.ixrovio.universecard.entity.my.QrhkInfo;
import com.ixrovio.universecard.entity.my.WdhkInfo;
import com.ixrovio.universecard.entity.my.YhkInfo;
import com.ixrovio.universecard.entity.my.YhqBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 我的界面接口
 */

public interface MyService {

    /**
     * Uses the same replanlist action as getCashPlanList, but under the repay controller, and
     * parses the result into WdhkInfo instead of HkjhInfo.
     */
    @POST("app/index.php/repay/replanlist")
    @FormUrlEncoded
    Observable<WdhkInfo> getRepayPlanList(@Field("user_id") String user_id);

    @POST("app/index.php/cash/replanlist")
    @FormUrlEncoded
    Observable<HkjhInfo> getCashPlanList(@Field("user_id") String user_id);

    //确认还款
    @POST("app/index.php/repay/cards")
    @FormUrlEncoded
    Observable<QrhkInfo> getRepayCards(@Field("user_id") String user_id,
                                       @Field("repay_ids") String repay_ids);

    //信息列表
    @POST("app/index.php/msg/index")
    @FormUrlEncoded
    Observable<GrxxInfo> getMessages(@Field("user_id") String user_id);

    //公告信息
    @POST("app/index.php/msg/placard")
    @FormUrlEncoded
    Observable<GgxxInfo> getPlacard(@Field("user_id") String user_id);

    /**
     * Posts message and contact_way as given; Retrofit percent-encodes them, so free text must not
     * be encoded beforehand.
     */
    @POST("app/index.php/apply/get_return_msg")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> getReturnMessage(@Field("user_id") String user_id,
                                                   @Field("message") String message,
                                                   @Field("contact_way") String contact_way);

    /**
     * Sends type as an int and has no origin or token, unlike FastBorrowService.bindBankCard on
     * the bank_v3 path; the two share a method name but not an endpoint.
     */
    @POST("app/index.php/bank/bind_card")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> bindBankCard(@Field("mobile") String mobile,
                                               @Field("bank") String bank,
                                               @Field("card") String card,
                                               @Field("type") int type,
                                               @Field("user_id") String user_id,
                                               @Field("address") String address,
                                               @Field("code") String code,
                                               @Field("apply_no") String apply_no);

    /**
     * Shares the repay_ids, card_id, coupon_id and client_ip fields with
     * VerifyRepaymentService.doRepay, which additionally takes a code.
     */
    @POST("app/index.php/repay/send_repay_verify_code_v2")
    @FormUrlEncoded
    Observable<QrhkGetCodeInfo> sendRepayVerifyCode(@Field("user_id") String user_id,
                                                    @Field("card_id") String card_id,
                                                    @Field("repay_ids") String repay_ids,
                                                    @Field("origin") String origin,
                                                    @Field("coupon_id") String coupon_id,
                                                    @Field("client_ip") String client_ip);

    /**
     * Lists cards from the bank controller, without the bank_v3 prefix that
     * FastBorrowService.getBankCardInfo uses.
     */
    @POST("app/index.php/bank/index")
    @FormUrlEncoded
    Observable<YhkInfo> getBankCards(@Field("user_id") String user_id);

    /**
     * Sends card_id as given; a null value is left out of the form rather than sent empty.
     */
    @POST("app/index.php/bank/do_delete")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> deleteBankCard(@Field("user_id") String user_id,
                                                 @Field("card_id") String card_id);

    /**
     * Both passwords go into the request body as form fields exactly as the caller supplies them;
     * nothing in this interface transforms them.
     */
    @POST("app/index.php/apply/change_password")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> changePassword(@Field("user_id") String user_id,
                                                 @Field("oldpasswd") String oldpasswd,
                                                 @Field("newpasswd") String newpasswd);

    @POST("app/index.php/repay/historylist")
    @FormUrlEncoded
    Observable<LszdInfo> getRepayHistory(@Field("user_id") String user_id);

    @POST("app/index.php/coupon/my_coupon")
    @FormUrlEncoded
    Observable<YhqBean> getMyCoupons(@Field("user_id") String user_id);

    @POST("app/index.php/msg/read")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> markMessageRead(@Field("user_id") String user_id,
                                                  @Field("msg_id") String msg_id);

    /**
     * Deletes the message msg_id for user_id; markMessageRead above only marks it read.
     */
    @POST("app/index.php/msg/delete")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> deleteMessage(@Field("user_id") String user_id,
                                                @Field("msg_id") String msg_id);

    /**
     * The only method in this interface that takes token; its fields are posted in origin,
     * user_id, token order.
     */
    @POST("app/index.php/apply_v3/myInterface")
    @FormUrlEncoded
    Observable<MineInfo> getMyInfo(@Field("origin") String origin,
                                   @Field("user_id") String user_id,
                                   @Field("token") String token);
}
