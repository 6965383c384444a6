/*
 * Declares the UDB login contract: a ticket, a login flag, a uid setter, and the cached login
 * token with its integer type.
 */
package com.dallevex.mtp.udb.wrapper.api

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.sydarel.bean.ResGetTicket

interface IUDBWrapper : ISDKWrapper {
    /**
     * 获取登陆票据
     */
    val ticket: ResGetTicket?


    /**
     * 获取登陆态
     */
    @get:UnSafeInvoke
    val isLogin: Boolean

    /**
     * 设置uid
     * @param uid
     */
    fun setUid(uid:Long)

    /**
     * 获取登陆信息
     */
    fun getLoginToken():String

    /**
     * 获取登陆信息类型
     */
    fun getLoginTokenType(): Int
}
