/*
 * Furion is a process-wide entry point that starts the SDK kernel once and then hands out SDK
 * wrappers. An init call attaches the Application to Kernel and builds a TaskForest. It then runs
 * parameter setup and dependency parsing in parallel on GlobalScope, and blocks the caller until
 * both finish before it marks the kernel inited. awakenSDKService adds further forests later:
 * after init they are parsed against the forests already registered, and before init the call
 * performs the first init itself. getSDKService returns the real wrapper once Kernel reports that
 * SDK's init done, and a cached SafeHandler proxy until then.
 */
package com.dallevex.mtp.furion.core

import android.app.Application
import android.util.Log

import com.dallevex.mtp.furion.core.env.MtpDelegate
import com.dallevex.mtp.furion.core.exception.FurionException
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.hub.RootInitDone
import com.dallevex.mtp.furion.core.hub.proxy.ProxyCenter
import com.dallevex.mtp.furion.core.hub.proxy.SafeHandler
import com.dallevex.mtp.furion.core.message.IDelayMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.TaskForest
import com.dallevex.mtp.furiongen.DescriptionHelper

import java.lang.reflect.Proxy

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object Furion {

    /**
     * Every TaskForest registered so far, in order. awakenSDKService resolves each new forest
     * against this list, and nothing here removes entries.
     */
    private val tasks = mutableListOf<TaskForest>()

    @Volatile
    lateinit var appContext: Application private set
    /**
     * Becomes true only after both init jobs complete successfully. Both init paths reject a
     * second call on it, and awakenSDKService uses it to choose its path.
     */
    private var inited = false
    /**
     * Reset by init and by the description-based awakenSDKService, and read only for the
     * elapsed-time log lines.
     */
    var startTime = 0L

    /**
     * MtpDelegate.init runs first. Both lambdas then run concurrently, and runBlocking holds the
     * calling thread until they finish. If either throws, the FurionException propagates from
     * await, so inited stays false and Kernel.notifyInited is never called.
     */
    private fun awaitJobsToSchedule(func1: () -> Unit, func2: () -> Unit) {
        MtpDelegate.init()
        val job1 = GlobalScope.async {
            invokeWithTryCatch(func1)
        }

        val job2 = GlobalScope.async {
            invokeWithTryCatch(func2)
        }

        // job1 is awaited first, so if it fails, this method throws without waiting on job2.
        runBlocking {
            job1.await()
            job2.await()
        }

        inited = true
        Kernel.notifyInited()
    }

    @JvmStatic
    fun <T : ISDKWrapper> getSDKService(iSDKWrapperClass: Class<T>): T? {
        // Returns null when Kernel holds no wrapper for this class.
        var kernel: ISDKWrapper = Kernel.getSDKWrapper(iSDKWrapperClass) ?: return null
        // The proxy implements only the requested interface, routes every call to SafeHandler, and
        // is created once per class and reused from ProxyCenter.
        if (!Kernel.isSDKInitDone(iSDKWrapperClass)) {
            // hand out a cached safe proxy until the SDK has finished its init
            @Suppress("UNCHECKED_CAST")
            kernel = (ProxyCenter.getProxy(iSDKWrapperClass) ?: ProxyCenter.cacheProxy(
                    iSDKWrapperClass, Proxy.newProxyInstance(
                    SafeHandler::class.java.classLoader,
                    arrayOf(iSDKWrapperClass),
                    SafeHandler(iSDKWrapperClass)
            )
            )) as T
        }
        @Suppress("UNCHECKED_CAST")
        return kernel as T
    }

    @JvmStatic
    fun init(
            application: Application,
            getParameters: () -> Parameters,
            reAssignWareHouse: (() -> Unit)? = null
    ) {
        startTime = System.currentTimeMillis()
        // startTime is assigned before this check, so a rejected repeat call still overwrites it.
        if (inited) {
            throw FurionException("you shall never init the furion more than one time")
        }

        appContext = application

        // appendDescription must fill descriptions before the TaskForest is built from them.
        val descriptionHelper = DescriptionHelper()
        descriptionHelper.appendDescription()
        val taskForest = TaskForest(descriptionHelper.descriptions)

        // The context is attached before the jobs start, so both lambdas can rely on it.
        Kernel.onAttachContext(application)
        tasks.add(taskForest)
        Log.i("Furion","before init take: ${System.currentTimeMillis() - startTime}")
        awaitJobsToSchedule(
                {
                    // reAssignWareHouse runs before getParameters within the same job, while
                    // parseDependency runs at the same time in the other job.
                    reAssignWareHouse?.invoke()

                    val parameters = getParameters()
                    Kernel.init(parameters)
                },
                {
                    Kernel.parseDependency(taskForest)
                }
        )
        Log.i("Furion","init take: ${System.currentTimeMillis() - startTime}")
    }


    private fun initWithDescription(
            appContext: Application,
            getParameters: () -> Parameters,
            func: () -> Description
    ) {

        if (inited) {
            throw FurionException("you shall never init the furion more than one time")
        }
        Furion.appContext = appContext

        Kernel.onAttachContext(appContext)

        awaitJobsToSchedule(
                {
                    val parameters = getParameters()
                    Kernel.init(parameters)
                },
                {
                    // func is invoked on a GlobalScope worker thread, not on the caller's thread.
                    val list = listOf(func())
                    val taskForest = TaskForest(list)
                    tasks.add(taskForest)
                    Kernel.parseDependency(taskForest)
                }
        )
    }

    @JvmStatic
    fun initSub(
            application: Application,
            getParameters: () -> Parameters,
            func: () -> Description
    ) {
        initWithDescription(application, getParameters, func)
    }

    /**
     * Any Exception is printed and rethrown as a FurionException carrying its text. Errors are not
     * caught here.
     */
    private fun invokeWithTryCatch(function: () -> Unit) {
        try {
            function()
        } catch (e: Exception) {
            e.printStackTrace()
            throw FurionException("app init with exception, plz fix Exception : $e")
        }
    }

    @JvmStatic
    fun isSDKInitDone(iSDKWrapper: Class<*>): Boolean {
        return Kernel.isSDKInitDone(iSDKWrapper)
    }

    fun awakenSDKService(
            application: Application,
            getParameters: () -> Parameters,
            func: () -> Description,
    ) {
        startTime = System.currentTimeMillis()
        if (inited) {
            // The new forest is parsed against the existing forests before it is added, so it
            // never resolves against itself. RootInitDone is then posted asynchronously, and this
            // method returns without waiting for it.
            val list = listOf(func())
            val taskForest = TaskForest(list)

            Kernel.parseDependencyInRuntime(taskForest, tasks)
            tasks.add(taskForest)

            GlobalScope.launch {
                Kernel.postMessage(RootInitDone())
            }

        } else {
            // Before init, the supplied description becomes the only forest, and getParameters is
            // used only on this path.
            initWithDescription(
                application,
                getParameters,
                func
            )
        }
        Log.i("Furion","awakenService take : ${System.currentTimeMillis() - startTime}")
    }

    @Deprecated("")
    @JvmStatic
    fun awakenSDKService(iEvent: IDelayMessage) {
        Kernel.awakenSDKInit(iEvent)
    }

    @Deprecated("")
    @JvmStatic
    fun railingSDKService(
            iSDKWrapperClass: Class<out ISDKWrapper>,
            iEventClass: Class<out IDelayMessage>
    ) {
    }
}
