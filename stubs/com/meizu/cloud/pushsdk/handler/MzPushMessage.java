package com.meizu.cloud.pushsdk.handler;

/**
 * STAND-IN for Meizu push's message: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class MzPushMessage {

    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String content) {
        selfDefineContentString = content;
    }
}
