package com.synolix.androidBridge.common;

/**
 * 常量
 */
public interface Constants {
    /**
     * Log tag shared by the bridge classes.
     */
    String TAG = "lico-flutter-sdk"; // log tag

    /**
     * 与flutter 端通信的常量
     */
    interface ChannelConstants {
        int CODE_EXCRPTION = -1;

        // method channel name
        String CHANNEL_NAME = "hy.flutter.io/channel";
        // flutter 通知 Native 端接口
        String INVOKE_NATIVE_MODULE = "invokeNativeModule";

        String DEFAULT_DATA = "success";
        // data key
        String KEY_DATA = "data";
        // error key
        String KEY_ERROR = "error";
        // key
        String KEY_MODULE = "module";
        /**
         * With KEY_MODULE and KEY_ARGUMENTS, these name the entries of the call map built in
         * HyDartModuleInvokeHandler.
         */
        String KEY_METHOD = "method";
        String KEY_ARGUMENTS = "arguments";
    }

}
