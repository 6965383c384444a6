/*
 * Turns the jobs of a TaskForest into wrapper infos and links them through message classes. Each
 * job's class name is loaded and resolved through ServiceCenter into a NormalWrapperInfo. Each of
 * its pre and post actions becomes a BeforeActionWrapperInfo or AfterActionWrapperInfo bound to
 * that wrapper. Ordering is expressed by adding init-done message classes to each info's
 * pendingMessage. constructAllWrapperInfo runs the steps in a fixed order: the map keyed by class
 * name must exist before the later steps look entries up with !!, and the before-action step runs
 * last so that it copies the wrapper's pending set after dependencies and RootInitDone have been
 * added.
 */
package com.dallevex.mtp.furion.core.hub

import android.util.Log

import com.dallevex.mtp.furion.core.ErrorMessageMap
import com.dallevex.mtp.furion.core.exception.FurionException
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Job
import com.dallevex.mtp.furiondsl.core.TaskForest
import com.dallevex.oak.componentkit.service.ServiceCenter

import java.lang.reflect.Proxy

internal object WrappersUtil {

    private const val TAG = "WrappersUtil"

    /**
     * 通过 Collection<Job> 获取 [Job] 以及 class 的唯一映射
     */
    private fun getAllNormalWrapperInfo(
        jobs: Collection<Job>
    ): MutableMap<String, NormalWrapperInfo> {
        // The map is keyed by the job's clazzStr; because associateBy keeps the last value, two
        // jobs with the same class name leave only the later one's info.
        val allNormalWrapperInfo = mutableMapOf<String, NormalWrapperInfo>()
        jobs.map { job ->
            val wrapperClassString = job.clazzStr
            // An unknown class name makes Class.forName throw here and stops the whole build.
            val wrapperClass = Class.forName(wrapperClassString)
            val wrapperInstance = ServiceCenter.getService(wrapperClass as Class<Any>) as ISDKWrapper
            // A Proxy returned by ServiceCenter counts as a failed lookup. The message appends the
            // dependency hint from ErrorMessageMap.depMap, or nothing if the class has no entry.
            if (wrapperInstance is Proxy) {
                val msg =
                    "Sevice Center fail to get WrapperImpl class, 请添加依赖: ${
                        ErrorMessageMap.depMap[wrapperClassString] ?: ""
                    }"
                Log.e(TAG, msg)
                throw FurionException(msg)
            }
            NormalWrapperInfo(
                wrapperClassString,
                wrapperClass as Class<out ISDKWrapper>,
                wrapperInstance,
                job.inWhatThread,
                "",
                job.priority,
                job
            )
        }.associateBy { info ->
            info.wrapperString
        }.let(allNormalWrapperInfo::putAll)
        return allNormalWrapperInfo
    }

    /**
     * Needs every job's clazzStr to be a key of allNormalWrapperInfo, which holds when the map was
     * built from the same jobs. Otherwise the !! below throws. Names encode position and owner,
     * e.g. the second pre action of com.x.A becomes "before#action#1#of#com.x.A".
     */
    private fun constructActionInfo(
        allJob: Collection<Job>,
        allNormalWrapperInfo: MutableMap<String, NormalWrapperInfo>
    ): Pair<List<BeforeActionWrapperInfo>, List<AfterActionWrapperInfo>> {
        val allBeforeActionWrapper = mutableListOf<BeforeActionWrapperInfo>()
        val allAfterActionWrapper = mutableListOf<AfterActionWrapperInfo>()
        allJob.map { job ->
            val ownWrapperString: String = job.clazzStr
            val ownNormalWrapperInfo = allNormalWrapperInfo[ownWrapperString]!!
            job.pre.mapIndexed { index, eachAction ->  // before actions 对应的 info
                val wrapperInstance = BeforeActionWrapper(eachAction, ownWrapperString)
                BeforeActionWrapperInfo(
                    "before#action#$index#of#$ownWrapperString",
                    ActionWrapper::class.java,
                    wrapperInstance,
                    eachAction.inWhatThread,
                    eachAction.tag,
                    ownNormalWrapperInfo
                )
            }.let {  // before actions 对应的 info 加入 action 对应的列表
                allBeforeActionWrapper.addAll(it)
                it
            }.map {  // before actions 对应的 info 加入关系图中
                ownNormalWrapperInfo.run {
                    // The wrapper records the init-done message of each of its before actions, and
                    // configBeforeActionRelations later uses this list to tell whether the wrapper
                    // has any before actions.
                    beforeActionMessage.add(it.wrapperInstance.getInitDoneMsg())
                }
            }
            job.post.mapIndexed { index, eachAction ->
                val wrapperInstance = AfterActionWrapper(eachAction, ownWrapperString)
                AfterActionWrapperInfo(
                    "after#action#$index#of#$ownWrapperString",
                    ActionWrapper::class.java,
                    wrapperInstance,
                    eachAction.inWhatThread,
                    eachAction.tag,
                    ownNormalWrapperInfo
                )
            }.let {
                allAfterActionWrapper.addAll(it)
                it
            }.map {
                // Each after action waits for its own wrapper's init-done message class, so it is
                // ordered after that wrapper.
                it.pendingMessage.add(ownNormalWrapperInfo.wrapperInstance.getInitDoneMsg().javaClass)
            }
        }
        return allBeforeActionWrapper to allAfterActionWrapper
    }

    /**
     * 将 Wrapper 的依赖关系表示为 List<Class<INecessaryMessage> 的形式，更新到 WrapperInfo 中
     */
    private fun setUpWrapperMessageRelations(
        dependency: Map<String, List<String>>,
        allNormalWrapperInfo: MutableMap<String, NormalWrapperInfo>
    ) {
        // If A depends on B and C, A's pendingMessage gains the init-done classes of B and C. A
        // class name missing from the map, on either side, throws through !!.
        dependency.forEach { (own, dep) ->
            val ownWrapperInfo = allNormalWrapperInfo[own]!!
            val depInitDoneClz = dep.map {
                val info = allNormalWrapperInfo[it]!!
                info.wrapperInstance.getInitDoneMsg().javaClass
            }
            ownWrapperInfo.pendingMessage.addAll(depInitDoneClz)
        }
    }

    /**
     * A root job that has pre actions gets RootInitDone added to its before actions, and its
     * wrapper waits only on whatever else is already pending. A root job without pre actions gets
     * RootInitDone added to the wrapper itself.
     */
    private fun configRootInit(
        taskForest: TaskForest,
        allWrapperInfo: MutableMap<String, NormalWrapperInfo>,
        allBeforeAction: List<BeforeActionWrapperInfo>
    ) {
        taskForest.getRootNodes().filter {
            it.pre.isNotEmpty()
        }.map { job ->
            val originWrapper = allWrapperInfo[job.clazzStr]!!
            // Before actions are matched to their wrapper by == on affinityWrapper, not by name.
            val before =
                allBeforeAction.filter { it.affinityWrapper == originWrapper }
            before.forEach {
                it.pendingMessage.add(RootInitDone::class.java)
            }
        }

        taskForest.getRootNodes().filter { it.pre.isEmpty() }.map {
            val originWrapper = allWrapperInfo[it.clazzStr]!!
            originWrapper.pendingMessage.add(RootInitDone::class.java)
        }
    }

    /**
     * Only wrappers that both wait on something and have before actions are touched. Each related
     * before action receives a copy of the wrapper's whole pending set, so it waits for everything
     * the wrapper waits for.
     */
    private fun configBeforeActionRelations(
        allOriginWrapper: MutableMap<String, NormalWrapperInfo>,
        allBeforeActionWrapper: List<BeforeActionWrapperInfo>
    ) {
        allOriginWrapper.filterValues {
            it.pendingMessage.isNotEmpty() && it.beforeActionMessage.isNotEmpty()
        }.map {
            val targetWrapperInfo = it.value

            allBeforeActionWrapper.filter { beforeWrapper ->
                beforeWrapper.affinityWrapper == targetWrapperInfo
            }.forEach { relatedBeforeWrapper ->
                relatedBeforeWrapper.pendingMessage.addAll(targetWrapperInfo.pendingMessage)
            }
        }
    }

    fun constructAllWrapperInfo(forest: TaskForest): Triple<
            MutableMap<String, NormalWrapperInfo>,
            List<BeforeActionWrapperInfo>,
            List<AfterActionWrapperInfo>> {
        // forest.allNodes is passed to both builders so that every clazzStr looked up afterwards
        // has an entry.
        val allOriginWrapper = getAllNormalWrapperInfo(forest.allNodes)
        val (allBeforeActionWrapper, allAfterActionWrapper) =
            constructActionInfo(forest.allNodes, allOriginWrapper)
        // 将 OriginWrapper 的依赖关系添加到 [PendingMessage] 中
        setUpWrapperMessageRelations(forest.dependencies, allOriginWrapper)
        configRootInit(forest, allOriginWrapper, allBeforeActionWrapper)
        configBeforeActionRelations(allOriginWrapper, allBeforeActionWrapper)
        return Triple(allOriginWrapper,allBeforeActionWrapper,allAfterActionWrapper)
    }
}
