/*
 * Declares Retrofit endpoints for user status, applying and cash withdrawal, each posting a
 * url-encoded form. Most return RxJava 1 Observables parsed by the configured converter, but
 * getUserStatus returns a raw Call, so its caller must execute or enqueue it and then read and
 * close the body itself.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.borrow.ApplicationCarType;
import com.ixrovio.universecard.entity.borrow.BangkaInfo;
import com.ixrovio.universecard.entity.borrow.BorrowInfo2;
import com.ixrovio.universecard.entity.borrow.FksbyyInfo;
import com.ixrovio.universecard.entity.borrow.WithDrawCashInfo;
import com.ixrovio.universecard.entity.common.MessageNoDataInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface BorrowService {

    @POST("app/index.php/apply_v3/user_status")
    @FormUrlEncoded
    Call<ResponseBody> getUserStatus(@Field("origin") String origin,
                                     @Field("user_id") String userId,
                                     @Field("token") String token);

    /**
     * Sends only user_id, with no origin or token, unlike most endpoints in this interface.
     */
    @POST("app/index.php/cash/transfer_failed")
    @FormUrlEncoded
    Observable<FksbyyInfo> getTransferFailed(@Field("user_id") String user_id);


    /**
     * Posts origin, user_id, token and card_id, and parses the result into the same
     * ApplicationCarType that doAudit and several save calls return.
     */
    @POST("app/index.php/cash_v3/cash")
    @FormUrlEncoded
    Observable<ApplicationCarType> cash(
            @Field("origin") String origin,
            @Field("user_id") String user_id,
            @Field("token") String token,
            @Field("card_id") String card_id);


    /**
     * Posts to the cash controller's send_verify_code without origin or token;
     * FastBorrowService.sendBankVerifyCode targets a different path under bank_v3 and returns a
     * different type.
     */
    @POST("app/index.php/cash/send_verify_code")
    @FormUrlEncoded
    Observable<BangkaInfo> sendVerifyCode(@Field("mobile") String mobile,
                                          @Field("bank") String bank,
                                          @Field("card") String card,
                                          @Field("type") String type,
                                          @Field("user_id") String user_id);

    //申请接口
    @POST("app/index.php/apply_v3/apply")
    @FormUrlEncoded
    Observable<MessageNoDataInfo> submitApply(@Field("origin") String origin,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token,
                                              @Field("amount") String amount,
                                              @Field("month") String month,
                                              @Field("day") String day,
                                              @Field("interest_type") String interest_type,
                                              @Field("apply_type") String apply_type,
                                              @Field("pre_interest_rate") String pre_interest_rate);

    //申请首页信息
    @POST("app/index.php/apply_v3_two/index")
    @FormUrlEncoded
    Observable<BorrowInfo2> getApplyIndex(@Field("origin") String origin);

    //提现首页信息
    @POST("app/index.php/cash_v3/index")
    @FormUrlEncoded
    Observable<WithDrawCashInfo> getCashIndex(@Field("origin") String origin,
                                              @Field("user_id") String user_id,
                                              @Field("token") String token);

}
