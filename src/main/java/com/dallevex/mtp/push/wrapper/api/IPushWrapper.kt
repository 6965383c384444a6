package com.dallevex.mtp.push.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

import java.util.HashMap

/**
 * 推送的业务接口
 *
 */
interface IPushWrapper : ISDKWrapper {

    /**
     * 获取token列表
     */
    fun getPushTokenList(): HashMap<Int, String>
}
