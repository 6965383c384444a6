/*
 * Gives a named channel a method-call API over AsyncBinaryMessenger. Every sendMessageToDart
 * overload funnels into the six-argument one, which encodes the optional payload with
 * HyStandardMessageCodec into a direct buffer and sends it with up to three string args. Incoming
 * calls are wrapped in IncomingMethodCallHandler, which turns the handler's MethodChannel.Result
 * calls into encoded envelopes for the one-shot reply.
 */
package com.synolix.androidBridge.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

public class AsyncMethodChannel {

    /**
     * Adapts a MethodCallHandler to the raw message interface; it is an inner class because it
     * reads the outer channel's codec and name.
     */
    private class IncomingMethodCallHandler implements BinaryMessageHandler {
        MethodCallHandler handler;

        public IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        private String getStackTrace(Exception e) {
            final StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }

        @Override
        public void onMessage(String method, String arg1, String arg2, String arg3,@Nullable Object message, final @NonNull BinaryMessenger.BinaryReply reply) {
            try {
                // Result can be completed later; with AsyncBinaryMessenger.Reply, only the first
                // of success, error or notImplemented reaches Dart.
                handler.onMethodCall(method,arg1,arg2,arg3, message, new MethodChannel.Result() {
                    @Override
                    public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void success(@Nullable Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void notImplemented() {
                        // Sends an empty body rather than an envelope, the same form handleMessage
                        // uses for an unregistered channel.
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e(TAG + name, "Failed to handle method call", e);
                // A handler crash becomes an error envelope with code error and the stack trace,
                // sent through the same reply.
                reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null, getStackTrace(e)));
            }
        }
    }

    /**
     * If result is never completed, no reply is sent for that call.
     */
    public interface MethodCallHandler {
        /**
         * @param result used for submitting the result of the call, or a call
         *     to {@link MethodChannel.Result#notImplemented()} if the method is not implemented.
         */
        @UiThread
        void onMethodCall(String method,String arg1, String arg2, String arg3, @Nullable Object message, @NonNull MethodChannel.Result result);

    }
    public interface BinaryMessageHandler {
        /**
         * Handles a message received from Dart.
         *
         * @param message the decoded message; may be null.
         * @param reply a one-time-use reply callback which must be used to submit a reply back to the caller.
         */
        @UiThread
        void onMessage(String method,String arg1, String arg2, String arg3, @Nullable Object message, @NonNull BinaryMessenger.BinaryReply reply);
    }

    public void sendMessageToDart(String method) {
        sendMessageToDart( method, null,null,null,null,null);
    }
    public void sendMessageToDart(String method, String arg1) {
        sendMessageToDart( method, arg1,null,null,null,null);
    }
    public void sendMessageToDart(String method, String arg1, Object message, AsyncBinaryMessenger.DartToNativeCallbackHandler callback) {
        sendMessageToDart( method, arg1,null,null,message,callback);
    }

    public void sendMessageToDart( String method, String arg1, String arg2,Object message, AsyncBinaryMessenger.DartToNativeCallbackHandler callback) {
        sendMessageToDart(method,arg1,arg2,null,message,callback);
    }
    public void sendMessageToDart( String method, Object message, AsyncBinaryMessenger.DartToNativeCallbackHandler callback) {
        sendMessageToDart(method, null,null,null,message,callback);
    }

    public void sendMessageToDart( String method, String arg1, String arg2,String arg3, Object message, AsyncBinaryMessenger.DartToNativeCallbackHandler callback) {
        HyStandardMessageCodec.ExposedByteArrayOutputStream stream = new HyStandardMessageCodec.ExposedByteArrayOutputStream();
        // An empty or null method is logged and dropped before anything is sent, so the callback
        // is not registered.
        if(method == null || method.equals("")){
            Log.e("hyffi","method can not be null");
            return ;
        }

        // Without a message the stream stays empty, and a zero-length buffer is sent rather than
        // null.
        if(message != null){
            HyStandardMessageCodec.INSTANCE.writeValue(stream, message);
        }
        // Only the stream.size() bytes written are copied, since the exposed backing array can be
        // longer than the data.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(stream.size());
        byteBuffer.put(stream.buffer(),0,stream.size());

        AsyncBinaryMessenger.sendMessageToDart(name,method,arg1,arg2,arg3,byteBuffer,callback);
    }

    /**
     * Routing key for both outgoing messages and handler registration.
     */
    String name;

    private static String TAG = "AsyncMethodChannel#";

    MethodCodec codec;

    public AsyncMethodChannel(String name) {
        this(name, new StandardMethodCodec(HyStandardMessageCodec.INSTANCE));
    }

    /**
     * A null codec falls back to the codec the one-argument constructor uses.
     */
    public AsyncMethodChannel(String name, MethodCodec codec) {
        this.name = name;
        if (codec == null) {
            codec = new StandardMethodCodec(HyStandardMessageCodec.INSTANCE);
        }
        this.codec = codec;
    }

    /**
     * Registration is keyed by name, so another channel object with the same name replaces this
     * handler; null unregisters it.
     */
    @UiThread
    public void setMethodCallHandler(MethodCallHandler handler) {
        AsyncBinaryMessenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
    }
}
