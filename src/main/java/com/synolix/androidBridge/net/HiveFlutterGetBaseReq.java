/*
 * Declares the callback and API contract through which Flutter asks for a base request, plus
 * helpers for error mapping and message coding.
 */
package com.synolix.androidBridge.net;

import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class HiveFlutterGetBaseReq {

    public interface Result<T> {

        /**
         * Success case callback method
         */
        void success(T result);

    }

    /**
     * Handler of the base request query coming from Flutter.
     */
    public interface HiveFlutterGetBaseReqApi {

        /**
         * @param result Result callback
         */
        void fetch(Result<String> result);

    }

    /**
     * Builds a map whose message comes from toString, whose code is the exception's simple class
     * name, and whose details entry is null.
     */
    static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    /**
     * Adds nothing to StandardMessageCodec; the private constructor leaves INSTANCE as its only
     * instance.
     */
    static class GetBaseReqCodec extends StandardMessageCodec {
        public static final GetBaseReqCodec INSTANCE = new GetBaseReqCodec();

        private GetBaseReqCodec() {}
    }
}
