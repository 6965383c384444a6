package com.dallevex.hive.msgcenter;

import com.dallevex.feedback.ReportUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgCenterReport {

    public static void reportLikeTabClick(){
        ReportUtil.report("click/tab","点击评论tab","消息中心","点赞");
    }

    public static void reportAtMeTabClick(){
        ReportUtil.report("click/tab","点击评论tab","消息中心","@我");
    }

    public static void reportCommentTabClick(){
        ReportUtil.report("click/tab","点击评论tab","消息中心","评论");
    }

    public static void reportLikeListShow(String id,  int playIndex) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("vid", id);
        ReportUtil.reportWithProps("show/like", "显示点赞列表", "消息中心", "点赞列表"+"/index"+playIndex, args);
    }


    public static void reportCommentShow(String cid,   int playIndex) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("comment_id", cid);
        ReportUtil.reportWithProps("show/comment", "显示评论", "消息中心", "评论列表"+"/index"+playIndex, args);
    }

    public static void reportAtMeShow(String id,  int playIndex) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("vid", id);
        ReportUtil.reportWithProps("show/me", "显示@我内容", "消息中心", "@我列表"+"/index"+playIndex, args);
    }


    public static void reportLikeClick(String id,  int playIndex) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("vid", id);
        ReportUtil.reportWithProps("click/like", "点击点赞内容", "消息中心", "点赞列表"+"/index"+playIndex, args);
    }

    public static void reportCommentClick(String cid,   int playIndex) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("comment_id", cid);
        ReportUtil.reportWithProps("click/comment", "点击评论", "消息中心", "评论列表"+"/index"+playIndex, args);
    }


    public static void reportAtMeClick(String id, int playIndex) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("vid", id);
        ReportUtil.reportWithProps("click/me", "显示@我内容", "消息中心", "@我列表"+"/index"+playIndex, args);
    }

    public static void reportPageView() {
        ReportUtil.report("pageview/page", "页面访问","消息中心","");
    }

}
