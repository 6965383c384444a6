/*
 * Fetches the base request bytes from the configured JceRequestHandler and returns them to Flutter
 * as a Base64 string.
 */
package com.synolix.androidBridge.net;

import android.util.Base64;

import com.synolix.androidBridge.HiveFlutter;
import com.synolix.androidBridge.config.JceResponseHandler;

public class HiveFlutterGetBaseReqImpl implements HiveFlutterGetBaseReq.HiveFlutterGetBaseReqApi {

    @Override
    public void fetch(HiveFlutterGetBaseReq.Result<String> result) {
        HiveFlutter.getInstance().getJceRequestHandler().getBaseReq(new JceResponseHandler() {
            @Override
            public void onResponse(byte[] extra) {
                // NO_WRAP keeps the encoded string free of line breaks.
                result.success(android.util.Base64.encodeToString(extra, Base64.NO_WRAP));
            }
        });

    }
}
