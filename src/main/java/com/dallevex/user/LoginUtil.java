package com.dallevex.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.ACallbackP;

/**
 * The login state on this device: whether someone is logged in, their user id, UDB uid and token,
 * and the last user (kept after logout for the last-user login page).
 */
public class LoginUtil {
    private static final String PREFS = "user_login";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return prefs(context).getBoolean("is_login", false);
    }

    public static void setLogin(Context context, boolean login) {
        prefs(context).edit().putBoolean("is_login", login).apply();
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    public static void saveUdbId(Context context, long udbId) {
        prefs(context).edit().putLong("udb_id", udbId).apply();
    }

    public static void saveUserId(Context context, long userId) {
        prefs(context).edit().putLong("user_id", userId).apply();
    }

    /** The UDB uid of the logged-in user, 0 when nobody is logged in. */
    public static Long getUid(Context context) {
        return prefs(context).getLong("udb_id", 0);
    }

    public static long getUserId(Context context) {
        return prefs(context).getLong("user_id", 0);
    }

    public static long getCurrentUserId(Context context) {
        return isLogin(context) ? getUserId(context) : 0;
    }

    /** The uid the platform SDKs are started with. */
    public static long getLoginProvider(Context context) {
        return getUid(context);
    }

    /** The user id the statistics are reported under, empty when nobody is logged in. */
    public static String getUserProvider(Context context) {
        long userId = getCurrentUserId(context);
        return userId == 0 ? "" : String.valueOf(userId);
    }

    public static void saveUser(Context context, UserBean user) {
        prefs(context).edit().putString("user", GSON.toJson(user)).apply();
    }

    /** The user saved last, also after a logout; null if nobody ever logged in. */
    public static UserBean getUser(Context context) {
        String json = prefs(context).getString("user", null);
        return json == null ? null : GSON.fromJson(json, UserBean.class);
    }

    /** Logs out on this device; the last user stays for the last-user login page. */
    public static void clearLogin(Context context) {
        prefs(context).edit().remove("is_login").remove("token").remove("udb_id").remove("user_id").apply();
    }

    /** Opens the login page if nobody is logged in. */
    public static void checkLogin(Context context) {
        if (!isLogin(context)) {
            startLogin(context, null);
        }
    }

    public static void startLogin(Context context, ACallbackP<OXEvent> callback) {
        RouteServiceManager.getUserService().login(context, null, callback);
    }
}
