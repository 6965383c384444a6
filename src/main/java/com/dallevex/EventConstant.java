/*
 * Holds the int ids that events are posted and read under, grouped in ranges by area: 1001–1012
 * login, 1020 network, 1030–1037 follow, 1040–1043 comments, 1050–1058 home feeds and 1060–1061
 * teenage mode. A name set to another constant is an alias of the same id, so a listener on any
 * alias receives every post made under the others. A new event needs a number not yet used, or it
 * joins an existing event.
 */
package com.dallevex;

/**
 * Ids of the OXEvent bus events and of the Api result dispatches. Where one event is posted under
 * one name and read under another, both names hold the same id.
 */
public class EventConstant {
    // login state
    public static final int LOGIN_SUCCESS = 1001;
    /**
     * Five names share 1001 with LOGIN_SUCCESS, so a listener on FEED_LIST_RELOAD runs on every
     * login success.
     */
    public static final int LOGIN_SUCCEEDED = LOGIN_SUCCESS;
    public static final int LOGIN = LOGIN_SUCCESS;
    public static final int USER_LOGIN = LOGIN_SUCCESS;
    public static final int LOGIN_STATE_CHANGED = LOGIN_SUCCESS;
    public static final int FEED_LIST_RELOAD = LOGIN_SUCCESS;
    public static final int LOGIN_FAILED = 1002;
    public static final int LOGIN_CANCEL = 1003;
    public static final int LOGOUT = 1004;
    public static final int LOGOUT_SUCCESS = LOGOUT;
    /**
     * Shares 1004 with LOGOUT, so a feed-reset listener runs on each logout.
     */
    public static final int FEED_LIST_RESET = LOGOUT;
    public static final int RELOGIN = 1005;
    /**
     * A 401 from the server is posted under the same id as RELOGIN, 1005.
     */
    public static final int SERVER_CODE_401 = RELOGIN;
    public static final int FAST_LOGIN_SUCCESS = 1006;
    public static final int FAST_LOGIN_FAILED = 1007;
    public static final int USER_RESET = 1008;
    public static final int USER_INFO_CHANGED = 1009;
    public static final int SERVER_CODE_929 = 1010;
    /**
     * Shares 1010 with SERVER_CODE_929.
     */
    public static final int AVATAR_UPLOAD_REJECTED = SERVER_CODE_929;
    public static final int OPEN_UDB_WEBVIEW = 1011;
    public static final int OPEN_DEBUG = 1012;
    /**
     * Shares 1012 with OPEN_DEBUG.
     */
    public static final int PHONE_TITLE_MULTI_TAP = OPEN_DEBUG;

    // network
    public static final int NETWORK_CHANGED = 1020;
    /**
     * Shares 1020 with NETWORK_CHANGED, so a live refresh runs on every network change.
     */
    public static final int REFRESH_LIVE = NETWORK_CHANGED;

    // follow
    public static final int FOLLOW_CHANGED = 1030;
    public static final int USER_FOLLOW_CHANGED = FOLLOW_CHANGED;
    public static final int CHECK_FOLLOWED = 1031;
    public static final int FOLLOW_CHECK_RESULT = CHECK_FOLLOWED;
    public static final int FOLLOW_STATE_CHANGED = 1032;
    public static final int FOLLOW_STATE_REFRESH = 1033;
    public static final int FOLLOW_STATE_RESET = 1034;
    public static final int EVENT_CLEAR_FOLLOW_CACHE = 1035;
    public static final int FOLLOW_ANCHOR = 1036;
    public static final int REPORT_ANCHOR = 1037;
    public static final int LIVE_REPORT_CLICK = REPORT_ANCHOR;

    // comments
    public static final int COMMENT_ADDED = 1040;
    public static final int EVENT_POST_COMMENT = COMMENT_ADDED;
    public static final int REPLY_ADDED = 1041;
    public static final int EVENT_POST_REPLY = REPLY_ADDED;
    public static final int COMMENT_DELETED = 1042;
    public static final int REPLY_DELETED = 1043;

    // home feeds
    public static final int RECOMMEND_RELOAD = 1050;
    public static final int REFRESH_RECOMMEND = RECOMMEND_RELOAD;
    /**
     * Shares 1050 with RECOMMEND_RELOAD.
     */
    public static final int RECOMMEND_SWITCH_CHANGED = RECOMMEND_RELOAD;
    public static final int RECOMMEND_RESET = 1051;
    /**
     * RELOAD_RECOMMEND is 1051, the reset id, not RECOMMEND_RELOAD's 1050; the two names differ
     * only in word order.
     */
    public static final int RELOAD_RECOMMEND = RECOMMEND_RESET;
    public static final int TAB_LIST_STATUS = 1052;
    public static final int TAB_LIST_STATUS_CHANGED = TAB_LIST_STATUS;
    public static final int SHOW_TAB_LIST = TAB_LIST_STATUS;
    public static final int TAB_ARROW_CHANGED = 1053;
    /**
     * This name and the next share 1053 with TAB_ARROW_CHANGED.
     */
    public static final int TAB_LIST_VISIBILITY_CHANGED = TAB_ARROW_CHANGED;
    public static final int CATEGORY_SHOWN_CHANGED = TAB_ARROW_CHANGED;
    public static final int EVENT_PAGE_SCROLL_LOCK = 1054;
    /**
     * Shares 1054 with EVENT_PAGE_SCROLL_LOCK.
     */
    public static final int VIDEO_LAYER_HIDDEN = EVENT_PAGE_SCROLL_LOCK;
    public static final int CLOSE_TAB_GRID = 1055;
    public static final int VIDEO_DELETED = 1056;
    public static final int EVENT_MUTE = 1057;
    public static final int EVENT_UNMUTE = 1058;

    // teenage mode
    public static final int TEENAGE_MODE_CHANGED = 1060;
    public static final int TEENAGE_CHECK_PASSED = 1061;
}
