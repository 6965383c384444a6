/*
 * Binds a Dart-side getBaseReq call to a native implementation over a BasicMessageChannel with a
 * fixed name. The handler registered by setup ignores the incoming message and calls the api with
 * a Result callback. It then replies with a map holding "result" or "error". Errors passed to the
 * callback, and Error or RuntimeException thrown synchronously, are both converted by wrapError
 * into a message/code/details map. Passing a null api unregisters the handler.
 */
package com.synolix.androidBridge.channel.biz.net.pigeonnet;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class HiveFlutterGetBaseReq {

    /**
     * Adds nothing to StandardMessageCodec; the single INSTANCE is reused by the channel that
     * setup builds.
     */
    private static class HiveFlutterGetBaseReqApiCodec extends StandardMessageCodec {
        public static final HiveFlutterGetBaseReqApiCodec INSTANCE = new HiveFlutterGetBaseReqApiCodec();

        private HiveFlutterGetBaseReqApiCodec() {}
    }

    public interface HiveFlutterGetBaseReqApi {
        void getBaseReq(Result<String> result);
        /** Sets up an instance of `HiveFlutterGetBaseReqApi` to handle messages through the `binaryMessenger`. */
        public static void setup(io.flutter.plugin.common.BinaryMessenger binaryMessenger, HiveFlutterGetBaseReqApi api) {
            {
                BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HiveFlutterGetBaseReqApi.getBaseReq", HiveFlutterGetBaseReqApiCodec.INSTANCE);
                if (api != null) {
                    channel.setMessageHandler((message, reply) -> {
                        // A fresh map is created per incoming message and filled by the callback
                        // or by the catch block before the reply is sent.
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            Result<String> resultCallback =
                                new Result<String>() {
                                    public void success(String result) {
                                        wrapped.put("result", result);
                                        reply.reply(wrapped);
                                    }

                                    public void error(Throwable error) {
                                        wrapped.put("error", HiveFlutterGetBaseReq.wrapError(error));
                                        reply.reply(wrapped);
                                    }
                                };

                            api.getBaseReq(resultCallback);
                        }

                        catch (Error | RuntimeException exception) {
                            // Synchronous failures inside getBaseReq are reported the same way as
                            // callback errors; no checked exception can occur here because
                            // getBaseReq declares none.
                            wrapped.put("error", HiveFlutterGetBaseReq.wrapError(exception));
                            reply.reply(wrapped);
                        }

                    });
                } else {
                    // A null handler removes any previous registration on this channel name.
                    channel.setMessageHandler(null);
                }

            }

        }

    }
    public interface Result<T> {
        void success(T result);
        void error(Throwable error);
    }
    /**
     * toString gives the class name plus the message, so new Throwable("x") yields
     * "java.lang.Throwable: x" with code "Throwable"; details is always null.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
