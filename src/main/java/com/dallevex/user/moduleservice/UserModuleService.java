/*
 * Implements the user service registered under a router path. It caches the current user in
 * memory, saves users to a greenDAO table and to LoginUtil storage, and runs login, logout and
 * account cancellation. Login flows store a one-shot callback and then open LoginActivity or
 * FastLoginUtil; the result comes back later as an OXEvent on the event bus, and onEvent passes it
 * to the stored callback and clears it. init must run first, because it registers the service on
 * the bus and sets appContext, which the logout response handler uses. getCurrentUser rebuilds
 * currentUser lazily from the stored uid and the database, and reset, reload and clearUser drop
 * it.
 */
package com.dallevex.user.moduleservice;

import android.content.Context;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.base.ArkObserver;
import com.duowan.base.ArkResult;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.UserReq;
import com.duowan.huyahive.UserRsp;
import com.synolix.ark.util.ArkUtil;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.moduleservice.IUmengService.ThirdLoginResult;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.bean.UserBeanDao;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.moduleservice.IUserService;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.DeviceUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.user.DialogProfileComplete;
import com.dallevex.user.DialogSelectGender;
import com.dallevex.user.FastLoginUtil;
import com.dallevex.user.LoginActivity;
import com.dallevex.user.LoginApi;
import com.dallevex.user.LoginUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import timber.log.Timber;

import tv.master.udb.udb.UdbProxy;

@Route(path = "/user/service")
public class UserModuleService implements IUserService {

    /**
     * Set by init and used by the logout response handler in place of the context passed to
     * logout.
     */
    protected Context appContext;
    /**
     * In-memory cache of the user; null means the next getCurrentUser call rebuilds it from the
     * stored uid and the database.
     */
    protected UserBean currentUser;
    protected FastLoginUtil fastLoginUtil;
    /**
     * One-shot callback for fast login, called and cleared by onEvent when a fast-login success or
     * failure event arrives.
     */
    protected ACallbackP fastLoginCallback;
    /**
     * One-shot callback shared by login, loginWithAccount, startLogin and logout; each of these
     * calls overwrites it, so only the latest caller receives the next login or logout event.
     */
    protected ACallbackP loginCallback;
    protected String source;//记录跳转到登录的标记来源

    /**
     * Reports a login-page view with the source as extra data; a null or empty source skips the
     * report.
     */
    private static void reportPageView(String page) {
        if (!TextUtils.isEmpty(page)) {
            ReportUtil.reportWithExtra("pageview/page", "页面访问", "登录页", "", "source", page);
        }
    }

