/*
 * Works out install attribution once per install and reports app opens to the monitor service. On
 * a first run in the main process, init looks for a key: first a value stored in the APK by a
 * packer class, then text on the clipboard. If a key is found, it asks the remote service for the
 * key and a self-defined parameter, stores the answer in OpenInstSp, reports the open and hands
 * the data to the caller's Callback. Otherwise it reports an open with empty values.
 * getWebLaunchData handles launches from a link, using the stored values when the link has none.
 * The static sAppId is set only by init, so init must run first for reports to carry the app key.
 */
package com.dallevex.mtp.openinstall;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.duowan.MTP.GetSelfDefinedParaRsp;
import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.openinstall.wup.GetSelfDefinedParameter;
import com.dallevex.mtp.openinstall.wup.OpenInstWupUi;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

public class OpenInstMgr {
    private static final String TAG = "OpenInstMgr";

    /**
     * Stays null until init runs in the main process, and is sent as the "appkey" dimension by
     * report and as the app id by wupCall.
     */
    static String sAppId;

    /**
     * The packer value is used as it is; only when it is null or empty is the clipboard read, and
     * that text must pass parseUnikey, which returns null unless the text has the expected shape.
     */
    private static String findUnikey(Context context) {
        String unikey = readFromPacker(context);
        MTPApi.LOGGER.info(TAG, "unikey from packer=" + unikey);
        if(unikey == null || unikey.length() == 0) {
            unikey = readFromClipBoard(context);
            MTPApi.LOGGER.info(TAG, "unikey from clipboard=" + unikey);
            if (unikey != null) {
                unikey = parseUnikey(unikey);
                MTPApi.LOGGER.info(TAG, "unikey parse result=" + unikey);
            }
        }

        return unikey;
    }

    /**
     * Returns the value wupCall stored, or null if no lookup has stored one yet.
     */
    public static String getSelfDefinedPara(Context context) {
        return OpenInstSp.getSelfDefinedPara(context);
    }

    public static String getUnikey(Context context) {
        return OpenInstSp.getUnikey(context);
    }

    /**
     * Reports open_type 2 on every call, whether or not an adapter is given; the adapter is then
     * called synchronously on the caller's thread.
     */
    public static void getWebLaunchData(Context context, Intent intent, AppLaunchAdapter adapter) {
        OpenInstData data = new OpenInstData();
        // The last segment of the link path is used, so a URI whose path is "/x/abc" gives "abc".
        data.definedPara = intent.getData().getLastPathSegment();
        MTPApi.LOGGER.info(TAG, "data.definedPara  = " + data.definedPara);
        if(data.definedPara == null || data.definedPara.length() == 0) {
            data.definedPara = getSelfDefinedPara(context);
        }

        data.uniKey = getUnikey(context);
        report(context.getApplicationContext(), 2, data.uniKey, data.definedPara);

        if(adapter != null) {
            MTPApi.LOGGER.info(TAG, "getWebLaunchData: uniKey: " + data.uniKey);
            MTPApi.LOGGER.info(TAG, "getWebLaunchData: definedPara: " + data.definedPara);
            adapter.onLaunch(data);
        }
    }

    /**
     * Returns without doing anything outside the main process, so sAppId stays null in other
     * processes.
     */
    public static void init(final Context context, final Callback callback, OpenInstCfg cfg) {
        if(!isMainProc(context)) {
            return;
        }

        // Set before the has-report check, so later getWebLaunchData reports still carry the app
        // key after an early return.
        sAppId = cfg.appId;
        // The persisted flag makes the lookup run at most once per install after a successful
        // answer; a failed or cancelled request leaves it false, so the next init tries again.
        if(OpenInstSp.getHasReport(context)) {
            MTPApi.LOGGER.info(TAG, "has already reported, return");
            return;
        }

        String unikey = findUnikey(context);
        if(unikey != null && unikey.length() > 0) {
            MTPApi.LOGGER.info(TAG, "call wup: ");
            wupCall(context, callback, unikey);
        }else {
            // open_type 3 marks an open where no key could be found in the APK or on the
            // clipboard.
            report(context, 3, "", "");
        }
    }

