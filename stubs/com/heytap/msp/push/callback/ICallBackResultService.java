package com.heytap.msp.push.callback;

/**
 * STAND-IN for OPPO HeyTap push's result callback: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public interface ICallBackResultService {

    void onRegister(int code, String result);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
