/*
 * Holds the host app's settings for the bridge: the exception, log, Jce request, native page and
 * native module registration handlers, an MTP listener and its builder, device info and app id. It
 * is built only through its nested Builder, whose setters each store one value and return the
 * builder for chaining. build copies every field into a new config, which exposes them through
 * getters and has no setters. Unset handlers stay null, while device info defaults to a fresh
 * Device.
 */
package com.synolix.androidBridge.config;

import androidx.annotation.NonNull;

import com.synolix.androidBridge.mtp.Device;
import com.synolix.androidBridge.mtp.IMTPListener;
import com.synolix.androidBridge.mtp.IMTPListenerImpl;

public class HyFlutterConfig {
    private ExceptionHandler mExceptionHandler;
    private LogHandler mLogHandler;
    private JceRequestHandler mJceRequestHandler;
    private OpenNativePageHandler mOpenNativePageHandler;
    private IMTPListener mIMTPListener;
    private Device mDevice;
    private NativeModuleRegisterHandler mNativeModuleRegisterHandler;
    private String appid;
    /**
     * The MTP listener builder, kept apart from the listener itself and returned by getMTPBuilder.
     */
    private IMTPListenerImpl.Builder builder;

    /**
     * Copies from the builder at build time, so changing the builder afterwards does not alter
     * this config.
     */
    private HyFlutterConfig(Builder builder) {
        mExceptionHandler = builder.mExceptionHandler;
        mLogHandler = builder.mLogHandler;
        mJceRequestHandler = builder.mJceRequestHandler;
        mOpenNativePageHandler = builder.mOpenNativePageHandler;
        mIMTPListener = builder.mIMTPListener;
        mDevice = builder.mDevice;
        mNativeModuleRegisterHandler = builder.mNativeModuleRegisterHandler;
        appid = builder.appid;
        this.builder = builder.builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Device getDevice() {
        return mDevice;
    }

    public ExceptionHandler getExceptionHandler() {
        return mExceptionHandler;
    }

    /**
     * Returns the listener set through setIMTPHandler.
     */
    public IMTPListener getIMTPHandler() {
        return mIMTPListener;
    }

    public JceRequestHandler getJceRequestHandler() {
        return mJceRequestHandler;
    }

    public LogHandler getLogHandler() {
        return mLogHandler;
    }

    public NativeModuleRegisterHandler getNativeModuleRegisterHandler() {
        return mNativeModuleRegisterHandler;
    }

    public OpenNativePageHandler getOpenNativePageHandler() {
        return mOpenNativePageHandler;
    }

    public String getAppid() {
        return appid;
    }
    public IMTPListenerImpl.Builder getMTPBuilder() {
        return builder;
    }

    public static class Builder {

        private ExceptionHandler mExceptionHandler;
        private LogHandler mLogHandler;
        private JceRequestHandler mJceRequestHandler;
        private OpenNativePageHandler mOpenNativePageHandler;
        private IMTPListener mIMTPListener;
        private NativeModuleRegisterHandler mNativeModuleRegisterHandler;
        /**
         * Starts as a new Device, so the config holds device info even if setDeviceInfo is never
         * called.
         */
        private Device mDevice = new Device();
        private String appid;
        private IMTPListenerImpl.Builder builder;


        public Builder setExceptionHandler(@NonNull ExceptionHandler exceptionHandler) {
            mExceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setLogHandler(@NonNull LogHandler logHandler) {
            mLogHandler = logHandler;
            return this;
        }

        public Builder setJceRequestHandler(@NonNull JceRequestHandler jceRequestHandler) {
            this.mJceRequestHandler = jceRequestHandler;
            return this;
        }

        public Builder setOpenNativePageHandler(@NonNull OpenNativePageHandler openNativePageHandler) {
            this.mOpenNativePageHandler = openNativePageHandler;
            return this;
        }

        public Builder setIMTPHandler(@NonNull IMTPListener imtpHandler) {
            this.mIMTPListener = imtpHandler;
            return this;
        }

        /**
         * Replaces the default Device made when the builder was created.
         */
        public Builder setDeviceInfo(@NonNull Device deviceInfo) {
            this.mDevice = deviceInfo;
            return this;
        }

        public Builder setNativeModuleRegisterHandler(@NonNull NativeModuleRegisterHandler nativeModuleRegisterHandler) {
            this.mNativeModuleRegisterHandler = nativeModuleRegisterHandler;
            return this;
        }

        public Builder setAppId(@NonNull String appId) {
            this.appid = appId;
            return this;
        }

        /**
         * Stores the MTP listener builder that getMTPBuilder returns later.
         */
        public Builder iMTPListenerImplBuilder(IMTPListenerImpl.Builder builder) {
            this.builder = builder;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public HyFlutterConfig build() {
            return new HyFlutterConfig(this);
        }

    }

}
