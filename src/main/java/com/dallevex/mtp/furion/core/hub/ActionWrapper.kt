/*
 * Adapts a SubJob to ISDKWrapper. The thread choice comes from the job's inMainThread and
 * inLooperThread checks, and init runs the job's block, doing nothing when that block is null. No
 * process list is given. Subclasses add only the completion message tagged with affinityWrapper.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.SubJob
import com.dallevex.mtp.furiondsl.core.inLooperThread
import com.dallevex.mtp.furiondsl.core.inMainThread

abstract class ActionWrapper(val work : SubJob,
                     val affinityWrapper : String) : ISDKWrapper {

    override fun needJoin(): Boolean {
        return super.needJoin()
    }

    override fun initProcessCluster(): List<String> = emptyList()

    override fun initInMainThread(): Boolean = work.inMainThread()

    override fun supportHandler(): Boolean = work.inLooperThread()

    override fun init() {
        work.run?.invoke()
    }

}
