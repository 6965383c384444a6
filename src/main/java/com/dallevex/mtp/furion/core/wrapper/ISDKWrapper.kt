package com.dallevex.mtp.furion.core.wrapper

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * Only supportHandler and needJoin have defaults; every other member must be implemented by each
 * SDK wrapper.
 */
interface ISDKWrapper {

    /**
     * SDK 是否支持 handler
     */
    fun supportHandler(): Boolean = false


    /**
     * SDK 是否需要运行在主线程中
     */
    fun initInMainThread(): Boolean


    /**
     * SDK 放在哪些进程中运行
     *
     * @return 当前 SDK 要在哪些进程中初始化
     *
     */
    fun initProcessCluster(): List<String>


    @Deprecated("needJoin 已废弃")
    fun needJoin() = true


    /**
     * SDK 的初始化过程
     */
    fun init()

    /**
     * 声明一个可以通知初始化完成的消息
     */
    fun getInitDoneMsg(): INecessaryMessage

}
