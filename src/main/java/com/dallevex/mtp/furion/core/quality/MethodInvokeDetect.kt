/*
 * Measures call durations per thread: detectMethodBefore pushes an entry onto the calling thread's
 * stack in invokeMap, and detectMethodAfter pops back to the entry with the same class, method and
 * signature. A time is posted only for the outermost tracked call that is not a thread entry
 * point; it goes, in seconds, as a MethodInvokeMessage on the default EventBus. Each after-call
 * must run on the same thread as its before-call.
 */
package com.dallevex.mtp.furion.core.quality

import com.dallevex.mtp.furion.core.message.MethodInvokeMessage
import de.greenrobot.event.EventBus
import java.math.BigDecimal
import java.util.HashMap
import java.util.Stack
import kotlin.LazyThreadSafetyMode

class MethodInvokeDetect private constructor() {

    /**
     * Maps a thread id to that thread's stack of open calls; only the map reads and writes are
     * synchronized.
     */
    val invokeMap: HashMap<Long, Stack<OpenMethod>> = HashMap()

    companion object {

        //单例模式
        @JvmStatic
        val instance: MethodInvokeDetect by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MethodInvokeDetect()
        }

        @JvmStatic
        fun detectMethodBefore(className: String, methodName: String, methodSignature: String, sdkName: String, sdkVersion: String, removeThread: Boolean) {

            //判断是否是新线程的第一个方法
            var isTopMethod = false

            // i stops one past the first frame named methodName, so stackTrace[i] is that frame's
            // caller; with no match, i equals the size and the check fails.
            if (removeThread) {
                val currentThread = Thread.currentThread()
                var i = 0
                for ((_, value) in currentThread.stackTrace.withIndex()) {
                    i++
                    if (value.methodName == methodName) {
                        break
                    }
                }
                if (currentThread.stackTrace.size > i) {
                    isTopMethod = currentThread.stackTrace[i].methodName == "run"
                }
            }

            val currentThread = Thread.currentThread()
            val threadId = currentThread.id

            //初始化stack
            var openMethods = synchronized(instance.invokeMap) { instance.invokeMap[threadId] }
            if (openMethods == null) {
                openMethods = Stack()
            }

            //将当前的方法放入Stack
            openMethods.push(OpenMethod(System.nanoTime(), "$className:$methodName:$methodSignature", openMethods.empty(), sdkName, sdkVersion, isTopMethod))

            //更新MAP
            synchronized(instance.invokeMap) { instance.invokeMap[threadId] = openMethods }
        }

        @JvmStatic
        fun detectMethodAfter(className: String, methodName: String, methodSignature: String, sdkName: String, sdkVersion: String) {

            val endTime = System.nanoTime()

            val currentThread = Thread.currentThread()
            val threadId = currentThread.id

            //放入方法前初始化的stack
            val openMethods = synchronized(instance.invokeMap) { instance.invokeMap[threadId] }
            if (openMethods != null) {
                while (!openMethods.isEmpty()) {
                    // Entries above the match, such as calls that never reached detectMethodAfter,
                    // are popped and dropped.
                    val pop = openMethods.pop()
                    //匹配同一个方法
                    if (pop.signature == "$className:$methodName:$methodSignature") {
                        if (pop.top && !pop.threadTop) {

                            //计算耗时，保留九位小数
                            val costTime = BigDecimal((endTime - pop.invokeTime).toString()).divide(BigDecimal(1000000000.toString()), 9, BigDecimal.ROUND_HALF_UP).toDouble()
                            EventBus.getDefault().post(MethodInvokeMessage(className, methodName, methodSignature, costTime, sdkName, sdkVersion))
                        }
                        break
                    }
                }
            }
        }

        @JvmStatic
        fun testThread(state: Boolean) {
        }
    }
}
