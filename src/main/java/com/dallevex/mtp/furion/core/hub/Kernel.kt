/*
 * Holds the Application, copies setup parameters into Warehouse, and routes wrapper work through
 * NewWrapperStorage. postMessage wraps each message in a WrapperMessage and posts it on the
 * default EventBus. onMessageReceiver asks the storage which wrappers that message class releases
 * and hands them to a KeepMainBusyScheduler. The scheduler calls back initWrapper for each
 * wrapper. onAttachContext must precede any use of application, and notifyInited must run before
 * messages are received.
 */
package com.dallevex.mtp.furion.core.hub

import android.app.Application
import android.util.Log
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.message.IDelayMessage
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furion.core.message.WrapperMessage
import com.dallevex.mtp.furion.core.tools.KeepMainBusyScheduler
import com.dallevex.mtp.furion.core.tools.ProcessUtils
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.TaskForest
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import kotlin.LazyThreadSafetyMode

object Kernel {

    /**
     * Reading this before onAttachContext throws, since it is lateinit.
     */
    lateinit var application : Application
        private set

    @Volatile
    var physicalCore = false
        private set

    var TAG = "SDKWrapper"

    var mainThreadProcessor = -1

    /**
     * Resolved on first read under a lock, so application must already be set. A null process name
     * becomes an empty string.
     */
    private val mCurrentProcessName by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        ProcessUtils.getCurrentProcessName(application) ?: ""
    }

    fun <T : ISDKWrapper> getSDKWrapper(iSDKWrapperClass : Class<T>) : T?{
        return NewWrapperStorage.getSDKWrapper(iSDKWrapperClass)
    }

    fun init(parameters : Parameters) {
        Warehouse.appSrc = parameters.appSrc
        Warehouse.logDir = parameters.logDir
        physicalCore = parameters.physicalCore
    }

    // Action wrappers only run their job; normal wrappers go through the storage
    fun initWrapper(iSdkWrapper: ISDKWrapper){
        when (iSdkWrapper) {
            is AfterActionWrapper -> {
                iSdkWrapper.work.run?.invoke()
            }
            is BeforeActionWrapper -> {
                iSdkWrapper.work.run?.invoke()
            }
            else -> {
                NewWrapperStorage.runNormalWrapper(iSdkWrapper)
            }
        }
    }

    fun isSDKInitDone(iSDKWrapper: Class<*>): Boolean = NewWrapperStorage.isSDKInitDone(iSDKWrapper)

    fun notifyInited(){
        // Registering before posting lets Kernel receive its own RootInitDone. Posting first would
        // drop that message for this subscriber.
        EventBus.getDefault().register(this)
        postMessage(RootInitDone())
    }

    fun onAttachContext(appContext: Application){
        application = appContext
    }

    /**
     * The scheduler gets three callbacks: run one wrapper, list the wrappers a message class
     * unlocks, and report whether nothing is left to run.
     */
    private val newScheduler = KeepMainBusyScheduler(::initWrapper,
            NewWrapperStorage::getWrappers2RunByMsg,
            NewWrapperStorage::noTasks2Run)

    @Subscribe
    fun onMessageReceiver(wrapperMessage: WrapperMessage){
        // A WrapperMessage with a null message throws here; postMessage always wraps a non-null
        // one. The storage is changed under its lock, as on the scheduler's path; dispatching
        // happens outside it.
        val wrappers = synchronized(NewWrapperStorage.myLock) {
            NewWrapperStorage.getWrappers2RunByMsg(wrapperMessage.message!!.javaClass)
        }
        // Dispatch happens after the lock is released, so wrapper work does not hold the storage
        // lock.
        newScheduler.dispatchTasks(wrappers)
    }

    fun parseDependency(forest: TaskForest){
        NewWrapperStorage.initParseDependency(forest)

    }

    fun parseDependencyInRuntime(forest: TaskForest, historyForests : List<TaskForest>){
        NewWrapperStorage.addMoreDependency(forest, historyForests)
    }

    fun postMessage(iNecessaryMessage: INecessaryMessage){
        // Only the message's class is logged, not its contents.
        Log.i(TAG,"postMessage--->${iNecessaryMessage.javaClass}")
        EventBus.getDefault().post(WrapperMessage(iNecessaryMessage))
    }

    fun awakenSDKInit(iEvent: IDelayMessage) {

    }
}
