package com.dallevex.hive.util;

import java.io.Serializable;

public class Constant {

    public interface VideParam {

    }

    public enum VideoSource implements Serializable {

        RECOMMEND,//主页推荐tab
        SUBSCRIBE,//主页关注tab
        MINE_VIDEO,//个人中心的作品
        MINE_LIKE,//个人中心的点赞
        MSG_LIKE,//视频页消息中心的点赞
        MSG_CALLME,//视频页消息中心的@我
        MSG_COMMENT,//视频页消息中心的评论
        CATEGORY_DETAIL, //话题详情点击热门列表视频
        LINK_VIDEO, //外部链接中进入视频列表
        LINK_VIDEO_COMMENT , //外部链接中直接展开评论
        SEARCH_VIDEO //搜索视频结果点击
    }

    public enum LiveSource {

        RECOMMEND,//主页直播tab推荐
        SUBSCRIBE_LIST,//主页关注tab点击关注列表item
        SUBSCRIBE,//主页关注tab点击正在直播
        LINK,//外部链接中进入直播间
        PROFILE,//个人库中已关注
        HOME_LIVE,//主页直播
        SEARCH,//搜索页面
        MORE_MOVIE,//电影详情中更多电影
        SEARCH_LIVE,//搜索视频页面
        SEARCH_LIVE_MAIN,//搜索正在直播btn进入的搜索页面
        NOTIFICATION, //消息推送
        SEARCH_ASSOCIATE, //搜索关联页面
        RECOMMEND_TAB_LIST //推荐Tab列表
    }

}
