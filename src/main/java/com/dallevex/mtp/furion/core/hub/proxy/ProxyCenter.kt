/*
 * Keeps one proxy per wrapper class and, for each proxy, the argument array of the first call
 * recorded per Method. cacheInvoke takes a fast path that locks only that proxy's own map when the
 * map already exists. Otherwise it creates the map while holding the lock on the outer store.
 * cacheProxy writes under a lock and overwrites any earlier proxy for the class.
 */
package com.dallevex.mtp.furion.core.hub.proxy

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

import java.lang.reflect.Method
import java.util.HashMap

internal object ProxyCenter {
    private val mProxyStorage = hashMapOf<Class<*>, Any>()
    private val mInvokeStorage = hashMapOf<Any, HashMap<Method, Array<Any?>?>>()

    fun cacheInvoke(proxy: Any, invoker: Pair<Method, Array<Any?>?>) {
        val methodList = mInvokeStorage[proxy]
        if (methodList != null) {
            synchronized(methodList){
                // A later call to the same method is ignored, so the first recorded arguments
                // stay.
                if (!methodList.containsKey(invoker.first)){
                    methodList[invoker.first] = invoker.second
                }
            }
        } else {
            synchronized(mInvokeStorage){
                // getOrPut under the outer lock means two threads creating the map for one proxy
                // end up sharing a single map.
                val methodListSynchronized = mInvokeStorage.getOrPut(proxy) { hashMapOf<Method, Array<Any?>?>() }
                synchronized(methodListSynchronized){
                    if (!methodListSynchronized.containsKey(invoker.first)){
                        methodListSynchronized[invoker.first] = invoker.second
                    }
                }
            }
        }
    }

    fun cacheProxy(iSDKWrapper : Class<*>, proxy: Any): Any {
        synchronized(mProxyStorage) {
            mProxyStorage[iSDKWrapper] = proxy
        }
        return proxy
    }

    fun getProxy(iSDKWrapper : Class<out ISDKWrapper>): Any? {
        return mProxyStorage[iSDKWrapper]
    }
}
