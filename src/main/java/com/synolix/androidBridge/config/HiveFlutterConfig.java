/*
 * Collects the bridge's handlers through a builder and exposes them read-only on the built config.
 * Each Builder setter stores one handler and returns the builder for chaining. build copies all
 * four builder fields into a new instance through the private constructor, so later builder
 * changes do not reach a config that has already been built.
 */
package com.synolix.androidBridge.config;

import androidx.annotation.NonNull;

public class HiveFlutterConfig {

    public static class Builder {
        private ExceptionHandler exceptionHandler;
        private LogHandler logHandler;
        private JceRequestHandler jceRequestHandler;
        private OpenNativePageHandler openNativePageHandler;

        public HiveFlutterConfig build() {
            return new HiveFlutterConfig(this);
        }

        public Builder setJceRequestHandler(@NonNull JceRequestHandler jceRequestHandler) {
            this.jceRequestHandler = jceRequestHandler;
            return this;
        }

        public Builder setLogHandler(@NonNull LogHandler logHandler) {
            this.logHandler = logHandler;
            return this;
        }

        public Builder setOpenNativePageHandler(@NonNull OpenNativePageHandler openNativePageHandler) {
            this.openNativePageHandler = openNativePageHandler;
            return this;
        }

    }

    public JceRequestHandler getJceRequestHandler() {
        return jceRequestHandler;
    }

    public LogHandler getLogHandler() {
        return logHandler;
    }

    public OpenNativePageHandler getOpenNativePageHandler() {
        return openNativePageHandler;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private HiveFlutterConfig(Builder builder) {
        exceptionHandler = builder.exceptionHandler;
        logHandler = builder.logHandler;
        jceRequestHandler = builder.jceRequestHandler;
        openNativePageHandler = builder.openNativePageHandler;
    }

    private JceRequestHandler jceRequestHandler;

    private LogHandler logHandler;

    private ExceptionHandler exceptionHandler;
    private OpenNativePageHandler openNativePageHandler;

    /**
     * Each call returns a new builder whose handlers are all null.
     */
    public static Builder builder() {
        return new Builder();
    }

}
