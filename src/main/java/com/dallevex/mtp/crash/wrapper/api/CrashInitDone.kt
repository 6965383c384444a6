/*
 * Marker message type that CrashWrapper returns as its init-done signal.
 */
package com.dallevex.mtp.crash.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

class CrashInitDone : INecessaryMessage
