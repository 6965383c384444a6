/*
 * Reports analytics events to two sinks, the live statistics SDK and the Umeng tracking service.
 * The three shorter methods only fill defaults and delegate: report adds no extra property,
 * reportWithExtra wraps one key/value pair, and reportWithProps passes no StatisticsContent.
 * reportWithContent then, on an IO thread, adds time, device ids, orientation, IP, foreground
 * state, process id, page, location and login status to the content. It sends the caller's
 * properties as JSON with it, and finally merges all content entries into the properties for
 * Umeng.
 */
package com.dallevex.feedback;

import com.google.gson.Gson;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.Kits;
import com.dallevex.mtp.deviceid.HuyaDidSdk;
import com.dallevex.security.DeviceFingerprintSDK;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.dallevex.statistics.core.StatisticsContent;
import com.dallevex.statistics.util.Util;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ReportUtil {

    private static final Gson gson = new Gson();


    public static void report(String eid, String edidDesc, String curpage, String curlocation) {
        reportWithExtra(eid, edidDesc, curpage, curlocation, "", "");
    }

    public static void reportWithExtra(String eid, String edidDesc, String curpage,
                                       String curlocation, String key, String val) {
        Map<String, String> prop = new HashMap<>();
        // The pair is kept only when both parts are non-empty; key "type" with val "" yields an
        // empty map.
        if (Kits.NonEmpty.check(key) && Kits.NonEmpty.check(val)){
            prop.put(key,val);
        }
        reportWithProps(eid,edidDesc , curpage , curlocation , prop);
    }

    public static void reportWithProps(String eid, String edidDesc, String curpage,
                                                              String curlocation, Map<String,String> props) {
        reportWithContent(eid,edidDesc , curpage , curlocation , props , null);
    }

    public static void reportWithContent(String eid, String edidDesc, String curpage,
                                                                String curlocation, Map<String,String> props
    , StatisticsContent sc) {
        if (props == null){
            props = new HashMap<>();
        }

        if (sc == null){
            sc = new StatisticsContent();
        }

        // Copies into effectively final locals because the parameters are reassigned above and the
        // lambda can only capture effectively final values.
        StatisticsContent finalSc = sc;
        Map<String, String> finalProps = props;
        Kits.Exe.runOnIoThread(() -> {

            finalSc.put("atime", Kits.Date.getCurrentDateTime());
            finalSc.put("oaid", HuyaDidSdk.getInstance().getOaid());
            finalSc.put("sdid", DeviceFingerprintSDK.getInstance().getSdid());
            finalSc.put("orientation", Kits.Orientation.isPortrait(OXBaseApplication.getApplication()) ? "竖屏" : "横屏");
            finalSc.put("ip", Kits.Ip.getIp(OXBaseApplication.getApplication()));
            finalSc.put("isactive", Util.isForeground(OXBaseApplication.getApplication()) ? "1" : "0");

            finalSc.putInt("pro_uuid", android.os.Process.myPid());

            finalSc.put("curpage", curpage);
            finalSc.put("curlocation", curlocation);
            finalSc.put("prepage", "");
            finalSc.put("prelocation", "");
            finalSc.put("commandword", "");

            finalSc.put("hyuid", Kits.ID.getDeviceId());
            finalSc.put("mid", Kits.ID.getDeviceId());
            finalSc.put("login_status", !RouteServiceManager.getUserService().isLogin(OXBaseApplication.getApplication()) ? "0" : "1");

            // Serialized before the merge below, so the statistics SDK receives only the caller's
            // properties as extra content.
            String extraContent = gson.toJson(finalProps);

            LiveStaticsicsSdk.reportEvent(eid, edidDesc, "", extraContent, finalSc);
            String scString = Kits.TimerPrint.mapToString(finalSc.toMap());
            // putAll lets content keys overwrite same-named caller keys, and writes into the
            // caller's own map when one was passed.
            finalProps.putAll(finalSc.toMap());


            RouteServiceManager.getUmengService().trackEvent(OXBaseApplication.getApplication(), eid, finalProps);

            Timber.tag("checkin").d("eid = %s , eidDesc=%s , prop = %s , sc = %s", eid,
                    edidDesc, Kits.TimerPrint.mapToString(finalProps), scString);
        });



    }

}
