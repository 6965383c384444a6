/*
 * Static helpers that pass debug-only crash requests to DebugUtils and wrap the default EventBus
 * for registering, posting and unregistering objects. The methods ending in Safely swallow
 * EventBusException so that callers need not handle it.
 */
package com.duowan.ark;

import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.DebugUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public class ArkUtils {
    /**
     * 在debug环境下执行throw异常, 用于主动触发异常捕捉
     */
    public static void crashIfDebug(String str, Throwable throwable) {
        // Passes the throwable first and the message second, the reverse of this method's own
        // parameter order.
        DebugUtils.crashIfDebug(throwable, str);
    }

    /**
     * 在debug环境下执行throw异常, 用于主动触发异常捕捉
     */
    public static void crashIfDebugFormat(String pattern, Object... args) {
        DebugUtils.crashIfDebug(pattern, args);
    }

    /**
     * 在debug环境下执行throw异常, 用于主动触发异常捕捉
     */
    public static void crashIfDebugFormatWithCause(Throwable throwable, String pattern, Object... args) {
        DebugUtils.crashIfDebug(throwable, pattern, args);
    }

    /**
     * 在debug环境下执行throw异常, 用于主动触发异常捕捉
     */
    public static void assertTrueOrCrash(boolean assumeTrue, String errorFormat, Object... errorArgs) {
        if (!assumeTrue) {
            // Reports with a null cause, so only the formatted message describes the failed
            // assumption. Nothing happens when assumeTrue holds.
            crashIfDebugFormatWithCause(null, errorFormat , errorArgs);
        }
    }

    /**
     * 忽略 EventBusException
     */
    public static <T> void postEventSafely(T event) {
        try {
            EventBus.getDefault().register(event);
        } catch (EventBusException ignore) {
        }
    }

    /**
     * send event with log
     */
    public static <T> void postEvent(T event) {
        // Always logs, and the log message shows the receiver as "null".
        postEventWithLog(event, null, true);
    }

    /**
     * send event with more log
     */
    public static <T> void postEventWithLog(T event, Object receiver, boolean logEnabled) {
        if (logEnabled) {
            // A null receiver is logged as the literal text "null". The event is posted whether or
            // not logging is enabled.
            KLog.debug(ArkUtils.class, "send callback: %s, receiver: %s", event, receiver == null ? "null" : receiver);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 忽略 EventBusException
     */
    public static <T> void cancelEventSafely(T event) {
        try {
            // Removes the object from the default bus and ignores any EventBusException that the
            // unregister call raises.
            EventBus.getDefault().unregister(event);
        } catch (EventBusException ignore) {
        }
    }
}
