/*
 * Carries method-channel traffic between Java and Dart through native calls. handleMessage routes
 * an incoming message by channel name to the handler from setMessageHandler and answers through a
 * one-shot Reply bound to its replyId. sendMessageToDart can file a callback under a new sequence
 * id, and handleMessageResponse hands it Dart's reply. The handler maps and the counter are static
 * and shared by every channel.
 */
package com.synolix.androidBridge.channel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes messages asynchronously between native and Dart.
 */
public class AsyncBinaryMessenger {
    /**
     * Last sequence id handed out.
     */
    private static long _seq = 1;
    /**
     * Callbacks waiting for a Dart reply, keyed by sequence id; handleMessageResponse takes each
     * out when its reply arrives.
     */
    private static HashMap<Long,DartToNativeCallbackHandler> dartToNativeCallbackHandler = new HashMap<>();
    private static String TAG = "AsyncBinaryMessenger#";
    /**
     * Channel name to handler; registering a channel again replaces its previous handler.
     */
    private static HashMap<String, AsyncMethodChannel.BinaryMessageHandler> messageHandlers =  new HashMap<String, AsyncMethodChannel.BinaryMessageHandler>();
    private static String getStackTrace(Exception e) {
        final StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Sends an error envelope with code 400, the exception message and its stack trace, so the
     * caller still gets a reply for this replyId.
     */
    private static void handleException(long replyId, Exception e) {
        Log.e(TAG, "Uncaught exception in binary message listener", e);
        replyMessageToDart(replyId, StandardMethodCodec.INSTANCE.encodeErrorEnvelope("400", e.getMessage(), getStackTrace(e)));
    }

    private static final void handleMessage(String channel, String method, String arg1, String arg2, String arg3, ByteBuffer message, long replyId) {
        long currentTimestamp = System.currentTimeMillis();
        Log.v(
                TAG,
                "Received message from Dart over channel :"
                        + channel
                        + " method :"
                        + method
                        + " arg1 :"
                        + arg1
                        + " arg2 :"
                        + arg2
                        + " arg3 :"
                        + arg3
                        + " time :"
                        + Kits.Date.getYmdhmsS(currentTimestamp)
        );

        // Routes by channel only; the method name and the three args pass through unchanged for
        // the handler to dispatch.
        AsyncMethodChannel.BinaryMessageHandler handler = messageHandlers.get(channel);
        try {
            if (handler != null) {
                // The payload is decoded with HyStandardMessageCodec before the handler runs; a
                // null buffer reaches the handler as null.
                handler.onMessage(method, arg1, arg2, arg3, message != null ? HyStandardMessageCodec.INSTANCE.decodeMessage(message) : null, new Reply(replyId));
            } else {
                Log.v(TAG, "No registered handler for message. Responding to Dart with empty reply message.");
                // An unregistered channel still gets a reply, with an empty body.
                replyMessageToDart(replyId, (ByteBuffer)null);
            }
        } catch (Exception e) {
            // Covers decode failures as well as exceptions thrown by the handler.
            handleException(replyId, e);
        } finally {
            // Released after the handler returns or throws, so decoding must be finished by then.
            if (message != null) {
                freeInputMessage(message);
            }

        }

    }

    /**
     * Entry point for Dart's reply to a message sent with a handler: the handler stored under seq
     * is removed and gets the reply, so a second reply for the same seq is dropped.
     */
    private static final void handleMessageResponse(long seq, int messageOrientation, ByteBuffer message) {
        DartToNativeCallbackHandler handler = dartToNativeCallbackHandler.remove(seq);
        if (handler != null) {
            handler.onMessage(messageOrientation, message);
        }
    }

    static class Reply implements BinaryMessenger.BinaryReply {
        /**
         * Only the first reply call for this replyId reaches native code; later calls are ignored.
         */
        private AtomicBoolean done = new AtomicBoolean(false);
        private long replyId;

        public Reply(long replyId) {
            this.replyId = replyId;
        }

        @Override
        public void reply(@Nullable ByteBuffer reply) {
            if (!this.done.getAndSet(true)) {
                AsyncBinaryMessenger.replyMessageToDart(this.replyId, reply);
            }
        }
    }
    public interface DartToNativeCallbackHandler {
        /**
         * @param message reply message sent from Dart; may be null.
         */
        @UiThread
        void onMessage(int messageOrientation,@Nullable ByteBuffer message);
    }
    private static final native void sendMessageToDartNative(long seq,  @NonNull String channel,  @NonNull String method,String arg1, String arg2, String arg3, ByteBuffer message);


    public static void sendMessageToDart(String channel, String method, String arg1, String arg2, String arg3, ByteBuffer message,@Nullable DartToNativeCallbackHandler handler) {
        // Only a call with a callback takes a new id; otherwise the current counter value is sent
        // and nothing is stored.
        if(handler != null ){
            _seq += 1;
            // Ids start at 2; when an increment reaches Long.MAX_VALUE - 1, the counter resets to
            // 1 and 1 is used.
            if(_seq >= Long.MAX_VALUE - 1){
              _seq = 1;
            }
            // Stored before the native send, so a reply that arrives at once still finds its
            // callback.
            dartToNativeCallbackHandler.put(_seq,handler);
        }
        sendMessageToDartNative(_seq, channel, method, arg1, arg2, arg3, message);
    }

    /**
     * After a null handler removes the channel, its messages get the empty reply in handleMessage.
     */
    public static void setMessageHandler(String channel, AsyncMethodChannel.BinaryMessageHandler handler) {
        if (handler == null) {
            Log.v(TAG, "Removing asynchronous handler for channel " + channel);
            messageHandlers.remove(channel);
        } else {
            Log.v(TAG, "Setting asynchronous handler for channel " + channel);
            messageHandlers.put(channel, handler);
        }

    }

    public static native void replyMessageToDart(long id, ByteBuffer responseMessage);
    /**
     * handleMessage calls this once for each non-null incoming message.
     */
    public static native void freeInputMessage(ByteBuffer message);
}
