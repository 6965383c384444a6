/*
 * Reads the SDK's verification result. When result.f() is true, it asks the activity to check the
 * outcome with the server, using the session id and data held by the FaceLoginListener, and logs
 * b() and d() under the liveRate and similarity labels. Otherwise, or when the result is null, it
 * logs what it can and has the activity show its default failure toast.
 */
package com.dallevex.hive.teenage;

import com.dallevex.mtp.logwrapper.KLog;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;

class FaceVerifyResultListener implements WbCloudFaceVerifyResultListener {

    /**
     * Gives access to the activity and to the session id and data captured when the parameters
     * were fetched.
     */
    final FaceLoginListener loginListener;

    FaceVerifyResultListener(FaceLoginListener faceState) {
        loginListener = faceState;
    }

    @Override
    public void a(WbFaceVerifyResult result) {
        String display_msg = "";
        if (result != null) {
            if (result.f()) {
                display_msg = "刷脸成功! ";
                display_msg += "liveRate=" + result.b();
                display_msg += "; similarity=" + result.d();
                // No showError on this path, so the loading dialog stays up until checkFaceResult
                // reaches an outcome.
                loginListener.activity.checkFaceResult(loginListener.sessionId, loginListener.sessionData);
                KLog.debug("TeenageIdentityVerifyActivity", display_msg);
            } else {
                display_msg = "刷脸失败！";
                WbFaceError error = result.a();
                if (error != null) {
                    display_msg += "domain=" + error.c() + " ;code= " + error.a() + " ;desc=" + error.b();
                    display_msg += ";reason=" + error.d();
                    KLog.debug("TeenageIdentityVerifyActivity", display_msg);
                } else {
                    KLog.debug("TeenageIdentityVerifyActivity", "sdk返回error为空！");
                }
                // An empty string selects showError's default failure text.
                loginListener.activity.showError("");
            }
        } else {
            KLog.debug("TeenageIdentityVerifyActivity", "sdk返回结果为空！");
            loginListener.activity.showError("");
        }
    }
}
