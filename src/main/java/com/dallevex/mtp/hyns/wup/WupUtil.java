package com.dallevex.mtp.hyns.wup;

import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds WUP packets and reads their return code and values.
 */
public final class WupUtil {

    /**
     * The key of the function's return code in a reply.
     */
    public static final String RET_CODE_KEY = "";

    private WupUtil() {
    }

    /**
     * A version 3 packet for servant and function holding the request under requestKey (left out
     * when null) and the extra params.
     */
    public static UniPacket create(String servantName, String functionName, String requestKey, JceStruct value, Map<String, Object> extraParams) {
        Map<String, Object> params = extraParams != null ? extraParams : new HashMap<>();
        if (value != null) {
            params.put(requestKey, value);
        }
        UniPacket packet = new UniPacket(true);
        packet.setServantName(servantName);
        packet.setFuncName(functionName);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            packet.put(entry.getKey(), entry.getValue());
        }
        return packet;
    }

    /**
     * -1 when the packet holds no code.
     */
    public static int getCode(UniPacket packet, String retCodeKey) {
        return packet.get(retCodeKey, 0, -1);
    }

    /**
     * The value under key read as the template's type, null when absent or when template is null.
     */
    public static <T> T getObject(UniPacket packet, String key, T template) {
        return template != null ? packet.getByClass(key, template) : null;
    }
}
