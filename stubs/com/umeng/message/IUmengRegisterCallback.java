package com.umeng.message;

/**
 * STAND-IN for Umeng push's register callback: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
