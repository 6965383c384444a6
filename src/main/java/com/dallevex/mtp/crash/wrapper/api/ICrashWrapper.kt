/*
 * Crash SDK wrapper contract, extending ISDKWrapper with one test-crash trigger.
 */
package com.dallevex.mtp.crash.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

interface ICrashWrapper : ISDKWrapper {
    fun testCrash()
}
