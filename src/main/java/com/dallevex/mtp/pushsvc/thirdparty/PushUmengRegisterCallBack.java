/*
 * Handles the result of Umeng registration. On success it records the state (outside the channel
 * service process only), marks Umeng as registered, and stores and dispatches the device token. It
 * makes Umeng the push type only when no manufacturer channel applies on this device. In that same
 * case it calls initYYPush if the push manager is initialized but mInit is still false. On failure
 * it records the code and message, again only outside the channel service process.
 */
package com.dallevex.mtp.pushsvc.thirdparty;

import android.os.Build;

import com.dallevex.mtp.pushsvc.CommonHelper;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.umeng.message.IUmengRegisterCallback;

public class PushUmengRegisterCallBack implements IUmengRegisterCallback {
    @Override
    public void onSuccess(String deviceToken) {
        PushLog.inst().log("PushUmengRegisterCallBack get Umeng token success!");
        // The channel service process skips state reporting; other processes record "200".
        if (!PushMgr.isChannelServiceProcess(PushMgr.getInstace().ucontext)) {
            TokenRegisterState.getInstance().addRegisterTokenState("Umeng", Boolean.TRUE, null, null, "200");
        }
        PushMgr.getInstace().mRegisterUmeng = true;
        // When a manufacturer channel applies, the push type set elsewhere is left unchanged, and
        // the Umeng token is still stored and dispatched below.
        if (isManufactureChannel() == true) {
            PushLog.inst().log("PushUmengRegisterCallBack dont set umeng type.");
        } else {
            PushMgr.getInstace().mPushType = "Umeng";
            CommonHelper.setPushType("Umeng");
        }
        PushMgr.getInstace().setUmengToken(deviceToken.getBytes());
        PushLog.inst().log("PushUmengRegisterCallBack mThirdTokenForNonSys = " + deviceToken);
        NotificationDispatcher.getInstance().dispatcherToken(PushMgr.getInstace().ucontext, "Umeng", deviceToken);
        // This runs only when Umeng is the active channel, mPushMgrInit is true and mInit is still
        // false.
        if (isManufactureChannel() == false && PushMgr.getInstace().mPushMgrInit == true && PushMgr.getInstace().mInit == false) {
            PushMgr.getInstace().initYYPush();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        if (!PushMgr.isChannelServiceProcess(PushMgr.getInstace().ucontext)) {
            TokenRegisterState.getInstance().addRegisterTokenState("Umeng", Boolean.FALSE, code, message, "210");
        }
        PushLog.inst().log("PushUmengRegisterCallBack get Umeng token failed!");
        PushLog.inst().log("PushUmengRegisterCallBack onFailure errcode=" + code);
        PushLog.inst().log("PushUmengRegisterCallBack onFailure errcode=" + message);
    }

    /**
     * Returns true as soon as one manufacturer channel is usable, checked in this order: Xiaomi
     * (MIUI, manufacturer "Xiaomi", app ID and key set, Xiaomi push enabled), HUAWEI (enabled and
     * HMS supported), OPPO (supported and channel switch not "off"), Meizu, then Vivo. An
     * exception is logged and gives false, so Umeng then becomes the push type.
     */
    private boolean isManufactureChannel() {
        try {
            if (PushMgr.isMiUi() && Build.MANUFACTURER.equals("Xiaomi") && (null != PushMgr.getInstace().mXiaomiAppID) && (null != PushMgr.getInstace().mXiaomiAppKey) && PushMgr.getInstace().mUseXiaomiPush) {
                return true;
            }
            if (null != Build.MANUFACTURER && Build.MANUFACTURER.equals("HUAWEI") && PushMgr.getInstace().mUseHuaweiPush && PushMgr.getInstace().isSupportHms(PushMgr.getInstace().ucontext)) {
                return true;
            }
            if (PushMgr.getInstace().isSupportOpush(PushMgr.getInstace().ucontext)) {
                String channelMode = PushMgr.getInstace().getChannelSwitch("oppo", PushMgr.getInstace().getDB());
                // An OPPO-capable device whose channel switch is "off" falls through to the Meizu
                // and Vivo checks.
                if (channelMode.equals("off") == false) {
                    return true;
                }
            }
            if (PushMgr.getInstace().isSupportMeizuPush(PushMgr.getInstace().ucontext)) {
                return true;
            }
            if (PushMgr.getInstace().isSupportVivoPush(PushMgr.getInstace().ucontext)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            PushLog.inst().log("PushUmengRegisterCallBack.isManufactureChannel, exception:" + e.toString());
            e.printStackTrace();
        }
        return false;
    }
}
