/*
 * Handles every call made on a wrapper proxy by running it on the instance Kernel.getSDKWrapper
 * returns for the class given at construction. Methods not annotated with @UnSafeInvoke are first
 * gated on Kernel.isSDKInitDone, and methods annotated with it skip the check.
 */
package com.dallevex.mtp.furion.core.hub.proxy

import android.util.Log

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.exception.NoSDKInitException
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class SafeHandler(iSDKWrapperClass: Class<out ISDKWrapper>) :InvocationHandler{

    /**
     * Because this is a var, reassigning it changes which wrapper later calls check and reach.
     */
    var mISDKWrapperClass = iSDKWrapperClass

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        // Without @UnSafeInvoke, if the wrapper is not yet initialised, the calling thread is blocked for 6000 ms.
        // After that, the call throws NoSDKInitException if the wrapper is still not initialised.
        if (method?.getAnnotation(UnSafeInvoke::class.java) == null) {  // @UnsafeInvoke 注解忽略 Proxy 异常
            if (!Kernel.isSDKInitDone(mISDKWrapperClass)) {
                // The join always waits the full delay; it does not return early if initialization
                // finishes sooner, and the state is checked again only afterwards.
                runBlocking {
                    val job = GlobalScope.launch {
                        delay(6000)
                    }
                    job.join()
                }
            }
            if (!Kernel.isSDKInitDone(mISDKWrapperClass)){
                throw NoSDKInitException(
                            "SDK has't finished, can't invoke method-->${method?.toString()}"
                    )
            } else{
                // This is logged at error level on every guarded call that passes the check.
                Log.e(
                    "SDKWrapper",
                    "SDKWrapper start invoke by Proxy"
                )
            }
        }
        // Null and empty argument arrays both take the no-argument branch. A null method throws at
        // the !!, and an exception raised by the target method arrives wrapped in
        // InvocationTargetException.
        val message = if (!args.isNullOrEmpty()) {
            method!!.invoke(Kernel.getSDKWrapper(mISDKWrapperClass), *args)
        } else {
            method!!.invoke(Kernel.getSDKWrapper(mISDKWrapperClass))
        }
        return message
    }
}