    /**
     * The default process of an Android app has the package name as its process name, so a match
     * means the main process. Any exception, such as a null process list, leaves the name null and
     * gives false.
     */
    static boolean isMainProc(Context context) {
        String mainProcName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    mainProcName = appProcess.processName;
                }
            }
        } catch (Exception e) {
        }


        if (mainProcName != null && mainProcName.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes the text after "src=", then after the first comma, up to the next double quote; for
     * example <img src="p,abc"> becomes "abc". Text not wrapped in angle brackets gives null, and
     * a missing closing quote throws and is turned into null.
     */
    private static String parseUnikey(String clipboardString) {
        try {
            if(clipboardString.startsWith("<") && clipboardString.endsWith(">")) {
                clipboardString = clipboardString.substring(clipboardString.indexOf("src=") + 4);
                clipboardString = clipboardString.substring(clipboardString.indexOf(",") + 1);
                clipboardString = clipboardString.substring(0, clipboardString.indexOf("\""));
            }else {
                clipboardString = null;
            }
        }catch (Throwable e) {
            Log.d(TAG, "parse error: " + e.getMessage());
            clipboardString = null;
        }
        return clipboardString;
    }

    /**
     * A clipboard with no text makes getText return null; the exception is caught and null is
     * returned.
     */
    private static String readFromClipBoard(Context context) {
        String clipboard = null;
        try {
            ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard = clipboardManager.getText().toString();
        } catch (Throwable e) {
            MTPApi.LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
        return clipboard;
    }

    /**
     * Calls the packer class's static readValue(File, String, int) by reflection with the
     * installed APK path and the key "hy_mtp_openinst". If the class is absent or the call fails,
     * null is returned.
     */
    private static String readFromPacker(Context context) {
        String unikey = null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            long ratio = 2054712320;

            Class packer = Class.forName("com.mcxiaoke.packer.common.PackerCommon");
            Method method = packer.getDeclaredMethod("readValue", File.class, String.class, int.class);
            method.setAccessible(true);
            // The cast does not change the value, since it is below Integer.MAX_VALUE.
            unikey = (String) method.invoke(null, new File(context.getApplicationInfo().sourceDir), "hy_mtp_openinst", (int) ratio);
        } catch (Throwable e) {
            MTPApi.LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
        return unikey;
    }

    /**
     * openType is 1 after a remote answer, 2 for a link launch and 3 when no key was found. Null
     * key and parameter become empty strings before they are added as dimensions.
     */
    private static void report(Context context, int openType, String uniKey, String selfPara) {
        if(uniKey == null) {
            uniKey = "";
        }
        if(selfPara == null) {
            selfPara = "";
        }

        MTPApi.LOGGER.info(TAG, "open_type=" + openType);
        MonitorReqData monitorReqData = new MonitorReqData();
        monitorReqData.name = "hymtp.openinstall.open";
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("appkey", sAppId)); // appId
        monitorReqData.fields.add(new MonitorReqData.FieldWrapper("sum_count", 1.0)); // 上报数量
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("open_type", String.valueOf(openType)));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("unikey", uniKey));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("pkgname", context.getPackageName()));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("self_defined_para", selfPara));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("sdkversion", OpenInstUtil.getSdkVersion(context)));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("appversion", OpenInstUtil.getVersionName(context)));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("os_version", String.valueOf(Build.VERSION.SDK_INT)));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("device_type", Build.MODEL));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("platform", "android"));
        String lang = Locale.getDefault().getLanguage();
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("language", lang));
        // Both language dimensions carry the same value, the language of the default locale.
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("os_language", lang));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("screen_resolution", OpenInstUtil.getScreenRes(context)));
        monitorReqData.dimensions.add(new MonitorReqData.DimensionWrapper("pixel_ratio", OpenInstUtil.getDensity(context)));
        MTPApi.MONITOR.request(monitorReqData);
    }

    /**
     * The request runs asynchronously. onError and onCancelled only log, so nothing is stored and
     * the has-report flag stays false.
     */
    private static void wupCall(final Context context, final Callback callback, final String unikey) {
        NS.get(OpenInstWupUi.class).getSelfDefinedParameter(GetSelfDefinedParameter.getReq(context, sAppId, unikey))
                .enqueue(new NSCallback<GetSelfDefinedParaRsp>() {
            @Override
            public void onError(NSException nsException) {
                MTPApi.LOGGER.info(TAG, "getSelfDefinedParameter error: " + nsException.getMessage());
            }

            @Override
            public void onResponse(NSResponse<GetSelfDefinedParaRsp> nsResponse) {
                MTPApi.LOGGER.info(TAG, "getSelfDefinedParameter resp");
                if(nsResponse != null) {
                    MTPApi.LOGGER.info(TAG, "getSelfDefinedParameter resp code=" + nsResponse.getCode());
                    if(nsResponse.getData() != null) {
                        GetSelfDefinedParaRsp rsp = nsResponse.getData();
                        MTPApi.LOGGER.info(TAG, "getSelfDefinedParameter resp sUniKey=" + rsp.sUniKey + " sSelfDefinedPara=" + rsp.sSelfDefinedPara + " sErrMsg=" + rsp.sErrMsg);
                        // Non-empty answers are stored, so getUnikey and getSelfDefinedPara can
                        // return them on later web launches.
                        if(rsp.sUniKey != null && rsp.sUniKey.length() > 0) {
                            OpenInstSp.setUnikey(context, rsp.sUniKey);
                        }
                        if(rsp.sSelfDefinedPara != null && rsp.sSelfDefinedPara.length() > 0) {
                            OpenInstSp.setSelfDefinedPara(context, rsp.sSelfDefinedPara);
                        }
                        MTPApi.LOGGER.info(TAG, "getSelfDefinedParameter resp sUniKey=" + rsp.sUniKey + " sSelfDefinedPara=" + rsp.sSelfDefinedPara + " sErrMsg=" + rsp.sErrMsg);

                        // The has-report flag, the type 1 report and the callback all sit in this
                        // branch, so they happen only when a callback was given.
                        if(callback != null) {
                            OpenInstData data = new OpenInstData();
                            data.definedPara = rsp.sSelfDefinedPara;
                            data.uniKey = rsp.sUniKey;
                            OpenInstSp.setHasReport(context, true);
                            // The report carries the key found on the device, not the one returned
                            // by the service.
                            report(context, 1, unikey, rsp.sSelfDefinedPara);
                            callback.onGetData(data);
                        }
                    }else {
                        // With no response data, the callback gets an OpenInstData whose fields
                        // are both null, and the flag is not set.
                        if(callback != null) {
                            OpenInstData data = new OpenInstData();
                            report(context, 1, unikey, "");
                            callback.onGetData(data);
                        }
                    }
                }
            }

            @Override
            public void onCancelled() {
                MTPApi.LOGGER.info(TAG, "getSelfDefinedParameter cancelled");
            }
        });
    }

    /**
     * Both fields stay null unless the service or the stored values fill them.
     */
    public static class OpenInstData{
        public String definedPara = null;
        public String uniKey = null;
    }

    /**
     * Called on a successful response in wupCall.
     */
    public interface Callback{
        void onGetData(OpenInstData data);
    }

    /**
     * Called at the end of getWebLaunchData with the parameter from the link or from storage.
     */
    public interface AppLaunchAdapter{
        void onLaunch(OpenInstData openInstData);
    }
}
