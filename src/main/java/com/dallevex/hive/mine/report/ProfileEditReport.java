package com.dallevex.hive.mine.report;

import com.dallevex.feedback.ReportUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics hooks for the profile editing page. Every event here passes "编辑资料" as the page
 * argument, which is the only thing separating "click/head" from the same id on the personal page.
 */
public class ProfileEditReport {


    /**
     * 点击头像
     */
    public static void clickHead() {
        ReportUtil.report("click/head", "点击头像", "编辑资料", "头像");
    }

    public static void showHeadCrop() {
        ReportUtil.report("show/head_edit", "头像截切曝光", "编辑资料", "头像剪切");
    }

    /**
     * 点击头像-裁切按钮
     */
    public static void clickHeadCrop(String icon_name) {
        // A new map is built per call, so a parameter from one click never carries into the next
        // report.
        Map<String, String> customParam = new HashMap<>();
        customParam.put("button_name", icon_name);
        ReportUtil.reportWithProps("click/head_edit", "点击头像裁切按钮", "编辑资料", "头像剪切", customParam);
    }

    /**
     * 点击更换头像
     */
    public static void clickHeadSwitch() {
        ReportUtil.report("click/head_switch", "点击更换头像", "编辑资料", "更换头像");
    }

    /**
     * 点击昵称
     */
    public static void clickNick() {
        ReportUtil.report("click/nick", "点击昵称", "编辑资料", "昵称");
    }

    public static void showNickDialog() {
        ReportUtil.report("show/nick_edit", "昵称弹框曝光", "编辑资料", "昵称编辑");
    }


    /**
     * 昵称保存按钮点击
     */
    public static void clickNickSave() {
        ReportUtil.report("click/nick_save", "昵称保存按钮点击", "编辑资料", "昵称编辑/保存");
    }

    /**
     * 点击性别
     */
    public static void clickGenderSelect() {
        ReportUtil.report("click/gender", "选择性别", "编辑资料", "性别");
    }

    public static void showGenderDialog() {
        ReportUtil.report("show/gender_eidt", "性别选择弹窗", "编辑资料", "性别选项");
    }

    public static void clickGenderDialogClose() {
        ReportUtil.report("click/gender_close", "性别选择弹框关闭", "编辑资料", "性别选项/关闭");
    }

    /**
     * 性别选择弹框
     */
    public static void clickGenderEdit(String status) {
        Map<String, String> customParam = new HashMap<>();
        customParam.put("button_name", status);
        ReportUtil.reportWithProps("click/gender_edit", "性别选择", "编辑资料", "性别选项", customParam);
    }

    /**
     * 页面访问
     */
    public static void viewPage() {
        // Page views have no element, so the last argument is left empty.
        ReportUtil.report("pageview/page", "页面访问", "编辑资料", "");
    }


}
