/*
 * Starting the page reads the preset number and look from the intent, registers a LoginHandler
 * with LoginProxy to hear UDB results, and picks the first page. Fragments talk back through
 * ILoginHost: they store the number, ask for a code, or start a login, each of which records
 * loginType and calls UdbProxy. A third-party login first gets a token from Umeng or the helper,
 * then hands it to UDB. When LOGIN_SUCCEEDED arrives, loginType is saved on the current user;
 * onDestroy unregisters the handler and reports a cancel unless that event came.
 */
package com.dallevex.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dallevex.EventConstant;
import com.dallevex.user.thirdlogin.HuYaLoginHelper;
import com.hysdkproxy.LoginProxy;
import com.sydarel.bean.ThirdLoginOption;
import com.sydarel.core.AuthEvent;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.moduleservice.IUmengService;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import tv.master.udb.udb.UdbProxy;

/**
 * The login page. It shows one of the login fragments (last user, carrier one-tap, phone number
 * and SMS code, SMS code only) and runs what they ask for through the UDB account SDK; a UDB login
 * is then registered with the server by FastLoginUtil, which posts LOGIN_SUCCEEDED and closes the
 * page. Leaving the page without a login posts LOGIN_CANCEL.
 */
public class LoginActivity extends OXBaseActivity implements ILoginHost {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_DIALOG_STYLE = "IS_DIALOG_STYLE";

    /**
     * Copied into every page's arguments by navigateToPage.
     */
    private boolean dialogStyle;
    private String phoneNumber;
    /**
     * Set only by LOGIN_SUCCEEDED; decides whether onDestroy posts LOGIN_CANCEL.
     */
    private boolean loggedIn;
    /** How the login under way is made: 1 QQ, 2 WeChat, 3 Weibo, 5 phone, 9 the maker's app. */
    private String loginType = "5";
    /**
     * The fragment on screen; the handler and onActivityResult reach it through this field.
     */
    private Fragment currentPage;
    private LoginHandler handler;
    /**
     * Kept so activity results can reach the helper's sign-in; null until a login with a status
     * other than 1 to 3.
     */
    private HuYaLoginHelper huyaLoginHelper;
    /**
     * Held so onDestroy can drop a third-party sign-in that is still waiting.
     */
    private Disposable thirdLogin;

    /**
     * @param account     a phone number to log in with, or null
     * @param dialogStyle whether the pages take their compact (dialog) look
     */
    public static void start(Context context, String account, boolean dialogStyle) {
        Intent intent = new Intent(context, LoginActivity.class)
                .putExtra(EXTRA_ACCOUNT, account)
                .putExtra(EXTRA_DIALOG_STYLE, dialogStyle);
        // Starting from a non-activity context, such as the application, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView(View root) {
        dialogStyle = getIntent().getBooleanExtra(EXTRA_DIALOG_STYLE, false);
        phoneNumber = getIntent().getStringExtra(EXTRA_ACCOUNT);
        root.findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        // Bound to the main looper, so the toasts and fragment changes below run on the UI thread.
        handler = new LoginHandler(this, Looper.getMainLooper()) {
            @Override
            public void smsSendSuccess(AuthEvent.SendSmsEvent event) {
                Kits.ToastUtil.showResToast(R.string.user_sended);
                // Only the number entry page has a code mode; on any other page a sent code gives
                // just the toast.
                if (currentPage instanceof FragmentPhoneNumInput) {
                    ((FragmentPhoneNumInput) currentPage).switchToVerifyMode();
                }
            }

            @Override
            public void smsSendFailed(AuthEvent.SendSmsEvent event) {
                Kits.ToastUtil.showToast(event.description);
            }

            @Override
            public void loginSuccess(AuthEvent.LoginEvent event) {
                // A null thirdPartyInfo or field becomes an empty string, so the masked mobile is
                // then submitted with an empty name and picture.
                String nickName = event.thirdPartyInfo != null && event.thirdPartyInfo.nickname != null ? event.thirdPartyInfo.nickname : "";
                String faceUrl = event.thirdPartyInfo != null && event.thirdPartyInfo.imageUrl != null ? event.thirdPartyInfo.imageUrl : "";
                new FastLoginUtil(LoginActivity.this).submitUserInfo(event.mobileMask, nickName, faceUrl);
            }

            @Override
            public void loginFailed(AuthEvent.LoginEvent event) {
                Kits.ToastUtil.showToast(getString(R.string.user_login_fail) + event.description);
            }

            @Override
            public void timeout(AuthEvent.TimeoutEvent event) {
                Kits.ToastUtil.showResToast(R.string.user_login_timeout);
            }
        };
        LoginProxy.getInstance().addHandler(handler);

        // A preset number always opens the number page; without one, a saved user wins over
        // one-tap, and one-tap needs a known carrier (getOperatorType above 0).
        if (TextUtils.isEmpty(phoneNumber) && RouteServiceManager.getUserService().getSavedUser() != null) {
            navigateToPage(FragmentLastUserLogin.class, null);
        } else if (TextUtils.isEmpty(phoneNumber) && getOperatorType() > 0) {
            navigateToPage(FragmentQuickLogin.class, null);
        } else {
            navigateToPage(FragmentPhoneNumInput.class, null);
        }
    }

