/*
 * Native module that exposes two annotated methods, getBaseReq and sendRequest, and is registered
 * by the channel manager's init. Each looks up a JceRequestHandler, forwards the work to it, and
 * turns the handler's asynchronous callback into a FlutterResult reply. sendRequest first decodes
 * the caller's raw bytes into a UniPacket and hands that packet to the handler. Handler lookup
 * prefers the mJceRequestHandler field and otherwise reads the handler from the global HyFlutter
 * config. When neither supplies one, the reply is error -1.
 */
package com.synolix.androidBridge.channel.biz.net;

import com.duowan.jce.wup.UniPacket;
import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.channel.manager.FlutterMethod;
import com.synolix.androidBridge.channel.manager.FlutterResult;
import com.synolix.androidBridge.channel.manager.module.nativemodule.HyBaseFlutterNativeModule;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.config.JceRequestHandler;
import com.synolix.androidBridge.config.JceResponseHandler;

public class HyJceReqModule extends HyBaseFlutterNativeModule {
    /**
     * Checked first by getJceReqHandler; while it is null, the handler comes from the current
     * HyFlutter config on every call.
     */
    private JceRequestHandler mJceRequestHandler;

    private JceRequestHandler getJceReqHandler() {
        if(mJceRequestHandler != null){
            return mJceRequestHandler;
        }
        final HyFlutterConfig config = HyFlutter.instance().getConfig();
        if (config != null) {
            return config.getJceRequestHandler();
        }
        return null;
    }

    @FlutterMethod
    public void getBaseReq(final FlutterResult result){
        final JceRequestHandler jceRequestHandler = getJceReqHandler();
        if(jceRequestHandler != null){
            jceRequestHandler.getBaseReq(new JceResponseHandler() {
                @Override
                public void onError(int code, String msg) {
                    // The message text embeds both values: code 5 with msg "timeout" yields
                    // "code:5 message:timeout", while the code is also sent separately.
                    result.error(code, "code:"+code+" message:"+msg);
                }

                @Override
                public void onResponse(byte[] bytesRsp) {
                    // Response bytes are returned as is, unlike the pigeon path, which
                    // Base64-encodes them into a String.
                    result.success(bytesRsp);
                }
            });
        } else {
            // FlutterResult delivers this as a successful channel reply whose "error" entry is -1,
            // so Dart must inspect the map.
            result.error(-1, "JceRequestHandler is not configured");
        }
    }


    @FlutterMethod
    public void sendRequest(byte[] bytesReq, final FlutterResult result) {
        // Decoding runs before the handler lookup, so it happens even when the reply will be the
        // -1 error.
        UniPacket uniPacket = new UniPacket(true);
        uniPacket.decode(bytesReq);
        JceRequestHandler jceRequestHandler = getJceReqHandler();
        if(jceRequestHandler != null){
            jceRequestHandler.request(uniPacket, new JceResponseHandler() {
                @Override
                public void onError(int code, String msg) {
                    result.error(code, "code:"+code+" message:"+msg);
                }

                @Override
                public void onResponse(byte[] bytesRsp) {
                    result.success(bytesRsp);
                }
            });
        } else {
            result.error(-1, "JceRequestHandler is not configured");
        }
    }

    @Override
    public String getName() {
        return "HyJceReqModule";
    }
}
