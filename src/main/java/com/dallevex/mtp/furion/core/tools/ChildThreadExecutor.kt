package com.dallevex.mtp.furion.core.tools

/**
 *@Description:
 * 在子线程里面执行{block}方法
 */
object ChildThreadExecutor : WhichThread()
