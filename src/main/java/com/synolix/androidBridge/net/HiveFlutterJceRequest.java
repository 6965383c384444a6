/*
 * Defines the contract through which Flutter sends JCE requests. A request carries a parameter map
 * and answers through a Result callback with a string. The file also holds the same error-to-map
 * helper and codec pattern used for base request queries.
 */
package com.synolix.androidBridge.net;

import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class HiveFlutterJceRequest {

    public interface Result<T> {

        /**
         * Success case callback method
         */
        void success(T result);

    }

    static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    /**
     * Has a private constructor and one shared INSTANCE, and overrides nothing in
     * StandardMessageCodec.
     */
    static class JceRequestCodec extends StandardMessageCodec {
        public static final JceRequestCodec INSTANCE = new JceRequestCodec();

        private JceRequestCodec() {}
    }


    /**
     * Handler of JCE requests coming from Flutter.
     */
    public interface HiveFlutterJceRequestApi {

        /**
         * @param param param
         * @param result Result callback
         */
        void request(Map<Object, Object> param, Result<String> result);

    }
}
