/*
 * Declares three multipart uploads that mirror FastBorrowService's face and ID uploads and use the
 * same response types, but post to paths under mobile/index.php instead of app/index.php.
 */
package com.ixrovio.universecard.network.api;

import com.ixrovio.universecard.entity.borrow.fastborrow.UploadHuotiInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadIdcardFmInfo;
import com.ixrovio.universecard.entity.borrow.fastborrow.UploadIdcardZmInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Each map entry becomes one form-data part named by its key, and Retrofit rejects a null key or
 * value.
 */
public interface ShikongService {
    /**
     * 人脸活体识别
     */
    @Multipart
    @POST("mobile/index.php/skio/face_verify")
    Observable<UploadHuotiInfo> uploadShikongFaceVerify(@PartMap Map<String, RequestBody> params);

    //正面
    @Multipart
    @POST("mobile/index.php/skio/front_idno")
    Observable<UploadIdcardZmInfo> uploadShikongFrontIdno(@PartMap Map<String, RequestBody> params);

    //反面
    @Multipart
    @POST("mobile/index.php/skio/back_idno")
    Observable<UploadIdcardFmInfo> uploadShikongBackIdno(@PartMap Map<String, RequestBody> params);
}
