/*
 * Carries a received push message with its entity, push type and numeric push id.
 */
package com.dallevex.mtp.push.wrapper.impl

import com.dallevex.mtp.push.PushEntity
import com.dallevex.mtp.push.PushEnum

data class PushMessageReceivedMessage (
        var entity: PushEntity?,
        var pushType: PushEnum?,
        var pushId: Long
)
