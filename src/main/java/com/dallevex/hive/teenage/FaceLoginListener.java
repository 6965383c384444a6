/*
 * Handles the SDK's two login-listener callbacks. In a, it logs the error details (or notes that
 * the error was null) and has the activity show its default failure toast. In b, it passes the
 * activity and a FaceVerifyResultListener built on this object to the SDK's h2 call, so the
 * session id and data travel on to the server check.
 */
package com.dallevex.hive.teenage;

import com.dallevex.mtp.logwrapper.KLog;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.result.WbFaceError;

class FaceLoginListener implements WbCloudFaceVerifyLoginListener {

    /**
     * Session id and data from the face-parameter response, kept here so FaceVerifyResultListener
     * can pass them to checkFaceResult.
     */
    final String sessionId;

    final String sessionData;
    final TeenageIdentityVerifyActivity activity;

    FaceLoginListener(TeenageIdentityVerifyActivity activity, String sessionId, String sessionData) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionData = sessionData;
    }

    @Override
    public void a(WbFaceError error) {
        //登录失败
        String callbackMsg = "onLoginFailed!";
        KLog.debug("TeenageIdentityVerifyActivity", callbackMsg);


        if (error != null) {
            String errorInfo = "登录失败！";
            errorInfo += "domain=" + error.c() + " ;code= " + error.a() + " ;desc=" + error.b();
            errorInfo += ";reason=" + error.d();
            KLog.debug("TeenageIdentityVerifyActivity", errorInfo);

        } else {
            KLog.debug("TeenageIdentityVerifyActivity", "sdk返回error为空！");
        }
        // An empty message makes showError dismiss the loading dialog and fall back to its default
        // failure text.
        activity.showError("");
    }

    @Override
    public void b() {
        WbCloudFaceVerifySdk.v0().h2(activity, new FaceVerifyResultListener(this));
    }
}
