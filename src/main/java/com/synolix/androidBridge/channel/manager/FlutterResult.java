/*
 * Wraps a method-channel result so that every reply, success or failure, is sent as a successful
 * map with an "error" code and "data". Code 0 means success.
 */
package com.synolix.androidBridge.channel.manager;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterResult {
    private MethodChannel.Result mResult;
    public FlutterResult(MethodChannel.Result result) {
        mResult = result;
    }

    /**
     * Failures are not sent through the channel's error path, so callers on the Dart side must
     * check "error" rather than catch exceptions.
     */
    public  void error(int code, Object data) {
        Map<String, Object> dic = new HashMap<>();
        dic.put("error", code);
        dic.put("data", data);
        // With a null wrapped result, the reply is dropped.
        if(mResult != null){
            mResult.success(dic);
        }
    }

    /**
     * Sends error 0 with the string "success" as data.
     */
    public void success(){
        success("success");
    }

    public void success(Object data) {
        Map<String, Object> dic = new HashMap<>();
        dic.put("error", 0);
        dic.put("data", data);
        if(mResult != null){
            mResult.success(dic);
        }
    }
}
