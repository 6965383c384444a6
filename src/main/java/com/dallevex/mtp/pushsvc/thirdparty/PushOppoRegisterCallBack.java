/*
 * Handles the OPPO push registration result. On code 0 the register ID is logged, stored as the
 * third-party token on PushMgr, recorded as a success ("800") and dispatched under "OPPO". Any
 * other code is recorded as a failure ("810") with the code and message. Both branches run on a
 * newly started thread, so the callback returns at once.
 */
package com.dallevex.mtp.pushsvc.thirdparty;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.util.PushLog;

public class PushOppoRegisterCallBack implements ICallBackResultService {
    private static final String TAG = "PushOppoRegisterCallBac";

    @Override
    public void onRegister(final int code, final String result) {
        // Only code 0 counts as success, and in that case result holds the register ID.
        if (code == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String log = "oppo:" + result;
                    PushLog.inst().log("PushOppoRegisterCallBac " + log);
                    PushMgr.getInstace().setThirdPartyToken(result.getBytes());
                    PushLog.inst().log("PushOppoRegisterCallBac.onRegister success, oppo registerId:" + result);
                    TokenRegisterState.getInstance().addRegisterTokenState("OPPO", Boolean.TRUE, null, null, "800");
                    // PushMgr's stored mContext is used because this callback receives no Context.
                    NotificationDispatcher.getInstance().dispatcherToken(PushMgr.getInstace().mContext, "OPPO", result);
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushLog.inst().log("PushOppoRegisterCallBac.onRegister fail, oppo code:" + code + ", msg = " + result);
                    // The numeric code is turned into a string to fit the state record's code
                    // field.
                    TokenRegisterState.getInstance().addRegisterTokenState("OPPO", Boolean.FALSE, String.valueOf(code), result, "810");
                }
            }).start();
        }
    }

    @Override
    public void onGetPushStatus(int code, int status) {

    }

    @Override
    public void onUnRegister(int code) {

    }

    @Override
    public void onGetNotificationStatus(int code, int status) {

    }

    @Override
    public void onSetPushTime(int code, String result) {

    }
}