    @Override
    public void navigateToPage(Class toPage, Bundle params) {
        // The caller's bundle is filled in place, and the dialog flag set here overrides any the
        // caller put.
        Bundle arguments = params == null ? new Bundle() : params;
        arguments.putBoolean(EXTRA_DIALOG_STYLE, dialogStyle);
        try {
            // The page class needs a public no-argument constructor; anything else becomes
            // IllegalArgumentException.
            currentPage = (Fragment) toPage.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(toPage + " is not a login page", e);
        }
        currentPage.setArguments(arguments);
        // Committed now, so currentPage is attached before the call returns; state loss is allowed
        // so a change after onSaveInstanceState does not throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_container, currentPage).commitNowAllowingStateLoss();
    }

    @Override
    public void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    @Override
    public void requestSmsCode() {
        // Uses whatever number a page last passed to setPhoneNumber or the intent gave; the answer
        // comes back to smsSendSuccess or smsSendFailed.
        UdbProxy.sendLoginPhoneSms2(phoneNumber);
    }

    @Override
    public void loginWithCode(String code) {
        loginType = "5";
        UdbProxy.loginPhoneSms2(phoneNumber, code);
    }

    @Override
    public void loginWithLastUser() {
        UserBean lastUser = RouteServiceManager.getUserService().getSavedUser();
        // The saved user's own login type is carried over, so a QQ user logged back in this way is
        // saved again as QQ.
        loginType = lastUser.getLoginType();
        UdbProxy.loginByCredential(String.valueOf(lastUser.getUdbId()));
    }

    /** The carrier of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, -1 none known. */
    @Override
    public int getOperatorType() {
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return -1;
        }
        // Exact matches on the SIM operator code; a code not listed gives -1, which keeps the
        // one-tap page from being chosen.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return -1;
        }
    }

    /** The carrier's token comes from its one-tap SDK, which is not here; the UDB login decides. */
    @Override
    public void oneKeyLogin() {
        loginType = "5";
        UdbProxy.loginMobileQuick2(getOperatorType(), "");
    }

    /** Third-party login: 1 QQ, 2 WeChat, 3 Weibo, 9 the maker's app; its token logs in to UDB. */
    @Override
    public void setLoginStatus(int status) {
        // Set before the asynchronous sign-in so the LOGIN_SUCCEEDED handler records which way the
        // user came in; status 2, for example, saves "2".
        loginType = String.valueOf(status);
        IUmengService umeng = RouteServiceManager.getUmengService();
        Observable<IUmengService.ThirdLoginResult> login;
        if (status == 1) {
            login = umeng.loginWithQq(this);
        } else if (status == 2) {
            login = umeng.loginWithWechat(this);
        } else if (status == 3) {
            login = umeng.loginWithWeibo(this);
        } else {
            huyaLoginHelper = new HuYaLoginHelper();
            login = huyaLoginHelper.login(this);
        }
        // A null Observable from the helper ends the login with no message.
        if (login == null) {
            return;
        }
        // Only the token goes to UDB, with the same status number; a sign-in error shows the
        // failure text followed by the exception message.
        thirdLogin = login.subscribe(result -> UdbProxy.thirdLogin2(status, result.token, new ThirdLoginOption()),
                throwable -> Kits.ToastUtil.showToast(getString(R.string.user_login_fail) + throwable.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (event.getType() == EventConstant.LOGIN_SUCCEEDED) {
            // Marked before finish so onDestroy does not also post LOGIN_CANCEL.
            loggedIn = true;
            UserBean user = RouteServiceManager.getUserService().getCurrentUser();
            user.setLoginType(loginType);
            RouteServiceManager.getUserService().saveUser(user);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees the result first, then the current page, so either can react to its own
        // request code.
        if (huyaLoginHelper != null) {
            huyaLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (currentPage != null) {
            currentPage.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops UDB results from reaching a handler whose activity is gone.
        LoginProxy.getInstance().removeHandler(handler);
        if (thirdLogin != null) {
            thirdLogin.dispose();
        }
        // Any destruction before LOGIN_SUCCEEDED, the close button included, posts LOGIN_CANCEL.
        if (!loggedIn) {
            BusFactory.getBus().post(OXEvent.create().with(EventConstant.LOGIN_CANCEL, null));
        }
    }
}