    @Override
    public void cancelAccount(final Context context, final ACallbackP<OXEvent> callback) {
        // The server call runs on an IO thread, and its result is handled on the main thread.
        LoginApi.cancelAccount()
                .compose(RxThreadUtil.ioToMain())
                .subscribe(new Consumer<BaseRsp>() {
                    @Override
                    public void accept(BaseRsp baseRsp) throws Exception {
                        ArkResult result = ArkResult.create(baseRsp);
                        if (result.isOk()) {
                            // The user is cleared in memory and in the database, then the stored
                            // login is cleared; the posted LOGOUT event also reaches any pending
                            // loginCallback through onEvent.
                            RouteServiceManager.getUserService().clearUser();
                            RouteServiceManager.getUserService().clearLogin(context);
                            BusFactory.getBus().post(OXEvent.create().with(EventConstant.LOGOUT, new BaseRsp()));
                        }
                        // The callback gets a LOGOUT event carrying the success flag, so a
                        // rejected request still reaches it with false.
                        if (callback != null) {
                            callback.call(OXEvent.create().with(EventConstant.LOGOUT, result.isOk()));//此处是在request 后才会触发
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error only shows a toast; the callback is not called on this
                        // path.
                        throwable.printStackTrace();
                        Kits.ToastUtil.showToast("注销失败");
                    }
                });
    }

    @Override
    public void saveUser(UserBean userBean) {
        // The device id is stamped before saving, so both the database row and the LoginUtil copy
        // carry it; insertOrReplace overwrites a row with the same key.
        userBean.setMId(Kits.ID.getDeviceId());
        currentUser = userBean;
        OXBaseApplication.getInstance().getDaoSession().getUserBeanDao().insertOrReplace(currentUser);
        LoginUtil.saveUser(OXBaseApplication.getInstance(), userBean);
    }

    @Override
    public UserBean getSavedUser() {
        // Reads the LoginUtil copy, not the in-memory cache or the database.
        return LoginUtil.getUser(OXBaseApplication.getInstance());
    }

    @Override
    public void clearUser() {
        //清除用户信息
        currentUser = null;
        AbstractDao db = OXBaseApplication.getInstance().getDaoSession().getUserBeanDao();
        try {
            // Deletes every user row, not only the current one.
            db.deleteAll();
        } catch (SQLiteReadOnlyDatabaseException e) {
            // Logs the free external storage space, then rethrows so the caller still sees the
            // failure.
            Timber.d("storage availableSize is %d", new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes());
            throw e;
        }
    }

    @Override
    public void fastLogin(Context context, ACallbackP<OXEvent> callback) {
        // The callback is stored before login starts so that onEvent can find it; the
        // FastLoginUtil is built with the first context and reused, and later contexts are
        // ignored.
        fastLoginCallback = callback;
        if (fastLoginUtil == null) {
            fastLoginUtil = new FastLoginUtil(context);
        }
        fastLoginUtil.login();
    }

    @Override
    public UserBean getCurrentUser() {
        if (currentUser == null) {
            // A placeholder user with the device id and uid 0 is built first. If the stored uid is
            // 0, or no database row matches it, the placeholder stays cached. It is then returned
            // until saveUser, reset, reload or clearUser replaces it.
            currentUser = new UserBean();
            currentUser.setMThirdResult(new ThirdLoginResult());
            currentUser.setMId(Kits.ID.getDeviceId());
            // the callers read user id 0 as "nobody logged in"
            currentUser.setUserId(0L);
            long uid = LoginUtil.getCurrentUserId(OXBaseApplication.getInstance());
            if (uid == 0) {
                return currentUser;
            }
            List<UserBean> userBeanList = OXBaseApplication.getInstance().getDaoSession().getUserBeanDao().queryBuilder()
                    .where(UserBeanDao.Properties.UserId.eq(uid))
                    .list();

            if (Kits.NonEmpty.check(userBeanList)) {
                // Takes the first row whose user id equals the stored uid.
                currentUser = userBeanList.get(0);
            }
        }
        return currentUser;
    }

    @Override
    public void init(Context context) {
        appContext = context;
        // Without this registration, onEvent never receives login results and the stored callbacks
        // are never called.
        BusFactory.getBus().register(this);
    }

    @Override
    public void loginWithAccount(Context context, String source, String account, ACallbackP<OXEvent> callback) {
        this.source = source;
        this.loginCallback = callback;
        // Opens the login screen with the account and a true flag, while startLogin passes null
        // and false.
        LoginActivity.start(context, account, true);
        reportPageView(this.source);
    }


    @Override
    public void logout(final Context context, ACallbackP<OXEvent> callback) {
        // Logout reuses loginCallback, so any pending login callback is replaced and gets the
        // LOGOUT event instead.
        loginCallback = callback;
        // The login state is read before anything is cleared, so LOGOUT is posted only if a user
        // was logged in; otherwise this call never invokes the callback.
        final boolean loggedIn = isLogin(context);
        UdbProxy.logout();//解绑
        // The token and UDB id are read from the current user before the local logout clears it.
        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
        UserReq req = new UserReq();
        req.baseReq = ArkUtil.createBaseReq();
        req.baseReq.setBizToken(userBean.getUdbCookieBiztoken());
        req.baseReq.setUdbId(userBean.getUdbId());
        LoginApi.logout(req)
                .subscribe(new ArkObserver<UserRsp>() {
                    @Override
                    public void onResult(UserRsp userRsp) {
                        // Local user data and the stored login are cleared only after the server
                        // answers.
                        UserModuleService.this.clearUser();
                        UserModuleService.this.clearLogin(appContext);
                        if (loggedIn) {
                            BusFactory.getBus().post(OXEvent.create().with(EventConstant.LOGOUT, userRsp));//此处是在request后执行
                        }
                    }
                });
    }

    @Override
    public long getUid(Context context) {
        return LoginUtil.getUid(context);
    }

    @Override
    public void clearLogin(Context context) {
        LoginUtil.clearLogin(context);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        int type = event.getType();
        // Login-type events go to loginCallback and fast-login events go to fastLoginCallback;
        // each callback is nulled after one call, so it fires at most once.
        if (type == EventConstant.LOGIN_SUCCESS
                || type == EventConstant.LOGIN_FAILED
                || type == EventConstant.LOGOUT
                || type == EventConstant.LOGIN_CANCEL
                || type == EventConstant.RELOGIN) {
            if (loginCallback != null) {
                loginCallback.call(event);
                loginCallback = null;
            }
        } else if (type == EventConstant.FAST_LOGIN_SUCCESS || type == EventConstant.FAST_LOGIN_FAILED) {
            if (fastLoginCallback != null) {
                fastLoginCallback.call(event);
                fastLoginCallback = null;
            }
            if (fastLoginUtil != null) {
                // Releases the helper but keeps the instance so the next fastLogin can reuse it.
                fastLoginUtil.release();
            }
        }
    }

    @Override
    public boolean isLogin(Context context) {
        return LoginUtil.isLogin(context);
    }

    @Override
    public void login(Context context, String source, ACallbackP<OXEvent> callback) {
        this.source = source;
        startLogin(context, callback);
    }

    @Override
    public void showProfileDialog(Context context) {
        FragmentActivity activity = null;

        // Falls back to the top activity when the context is not a FragmentActivity; if there is
        // none, no dialog is shown.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else {
            activity = OXActivityManager.getInstance().getTopActivity();
        }

        if (activity != null) {
            // Integer.parseInt throws NumberFormatException if the login type is null or not
            // numeric. Type 5 shows the profile dialog, and any other value shows the gender
            // dialog.
            if (Integer.parseInt(RouteServiceManager.getUserService().getCurrentUser().getLoginType()) == 5) {
                new DialogProfileComplete().showFromBottom(activity);
            } else {
                new DialogSelectGender().showFromBottom(activity);
            }
        }
    }

