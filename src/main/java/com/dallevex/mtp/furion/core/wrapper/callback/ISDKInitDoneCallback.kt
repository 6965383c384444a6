/*
 * Callback interface used to signal that an SDK's initialization has completed.
 */
package com.dallevex.mtp.furion.core.wrapper.callback

/**
 * SDK 初始化完成回调
 */
interface ISDKInitDoneCallback {
    fun onInitDone()
}
