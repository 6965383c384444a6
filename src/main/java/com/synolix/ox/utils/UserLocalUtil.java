/*
 * Reads the server session id from the private sp_server_login_info SharedPreferences file under
 * key_server_sessionId. The class only reads it and opens the preferences on each call.
 */
package com.synolix.ox.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户相关参数的本地存储
 */
public class UserLocalUtil {
    /**
     * 当前服务器登陆用户信息文件
     */
    public static final String SHARE_PREFERENCE_FILE_SERVER_LOGIN_USER = "sp_server_login_info";
    /**
     * 服务器返回的sessionID
     */
    public static final String SHARE_PREFERENCE_KEY_SERVER_SESSION_ID = "key_server_sessionId";

    /**
     * 获取服务器返回的sessionId
     *
     * @return 当前服务器登陆用户的sessionId
     */
    public static String getSessionId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SHARE_PREFERENCE_FILE_SERVER_LOGIN_USER,
                Context.MODE_PRIVATE);
        // 默认为空字符串
        return sharedPreferences.getString(SHARE_PREFERENCE_KEY_SERVER_SESSION_ID, "");
    }
}
