package com.dallevex.user;

import android.content.Context;

import com.dallevex.EventConstant;
import com.synolix.ox.router.RouteServiceManager;

/**
 * Gates actions behind a login: the action runs at once for a logged-in user, otherwise the login
 * page opens (titled for what the user wanted to do) and the action runs after a successful login.
 */
public class LoginHelper {

    public static boolean isLogin(Context context) {
        return LoginUtil.isLogin(context);
    }

    /** True if someone is logged in; otherwise opens the login page and returns false. */
    public static boolean checkLogin(Context context, String title, int from) {
        if (isLogin(context)) {
            return true;
        }
        checkLogin(context, null, title, from);
        return false;
    }

    public static void checkLogin(Context context, Runnable action, int from) {
        checkLogin(context, action, null, from);
    }

    public static void checkLogin(Context context, Runnable action, String title, int from) {
        if (isLogin(context)) {
            if (action != null) {
                action.run();
            }
            return;
        }
        RouteServiceManager.getUserService().login(context, title == null ? String.valueOf(from) : title, event -> {
            if (event != null && event.getType() == EventConstant.LOGIN_SUCCESS && action != null) {
                action.run();
            }
        });
    }

    /** Face verification (teenage mode) needs a logged-in account to verify against. */
    public static boolean canUseFaceVerify(Context context) {
        return isLogin(context);
    }
}
