/*
 * Tag-deletion result event PushCallback posts to EventBus with code and context.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context

data class DelTagResMessage (
    var resCode: Int,
    var ctx: Context?
)
