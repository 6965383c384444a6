/*
 * Subclasses get one callback per outcome: onAuthMessageRes unwraps the proxy event and picks the
 * handler by the wrapped event's type, and for login and SMS events also by uiAction.
 * loginSuccess, loginFailed and timeout must be implemented, while the two SMS hooks are empty by
 * default. The context is used only for the verification toast.
 */
package com.dallevex.user;

import android.content.Context;
import android.os.Looper;

import com.sydarel.core.AuthEvent;
import com.sydarel.core.LoginEvent;
import com.sydarel.handler.HYHandler;
import com.sydarel.handler.ProxyEventHandlerEx;

import tv.master.udb.udb.UdbMarsHYHandler;

/**
 * Receives the account SDK's results (message 110004) and sorts them: SMS sent or not, login
 * succeeded or failed, timed out; a further check the server asks for is shown as a toast.
 */
public abstract class LoginHandler extends HYHandler {
    private final Context context;

    public LoginHandler(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    @HYHandler.MessageHandler(message = 110004)
    public void onAuthMessageRes(LoginEvent.LoginResNGEvent res) {
        // Results not wrapped in a ProxyLoginResNGEvent are ignored.
        if (!(res instanceof ProxyEventHandlerEx.ProxyLoginResNGEvent)) {
            return;
        }
        AuthEvent.AuthBaseEvent event = ((ProxyEventHandlerEx.ProxyLoginResNGEvent) res).event;
        if (event instanceof AuthEvent.LoginEvent) {
            // uiAction 0 counts as success; any other value, for example 1, goes to loginFailed.
            if (event.uiAction == 0) {
                loginSuccess((AuthEvent.LoginEvent) event);
            } else {
                loginFailed((AuthEvent.LoginEvent) event);
            }
        } else if (event instanceof AuthEvent.SendSmsEvent) {
            if (event.uiAction == 0) {
                smsSendSuccess((AuthEvent.SendSmsEvent) event);
            } else {
                smsSendFailed((AuthEvent.SendSmsEvent) event);
            }
        } else if (event instanceof AuthEvent.TimeoutEvent) {
            timeout((AuthEvent.TimeoutEvent) event);
        } else if (event instanceof AuthEvent.NextVerify) {
            // Handled here, since there is no hook for it; event types not listed above are
            // dropped silently.
            UdbMarsHYHandler.showVerifyNeededToast((AuthEvent.NextVerify) event, context);
        }
    }

    public abstract void loginSuccess(AuthEvent.LoginEvent event);

    public abstract void loginFailed(AuthEvent.LoginEvent event);

    /**
     * Empty so that subclasses without an SMS step need not override it.
     */
    public void smsSendSuccess(AuthEvent.SendSmsEvent event) {
    }

    public void smsSendFailed(AuthEvent.SendSmsEvent event) {
    }

    public abstract void timeout(AuthEvent.TimeoutEvent event);
}
