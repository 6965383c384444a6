/*
 * Sends analytics events for the consent dialog: a page view when it is shown and a click carrying
 * "agree" or "disagree". Both build the same common fields fresh on every call. Each step is
 * wrapped in try/catch, so a reporting failure only prints a stack trace and never reaches the
 * caller.
 */
package com.dallevex.hive.launch;

import android.os.Process;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.dallevex.statistics.core.StatisticsContent;
import com.dallevex.statistics.util.Util;

import java.util.HashMap;
import java.util.Map;

public class GrantReport {

    private static StatisticsContent buildCommonContent() {
        StatisticsContent statisticsContent = new StatisticsContent();
        try {
            statisticsContent.put("atime", Kits.Date.getCurrentDateTime());
            statisticsContent.put("orientation", Kits.Orientation.isPortrait(OXBaseApplication.getApplication()) ? "竖屏" : "横屏");
            // isactive is "1" when the app is in the foreground and "0" otherwise.
            statisticsContent.put("isactive", Util.isForeground(OXBaseApplication.getApplication()) ? "1" : "0");
            statisticsContent.putInt("pro_uuid", Process.myPid());   //app进程ID
            statisticsContent.put("curpage", "隐私协议弹窗");     //用户所在页面
            statisticsContent.put("ive", Kits.Package.getVersionName());        //嗨玩版本号
            // In debug mode or on a debug channel the product code takes a test suffix, so those
            // events carry a different code from release ones.
            statisticsContent.put("pro", (OXBaseApplication.getInstance().isDebugMode() || OXBaseApplication.getInstance().isDebugChannel()) ? "adr_huyahive_test" : "adr_huyahive");
            statisticsContent.put("rid", "ods_action_log");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statisticsContent;
    }

    /**
     * 点击授权按钮
     *
     * @param paramValue agree 同意，disagree 不同意
     */
    public static void reportGrantClick(String paramValue) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("button_name", paramValue);
            LiveStaticsicsSdk.reportEvent("click/grant", "点击授权按钮", "", params, buildCommonContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportPageView() {
        try {
            LiveStaticsicsSdk.reportEvent("pageview/page", "页面访问", "", (Map<String, String>) null, buildCommonContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
