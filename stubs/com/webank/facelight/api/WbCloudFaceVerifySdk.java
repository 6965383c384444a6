/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.facelight.ui.FaceVerifyActivity;

import java.io.Serializable;

/**
 * The SDK entry. j1 checks the order the app passes (face id, order number, app id, sign, licence
 * must be present) and reports the login; h2 opens the SDK's screen (FaceVerifyActivity), whose
 * live step can't film a face here and passes straight to the result page. Whether the face
 * matched is for the app's server to say (the app asks it with the session afterwards).
 * v0() is the same instance as getInstance().
 */
public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private InputData inputData;
    private WbCloudFaceVerifyResultListener resultListener;
    private int retryCount;
    private boolean finishedVerify;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public static WbCloudFaceVerifySdk v0() {
        return INSTANCE;
    }

    public void j1(Context context, Bundle params, WbCloudFaceVerifyLoginListener listener) {
        InputData data = (InputData) params.getSerializable("inputData");
        if (data == null || empty(data.faceId) || empty(data.orderNo) || empty(data.appId)
                || empty(data.sign) || empty(data.licence)) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainParams");
            error.setCode("11000");
            error.setDesc("传入参数有误");
            error.setReason("inputData is incomplete");
            listener.a(error);
            return;
        }
        inputData = data;
        retryCount = 0;
        finishedVerify = false;
        listener.b();
    }

    public void h2(Context context, WbCloudFaceVerifyResultListener listener) {
        resultListener = listener;
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public WbCloudFaceVerifyResultListener getVerifyResultListener() {
        return resultListener;
    }

    public String getOrderNo() {
        return inputData == null ? "" : inputData.orderNo;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setFinishedVerify(boolean finishedVerify) {
        this.finishedVerify = finishedVerify;
    }

    /** No picture is taken here. */
    public FaceImageInfo getFaceImageInfo() {
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public static class FaceImageInfo {
        public String image;
    }

    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;
        final String appId;
        final String version;
        final String nonce;
        final String userId;
        final String sign;
        final FaceVerifyStatus.Mode mode;
        final String licence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.licence = licence;
        }
    }
}
