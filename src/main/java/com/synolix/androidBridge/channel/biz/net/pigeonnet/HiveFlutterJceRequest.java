/*
 * Binds a Dart-side sendRequest call to a native implementation over a BasicMessageChannel with a
 * fixed name. The registered handler treats the incoming message as an argument list. It passes
 * the list's first element, as the params map, to the api together with a Result callback. The
 * reply is a map holding "result" or "error". Callback errors, and Error or RuntimeException
 * thrown synchronously, are both turned into a message/code/details map by wrapError. A null api
 * unregisters the handler.
 */
package com.synolix.androidBridge.channel.biz.net.pigeonnet;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HiveFlutterJceRequest {

    /**
     * A plain StandardMessageCodec subclass with a single shared INSTANCE used by the channel
     * built in setup.
     */
    private static class HiveFlutterJceRequestApiCodec extends StandardMessageCodec {
        public static final HiveFlutterJceRequestApiCodec INSTANCE = new HiveFlutterJceRequestApiCodec();

        private HiveFlutterJceRequestApiCodec() {}
    }

    public interface HiveFlutterJceRequestApi {
        void sendRequest(Map<Object,Object> params, Result<String> result);
        /** Sets up an instance of `HiveFlutterJceRequestApi` to handle messages through the `binaryMessenger`. */
        public static void setup(io.flutter.plugin.common.BinaryMessenger binaryMessenger, HiveFlutterJceRequestApi api) {
            {
                BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.HiveFlutterJceRequestApi.sendRequest", HiveFlutterJceRequestApiCodec.INSTANCE);
                if (api != null) {
                    channel.setMessageHandler((message, reply) -> {
                        // A fresh map is created per message and receives the outcome from either
                        // the callback or the catch block.
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            // A malformed message fails here and goes to the catch below as a
                            // RuntimeException. A non-list or non-map value throws
                            // ClassCastException, an empty list throws IndexOutOfBoundsException,
                            // and a null message throws NullPointerException.
                            ArrayList<Object> args = (ArrayList<Object>) message;
                            Map<Object,Object> paramsArg = (Map<Object,Object>)args.get(0);
                            Result<String> resultCallback =
                                new Result<String>() {
                                    public void success(String result) {
                                        wrapped.put("result", result);
                                        reply.reply(wrapped);
                                    }

                                    public void error(Throwable error) {
                                        wrapped.put("error", HiveFlutterJceRequest.wrapError(error));
                                        reply.reply(wrapped);
                                    }
                                };

                            api.sendRequest(paramsArg, resultCallback);
                        }

                        catch (Error | RuntimeException exception) {
                            // Argument casting errors and synchronous failures in sendRequest both
                            // reach Dart through this path as an error map.
                            wrapped.put("error", HiveFlutterJceRequest.wrapError(exception));
                            reply.reply(wrapped);
                        }

                    });
                } else {
                    // Clears any handler previously set on this channel name.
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
     * Builds the same shape as the base-request wrapper: message from toString, code as the simple
     * class name such as "ClassCastException", and a null details entry.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