    /** A login is stored whose UDB credential can be renewed without asking the user. */
    @Override
    public boolean shouldFastLogin(Context context) {
        return LoginUtil.isLogin(context) && LoginUtil.getUid(context) != 0;
    }

    /** The account logged in elsewhere: the login here is dropped without asking the server. */
    @Override
    public void logoutByKickOff(Context context, ACallbackP<OXEvent> callback) {
        // Unlike logout, this clears everything at once without a server request and always posts
        // LOGOUT with a null payload. That event also reaches any pending loginCallback.
        UdbProxy.logout();
        clearUser();
        clearLogin(context);
        OXEvent event = OXEvent.create().with(EventConstant.LOGOUT, null);
        BusFactory.getBus().post(event);
        if (callback != null) {
            callback.call(event);
        }
    }

    @Override
    public void reset() {
        // Drops only the cache; the database and the stored login are left as they are.
        currentUser = null;
    }

    @Override
    public void reload(Context context) {
        // Clears the cache and rebuilds it at once from the stored uid and the database.
        currentUser = null;
        getCurrentUser();
    }

    public void startLogin(Context context, ACallbackP<OXEvent> callback) {
        // When called directly, this reports whatever source the last login call set.
        this.loginCallback = callback;
        LoginActivity.start(context, null, false);
        reportPageView(source);
    }
}
