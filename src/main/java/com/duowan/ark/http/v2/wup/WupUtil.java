/*
 * Static helpers that build version-3 UniPackets from a servant, a function and named values, and
 * that read the return code and typed structs back out of decoded packets.
 */
package com.duowan.ark.http.v2.wup;

import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.mtp.data.exception.ParseException;
import com.dallevex.mtp.utils.Reflect;

import java.util.HashMap;
import java.util.Map;

public class WupUtil {
    /**
     * Puts value under requestKey in the given map, creating one when it is null. A caller's map
     * is changed in place, and an existing entry with that key is replaced.
     */
    public static UniPacket create(String servantName, String functionName, String requestKey, JceStruct value, Map<String, Object> extraParams) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.put(requestKey, value);

        return createPacketFromMap(servantName, functionName, extraParams);
    }

    public static UniPacket createPacketFromMap(String servantName, String functionName, Map<String, Object> params) {
        UniPacket uniPacket = new UniPacket();
        uniPacket.useVersion3();
        uniPacket.setServantName(servantName);
        uniPacket.setFuncName(functionName);

        if (params != null) {
            // Every entry becomes one named value in the packet. A null map gives a packet with
            // only servant and function set.
            for (String key : params.keySet()) {
                uniPacket.put(key, params.get(key));
            }
        }

        return uniPacket;
    }

    public static int getCode(UniPacket unipkg, String retCodeKey) {
        return unipkg.get(retCodeKey, 0, -1).intValue();
    }

    /**
     * A null template returns null without touching the packet. Otherwise the value is read by the
     * template's class, null fields are filled through Reflect, and any failure along the way is
     * rethrown as a ParseException.
     */
    public static <T> T getObject(UniPacket packet, String key, T template) throws ParseException {
        if (template != null) {
            T res;
            try {
                Object object = packet.getByClass(key, template);
                Reflect reflect = Reflect.on(template.getClass(), object);
                res = reflect.fillNull().get();

                return res;
            } catch (Exception e) {
                throw new ParseException(e);
            }
        } else {
            return null;
        }
    }
}
