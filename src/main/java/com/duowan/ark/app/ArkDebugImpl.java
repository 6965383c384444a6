/*
 * Implements DebugApi by forwarding each crashIfDebug overload unchanged to an ArkUtils helper:
 * the boolean form to assertTrueOrCrash, the message form to crashIfDebugFormat and the throwable
 * form to crashIfDebugFormatWithCause.
 */
package com.duowan.ark.app;

import com.duowan.ark.ArkUtils;
import com.dallevex.mtp.api.DebugApi;

public class ArkDebugImpl implements DebugApi {
    @Override
    public void crashIfDebug(boolean expression, String message, Object... objects) {
        ArkUtils.assertTrueOrCrash(expression, message, objects);
    }

    @Override
    public void crashIfDebug(String message, Object... objects) {
        ArkUtils.crashIfDebugFormat(message, objects);
    }

    @Override
    public void crashIfDebug(Throwable throwable, String message, Object... objects) {
        ArkUtils.crashIfDebugFormatWithCause(throwable, message, objects);
    }
}
