/*
 * Sends login-page analytics events through ReportUtil. Each method fixes the event path, a
 * description, the page name and a position label. The two methods that take a string report it
 * under the "button_name" property.
 */
package com.dallevex.user.report;

import com.dallevex.feedback.ReportUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginReport {
    public static void reportGenderClick(String type) {
        // A new map is built on each call; a null type is stored as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("button_name", type);
        ReportUtil.reportWithProps("click/gender", "选择性别", "登录页", "登录成功/性别选择", map);
    }

    public static void reportProfileConfirmClick() {
        ReportUtil.report("click/information", "完善信息确认按钮点击", "登录页", "完善资料/确认");
    }

    public static void reportLoginClick() {
        ReportUtil.report("click/login", "点击登录按钮", "登录页", "验证码登录/登录");
    }

    public static void reportOneKeyLoginClick() {
        ReportUtil.report("click/onekey", "点击本机号码一键登录", "登录页", "本机号码一键登录");
    }

    public static void reportOtherAccountClick() {
        ReportUtil.report("click/other_account", "点击其他账号", "登录页", "其他账号登录");
    }

    public static void reportOtherTypeClick(String name) {
        // The clicked login method's name is reported the same way as reportGenderClick.
        Map<String, String> map = new HashMap<>();
        map.put("button_name", name);
        ReportUtil.reportWithProps("click/others_type", "点击其他方式", "登录页", "其他方式登录", map);
    }

    public static void reportGetCodeClick() {
        ReportUtil.report("click/password", "点击获取验证码", "登录页", "验证码登录/获取验证码");
    }

    public static void reportReacquireCodeClick() {
        ReportUtil.report("click/reacquire", "点击重新获取验证码", "登录页", "验证码登录/重新获取");
    }

    public static void reportProfileShow() {
        ReportUtil.report("show/infomation", "完善信息弹框曝光", "登录页", "完善资料");
    }

    public static void reportOneKeyLoginShow() {
        ReportUtil.report("show/onekey", "曝光本机号码一键登录", "登录页", "本机号码一键登录");
    }

    public static void reportCodeLoginShow() {
        ReportUtil.report("show/password", "验证码登录曝光", "登录页", "验证码登录");
    }
}
