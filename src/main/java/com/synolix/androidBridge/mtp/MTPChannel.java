/*
 * Bridges a Flutter method channel to an IMTPListener. init creates the channel, stores it in a
 * static field, chooses the listener and installs a handler. That handler sends every call to
 * handleMTPMessage, which dispatches by method name. Messages that arrive while no listener is set
 * are dropped.
 */
package com.synolix.androidBridge.mtp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.androidBridge.channel.AsyncMethodChannel;
import com.synolix.androidBridge.channel.Kits;

import io.flutter.plugin.common.MethodChannel;

public class MTPChannel extends AsyncMethodChannel {

    private static String tag = "MTPChannel";

    private static String channelName = "hyMTPChannel";
    private Application mApplication;
    private IMTPListener imtpListener;
    IMTPListenerImpl.Builder builder;
    private String appId = "";
    private String udId = "";
    private String market = "";
    /**
     * Replaced on each init. The installed handler reads this field at call time, so older
     * handlers also reach the newest instance.
     */
    private static MTPChannel mtpChannel;

    private MTPChannel(String channelName) {
        super(channelName);
    }

    /**
     * Numeric reports carry their value in tag, parsed by Kits.SafeParse; for example, method
     * reportFPS with tag "60" calls reportFPS with that parsed value. reportException passes
     * category as the message. Any other method name goes to reportOther with all arguments
     * unchanged.
     */
    private void handleMTPMessage(String method, String tag, String category, String itemName, @Nullable Object value, @NonNull MethodChannel.Result result) {
        if (imtpListener == null) {
            return;
        }
        if (method.equals("reportException")) {
            imtpListener.reportException(tag, category);
        } else if (method.equals("reportFPS")) {
            imtpListener.reportFPS(Kits.SafeParse.parseInt(tag));
        } else if (method.equals("reportSF")) {
            imtpListener.reportSF(Kits.SafeParse.parseInt(tag));
        } else if (method.equals("reportCPU")) {
            imtpListener.reportCPU(Kits.SafeParse.parseFloat(tag));
        } else if (method.equals("reportMemory")) {
            imtpListener.reportMemory(Kits.SafeParse.parseFloat(tag));
        } else {
            imtpListener.reportOther(method, tag, category, itemName, value);
        }
    }

    public static void init(Application application, @Nullable IMTPListener imtpListener, IMTPListenerImpl.Builder builder) {
        mtpChannel = new MTPChannel(channelName);
        mtpChannel.setApplication(application);
        mtpChannel.setMTPListener(imtpListener, builder);
        mtpChannel.setMethodCallHandler(new MethodCallHandler() {
            @Override
            public void onMethodCall(String method, String tag, String category, String itemName, @Nullable Object value, @NonNull MethodChannel.Result result) {
                mtpChannel.handleMTPMessage(method, tag, category, itemName, value, result);
            }
        });
    }

    private void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * A given listener wins over the builder. The builder is kept either way, but it is only
     * built, which starts the crash and monitor SDKs, when no listener is given. With both null
     * nothing changes.
     */
    private void setMTPListener(@Nullable IMTPListener imtpListener, IMTPListenerImpl.Builder builder) {
        if (imtpListener == null && builder == null) {
            return;
        }
        this.builder = builder;
        if (imtpListener != null) {
            this.imtpListener = imtpListener;
        } else {
            this.imtpListener = builder.build();
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
