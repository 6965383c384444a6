package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.ACallbackP;

/**
 * 用户模块相关接口
 */
public interface IUserService extends IProvider {

    /**
     * No-op fallback: nothing is stored, callbacks are never invoked, and every query returns
     * null, 0 or false.
     */
    class DefaultService implements IUserService {

        @Override
        public void login(Context context, String source, ACallbackP<OXEvent> loginInfo) {

        }

        @Override
        public void loginWithAccount(Context context, String source, String account, ACallbackP<OXEvent> callback) {

        }

        /**
         * The given user is discarded, so a later getCurrentUser still returns null.
         */
        @Override
        public void saveUser(UserBean userBean) {

        }

        @Override
        public UserBean getSavedUser() {
            return null;
        }

        @Override
        public void clearUser() {

        }

        @Override
        public UserBean getCurrentUser() {
            return null;
        }

        /**
         * Zero here means no user id is known.
         */
        @Override
        public long getUid(Context context) {
            return 0;
        }

        @Override
        public void logout(Context context, ACallbackP<OXEvent> callback) {

        }

        @Override
        public void logoutByKickOff(Context context, ACallbackP<OXEvent> callback) {

        }

        @Override
        public void cancelAccount(Context context, ACallbackP<OXEvent> callback) {

        }

        @Override
        public void clearLogin(Context context) {

        }

        /**
         * Always false, so code relying on it treats the user as logged out.
         */
        @Override
        public boolean isLogin(Context context) {
            return false;
        }

        @Override
        public boolean shouldFastLogin(Context context) {
            return false;
        }

        @Override
        public void fastLogin(Context context, ACallbackP<OXEvent> callback) {

        }

        @Override
        public void showProfileDialog(Context context) {

        }

        @Override
        public void reset() {

        }

        @Override
        public void reload(Context context) {

        }

        @Override
        public void init(Context context) {

        }
    }

    /**
     * Logs in; source names where the login was asked for. Results are delivered through the
     * callback, not a return value.
     */
    void login(Context context, String source, ACallbackP<OXEvent> loginInfo);

    void loginWithAccount(Context context, String source, String account, ACallbackP<OXEvent> callback);

    /**
     * Stores the user as the current one, in memory and in the database.
     */
    void saveUser(UserBean userBean);

    /**
     * The user of the last login as it was stored, even after a logout.
     */
    UserBean getSavedUser();

    void clearUser();

    UserBean getCurrentUser();

    long getUid(Context context);

    /**
     * Logs out on the server, then clears the local login; the callback hears the result.
     */
    void logout(Context context, ACallbackP<OXEvent> callback);

    /**
     * Clears the local login after the account was signed in elsewhere; the callback hears it.
     */
    void logoutByKickOff(Context context, ACallbackP<OXEvent> callback);

    void cancelAccount(Context context, ACallbackP<OXEvent> callback);

    void clearLogin(Context context);

    /**
     * 判断是否已经登录
     *
     * @param context
     */
    boolean isLogin(Context context);

    /**
     * True when a login is stored that can be renewed without asking the user.
     */
    boolean shouldFastLogin(Context context);

    void fastLogin(Context context, ACallbackP<OXEvent> callback);

    void showProfileDialog(Context context);

    /**
     * Forgets the user held in memory; reload reads the stored one again.
     */
    void reset();

    void reload(Context context);
}
