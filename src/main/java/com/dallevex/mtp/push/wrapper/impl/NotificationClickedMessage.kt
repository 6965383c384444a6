/*
 * Event PushCallback posts to EventBus when a notification is clicked, copying the callback's five
 * arguments unchanged.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context

import com.dallevex.mtp.push.PushEntity
import com.dallevex.mtp.push.PushEnum

data class NotificationClickedMessage (
    var msgID: Long,
    var pushId: Long,
    var entity: PushEntity?,
    var ctx: Context?,
    var pushType: PushEnum?
)
