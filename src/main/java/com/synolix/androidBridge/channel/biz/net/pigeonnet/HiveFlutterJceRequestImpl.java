/*
 * Implements the pigeon sendRequest api. It reads a Base64 string from params under the unitPacket
 * key, decodes it into a UniPacket, and forwards the packet to the JceRequestHandler from the
 * global HyFlutter config. The handler's response bytes are returned Base64-encoded without line
 * wrapping. A handler error, a missing key, a null config or a null handler each produce a
 * Throwable error.
 */
package com.synolix.androidBridge.channel.biz.net.pigeonnet;

import android.util.Base64;

import com.duowan.jce.wup.UniPacket;
import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.config.JceRequestHandler;
import com.synolix.androidBridge.config.JceResponseHandler;

import java.util.Map;

public class HiveFlutterJceRequestImpl implements HiveFlutterJceRequest.HiveFlutterJceRequestApi {

    private static final String UNITPACKET_KEY = "unitPacket";

    @Override
    public void sendRequest(Map<Object, Object> params, final HiveFlutterJceRequest.Result<String> result) {
        // Without the key, the method replies with an error and returns.
        if(!params.containsKey(UNITPACKET_KEY)){
            result.error(new Throwable("missing " + UNITPACKET_KEY));
            return ;
        }
        // A present key holding a non-String value throws ClassCastException here, which the
        // channel's catch block replies as an error.
        String unitPacketNoEncode = (String)params.get(UNITPACKET_KEY);
        UniPacket uniPacket = new UniPacket(true);
        // The Base64 text is turned back into raw packet bytes before UniPacket.decode parses
        // them; this happens before the config is checked.
        uniPacket.decode(Base64.decode(unitPacketNoEncode, Base64.NO_WRAP));
        HyFlutterConfig config = HyFlutter.instance().getConfig();
        if (config != null) {
            JceRequestHandler jceRequestHandler = config.getJceRequestHandler();
            if(jceRequestHandler != null){
                jceRequestHandler.request(uniPacket, new JceResponseHandler() {
                    @Override
                    public void onError(int code, String msg) {
                        // Code and message are folded into the Throwable's text, and Dart sees it
                        // under "message" after wrapError.
                        result.error(new Throwable("code:"+code+" message:"+msg));
                    }

                    @Override
                    public void onResponse(byte[] bytesRsp) {
                        result.success(Base64.encodeToString(bytesRsp, Base64.NO_WRAP));
                    }
                });
            } else {
                result.error(new Throwable("jce request handler is null"));
            }
        } else {
            result.error(new Throwable("config is null"));
        }
    }
}
