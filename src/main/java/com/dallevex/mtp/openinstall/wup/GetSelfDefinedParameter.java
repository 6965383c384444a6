/*
 * Builds the request object for the self-defined parameter call that
 * OpenInstWupUi.getSelfDefinedParameter sends. getReq fills a Terminal with the fixed platform
 * "android", the device model, app and SDK versions, device id, package name, language, density
 * and screen resolution read through the Context. It then wraps the Terminal with the two caller
 * strings and logs the request before returning it.
 */
package com.dallevex.mtp.openinstall.wup;

import android.content.Context;
import android.os.Build;

import com.duowan.MTP.GetSelfDefinedParaReq;
import com.duowan.MTP.Terminal;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.openinstall.OpenInstUtil;

import java.util.Locale;

public abstract class GetSelfDefinedParameter {

    private static final String TAG = "OpenInstMgr";

    public static GetSelfDefinedParaReq getReq(Context context, String strDataKey, String strSelf) {
        Terminal terminal = new Terminal();
        terminal.sPlatform = "android";
        // Read once so that sOsLanguage and sLanguage always carry the same language code.
        String lang = Locale.getDefault().getLanguage();
        terminal.sDeviceType = Build.MODEL;
        terminal.sAppVersionCode = OpenInstUtil.getVersionName(context);
        terminal.sSdkVersionCode = OpenInstUtil.getSdkVersion(context);
        terminal.sDeviceId = OpenInstUtil.getDeviceId(context);
        terminal.setSAppPkgName(context.getPackageName());
        terminal.sOsLanguage = lang;
        terminal.sLanguage = lang;
        terminal.sPixelRatio = OpenInstUtil.getDensity(context);
        terminal.sScreenResolution = OpenInstUtil.getScreenRes(context);
        GetSelfDefinedParaReq req = new GetSelfDefinedParaReq(terminal, strDataKey, strSelf);
        MTPApi.LOGGER.info(TAG, "GetSelfDefinedParameter=" + req);
        return req;
    }

}
