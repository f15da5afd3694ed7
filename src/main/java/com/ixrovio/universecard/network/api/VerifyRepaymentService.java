/*
 * Declares one url-encoded post that submits a repayment and emits the parsed QrhkxxInfo through
 * an RxJava 1 Observable.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.my.QrhkxxInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All eleven arguments are Strings, so a call that swaps two of them still compiles; Retrofit
 * leaves any null argument out of the form instead of sending it empty.
 */
public interface VerifyRepaymentService {
    //确认还款
    @POST("app/index.php/repay/do_repay_v2")
    @FormUrlEncoded
    Observable<QrhkxxInfo> doRepay(@Field("user_id") String user_id,
                                   @Field("repay_ids") String repay_ids,
                                   @Field("code") String code,
                                   @Field("card_id") String card_id,
                                   @Field("type") String type,
                                   @Field("coupon_id") String coupon_id,
                                   @Field("yibao_support") String yibao_support,
                                   @Field("is_first") String is_first,
                                   @Field("cashloan_order_no") String cashloan_order_no,
                                   @Field("cashloan_pay_order_id") String cashloan_pay_order_id,
                                   @Field("client_ip") String client_ip);
}
