/*
 * Holds the outcome of login results that reach this Looper-built handler, so UDBWrapper can read
 * it. The fields keep their starting values until a qualifying login arrives, and no code here
 * sets them back.
 */
package com.dallevex.mtp.udb.wrapper.impl

import android.os.Looper
import android.util.Log
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.sydarel.core.AuthEvent
import com.sydarel.core.LoginEvent
import com.sydarel.handler.HYHandler
import com.sydarel.handler.ProxyEventHandlerEx
import com.hysdkproxy.LoginProxy

/**
 * UDB Wrapper相关内容
 */
class UDBModule(looper: Looper) : HYHandler(looper) {

    private var TAG = "UDBModule"
    var isLogin = false
    var loginToken = ""
    var loginTokenType = 10

    // 登录结果回调，成功时记录uid与登录票据
    @HYHandler.MessageHandler(message = 110004)
    fun onAuthRes(et: LoginEvent.LoginResNGEvent) {
        // Only result code 4 with an AuthEvent.LoginEvent that carries a non-null uid counts;
        // every other event leaves state unchanged.
        if (et.uSrvResCode == 4
                && et is ProxyEventHandlerEx.ProxyLoginResNGEvent) {
            val authEvent = et.event
            if (authEvent is AuthEvent.LoginEvent) {
                if (authEvent.uid != null) {
                    Warehouse.uid = et.event.uid.toLong()
                    Log.d(TAG, "login success uid--------" + Warehouse.uid )
                    val resGetTicket = LoginProxy.getInstance().defaultToken
                    loginToken = resGetTicket.token
                    loginTokenType = resGetTicket.tokenType
                    isLogin = true
                }
            }
        }
    }

}
