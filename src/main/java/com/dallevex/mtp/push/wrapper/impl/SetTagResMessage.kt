/*
 * Carries the result code of a tag-setting request with an optional Context.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.content.Context

data class SetTagResMessage (
        var resCode : Int,
        var ctx:Context?
)
