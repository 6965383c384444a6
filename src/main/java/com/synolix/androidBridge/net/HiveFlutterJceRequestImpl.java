/*
 * Turns a Flutter request into a UniPacket, passes it to the configured JceRequestHandler and
 * sends the response bytes back as Base64.
 */
package com.synolix.androidBridge.net;

import android.util.Base64;

import com.duowan.jce.wup.UniPacket;
import com.synolix.androidBridge.HiveFlutter;
import com.synolix.androidBridge.config.JceResponseHandler;

import java.util.Map;

public class HiveFlutterJceRequestImpl implements HiveFlutterJceRequest.HiveFlutterJceRequestApi {


    @Override
    public void request(Map<Object, Object> param, HiveFlutterJceRequest.Result<String> result) {
        // Without the unitPacket key the method returns at once, and result is never called.
        if (!param.containsKey("unitPacket")) {
            return;
        }
        // The value must be a Base64 string; any other type fails this cast with a
        // ClassCastException.
        String unitPacket = (String) param.get("unitPacket");
        UniPacket pkg = new UniPacket(true);
        pkg.decode(Base64.decode(unitPacket, Base64.NO_WRAP));
        HiveFlutter.getInstance().getJceRequestHandler().request(pkg, new JceResponseHandler() {
            @Override
            public void onResponse(byte[] extra) {
                result.success(android.util.Base64.encodeToString(extra, Base64.NO_WRAP));
            }
        });
    }
}
