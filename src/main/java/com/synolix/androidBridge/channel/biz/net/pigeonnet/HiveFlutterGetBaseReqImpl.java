/*
 * Implements the pigeon getBaseReq api by fetching the JceRequestHandler from the global HyFlutter
 * config and relaying its asynchronous answer. Response bytes are Base64-encoded without line
 * breaks so they fit the String result type. Handler failures become Throwables carrying both the
 * code and the message.
 */
package com.synolix.androidBridge.channel.biz.net.pigeonnet;

import android.util.Base64;

import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.config.JceRequestHandler;
import com.synolix.androidBridge.config.JceResponseHandler;

public class HiveFlutterGetBaseReqImpl implements HiveFlutterGetBaseReq.HiveFlutterGetBaseReqApi {
    @Override
    public void getBaseReq(final HiveFlutterGetBaseReq.Result<String> result) {
        HyFlutterConfig config = HyFlutter.instance().getConfig();
        if (config != null) {
            JceRequestHandler jceRequestHandler = config.getJceRequestHandler();
            if(jceRequestHandler != null){
                jceRequestHandler.getBaseReq(new JceResponseHandler() {
                    @Override
                    public void onError(int code, String msg) {
                        result.error(new Throwable("code:"+code+" message:"+msg));
                    }

                    @Override
                    public void onResponse(byte[] bytesRsp) {
                        result.success(Base64.encodeToString(bytesRsp, Base64.NO_WRAP));
                    }
                });
                // Returning here keeps the fallback error below from also answering the request.
                return;
            }
        }
        // Reached when either the config or its handler is null; both cases share this message.
        result.error(new Throwable("jce request handler not set"));
    }
}
