/*
 * Bind-result event PushCallback posts to EventBus: result code, account, context.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context

data class AppBindResMessage (
    var resCode: Int,
    var account: String?,
    var ctx: Context?
)
