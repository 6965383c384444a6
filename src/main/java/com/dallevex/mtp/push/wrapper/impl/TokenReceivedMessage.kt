/*
 * Carries a raw-byte push token, its push type, a third-party flag and optional Context.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context
import com.dallevex.mtp.push.PushEnum

data class TokenReceivedMessage (
        var pushType: PushEnum?,
        var token: ByteArray?,
        var isThirdPartyToken: Boolean,
        var ctx : Context?
)
