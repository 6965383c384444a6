package com.dallevex.hive.mine.report;

import com.dallevex.feedback.ReportUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics hooks for the personal page. Event ids such as "click/head" and "pageview/page" also
 * appear in ProfileEditReport; only the "个人页" page argument tells the two apart.
 */
public class UserProfileReport {


    /**
     * 页面访问
     */
    public static void viewPage(String status, String poster_uid) {
        // status and poster_uid are stored exactly as given, and a HashMap accepts null values.
        Map<String, String> customParam = new HashMap<>();
        customParam.put("status", status);
        customParam.put("poster_uid", poster_uid);
        ReportUtil.reportWithProps("pageview/page", "页面访问", "个人页", "", customParam);
    }

    /**
     * 点击编辑
     */
    public static void clickEdit() {
        ReportUtil.report("click/edit", "点击编辑按钮", "个人页", "编辑资料");
    }

    /**
     * 点击消息
     */
    public static void clickMessage() {
        ReportUtil.report("click/info", "点击消息按钮", "个人页", "消息");
    }

    /**
     * 点击头像
     */
    public static void clickHead() {
        ReportUtil.report("click/head", "点击头像", "个人页", "头像");
    }

    /**
     * 点击订阅数
     */
    public static void clickFollowNum() {
        ReportUtil.report("click/follownum", "点击订阅数按钮", "个人页", "订阅数");
    }

    /**
     * 点击粉丝数
     */
    public static void clickFansNum() {
        ReportUtil.report("click/fansnum", "点击粉丝数按钮", "个人页", "粉丝数");
    }

    /**
     * 点击获赞数
     */
    public static void clickLikeNum() {
        ReportUtil.report("click/likenum", "点击获赞数按钮", "个人页", "获赞数");
    }

    /**
     * 点击系统通知设置弹框按钮（push）
     */
    public static void clickSysNotice(String button) {
        Map<String, String> customParam = new HashMap<>();
        customParam.put("button_name", button);
        ReportUtil.reportWithProps("click/sys_notic", "点击系统通知设置弹框按钮（push）", "个人页", "push通知弹框", customParam);
    }

    /**
     * 点击作品tab
     */
    public static void clickWorksTab() {
        // The works and likes tabs share the "click/tab" id; only the last argument differs.
        ReportUtil.report("click/tab", "点击作品tab", "个人页", "作品");
    }

    /**
     * 点击点赞tab
     */
    public static void clickLikeTab() {
        ReportUtil.report("click/tab", "点击作品tab", "个人页", "点赞");
    }

    /**
     * 点击视频
     */
    public static void clickWorksVideo(String vid, int index) {
        Map customParam = new HashMap();
        customParam.put("vid", vid);
        // The index is appended with no separator: index 3 yields "作品/index3".
        ReportUtil.reportWithProps("click/video", "点击视频", "个人页", "作品/index" + index, customParam);
    }

    /**
     * 点击视频
     */
    public static void clickLikeVideo(String vid, String poster_uid, int index) {
        // Liked videos also report poster_uid. The "点赞" prefix on the element separates them from
        // the works list, which uses the same "click/video" id.
        Map customParam = new HashMap();
        customParam.put("vid", vid);
        customParam.put("poster_uid", poster_uid);
        ReportUtil.reportWithProps("click/video", "点击视频", "个人页", "点赞/index" + index, customParam);
    }


    /**
     * 曝光作品
     */
    public static void showWorksVideo(String vid, int index) {
        Map customParam = new HashMap();
        customParam.put("vid", vid);
        ReportUtil.reportWithProps("show/video", "曝光作品", "个人页", "作品/index" + index, customParam);
    }


    /**
     * 曝光作品
     */
    public static void showLikeVideo(String vid, String poster_uid, int index) {
        Map customParam = new HashMap();
        customParam.put("vid", vid);
        customParam.put("poster_uid", poster_uid);
        ReportUtil.reportWithProps("show/video", "曝光作品", "个人页", "点赞/index" + index, customParam);
    }

    /**
     * 曝光系统通知设置弹框（push）
     */
    public static void showSysNotice() {
        ReportUtil.report("show/sys_notice", "曝光系统通知设置弹框", "个人页", "push通知弹框");
    }

    /**
     * 获赞数弹框曝光
     */
    public static void showLikeNumPopup() {
        ReportUtil.report("show/likenum_popup", "获赞数弹框曝光", "个人页", "获赞弹框");
    }

    /**
     * 点击获赞弹框
     */
    public static void clickLikeNumPopup() {
        ReportUtil.report("click/likenum_popup", "点击获赞弹框", "个人页", "获赞弹框");
    }

    /**
     * 客态下点击订阅按钮
     */
    public static void clickFollow(String poster_uid) {
        Map<String, String> customParam = new HashMap<>();
        customParam.put("poster_uid", poster_uid);
        ReportUtil.reportWithProps("click/follow", "客态下点击订阅按钮", "个人页", "订阅", customParam);
    }

}
