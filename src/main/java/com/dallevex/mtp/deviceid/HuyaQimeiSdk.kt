/*
 * Obtains the q16 and q36 ids through OstarSDK and caches them in memory and, Base64-encoded, in
 * the HuyaDidSdk shared preferences. init must run first. It configures the SDK, turns every
 * collection strategy off, loads the cached ids and re-enables the strategies set to "1" in the
 * parameter map. It then starts a remote fetch if the cache is empty or isOstarValid rejects it.
 * getQimei serves the cached ids or falls back to that same fetch, which runs getQimeiForceUpdate
 * on a background thread and writes the results back. The fetch and the cache access share this
 * object's monitor.
 */
package com.dallevex.mtp.deviceid

import android.content.Context
import com.dallevex.data.MonitorReqData
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.utils.Base64
import com.dallevex.mtp.utils.NetworkUtils
import com.ola.huya.star.sdk.OstarSDK
import kotlin.concurrent.thread

object HuyaQimeiSdk {
    val TAG = "HuyaQimeiSdk"

    val PARAMETER_LOG_ENABLE = "setLogAble"  // 设置 OSTAR SDK 的日志开关
    val PARAMETER_DEBUG_ENABLE = "setDebug"
    /**
     * These keys are read by parseStrategy. Only the value "1" enables a collector, and any other
     * value disables it.
     */
    val STRATEGY_ANDROID_ID = "enableAndroidId" // getAndroidId 开关
    val STRATEGY_CID = "enableCid"              // getCid 开关
    val STRATEGY_IMEI = "enableIMEI"            // getIMEI 开关
    val STRATEGY_IMSI = "enableIMSI"            // getIMSI 开关
    val STRATEGY_MAC = "enableMAC"              // getMAC 开关
    val STRATEGY_OAID = "enableOAID"            // getOAID 开关

    internal val APP_KEY = "YOUR_APP_KEY"
    private var qimei16: String? = null
    private var qimei36: String? = null
    /**
     * Only error logs depend on this flag, so later calls still go ahead after a failed init.
     */
    var initSuccess = false
    var errCode = 0
    /**
     * Copied from the last remote result. Once it is false, getQimei stops starting fetches while
     * the cache is empty.
     */
    var needRetry = true

    private const val QIMEI_Q16 = "q16"
    private const val QIMEI_Q36 = "q36"

    /**
     * Written only when statistics are on, just before the fetch, so the reported cost covers the
     * token request and the remote call.
     */
    var timeStampStart: Long = 0

    var isQimeiStatisOn = false // qimei统计是否开启

    private var parameter: Map<String, String>? = null

    /**
     *
     * 初始化 OstarSDK
     * **/
    fun init(context: Context, parameter: Map<String, String>? = null) {
        this.parameter = parameter
        val ostarSDK = OstarSDK.getInstance(APP_KEY)
            .setLogAble(parameter?.get(PARAMETER_LOG_ENABLE) == "1")
            .setLogObserver { MTPApi.LOGGER.info(TAG, it) }
        initSuccess = ostarSDK.init(context)
        // Every collector is disabled here, and parseStrategy runs afterwards, so a collector is
        // on only if the parameter map sends its key as "1".
        OstarSDK.getInstance(APP_KEY).strategy
            .enableOAID(false)
            .enableIMEI(false)
            .enableIMSI(false)
            .enableAndroidId(false)
            .enableMAC(false)
            .enableCid(false)
            .enableProcessInfo(false)
        if (!initSuccess) {
            MTPApi.LOGGER.error(TAG, "HuyaQimeiSdk init fail")
        }
        //如果设备有缓存的 qimei 先设置一下
        try{
            // If reading or decoding throws, the error is swallowed and each field keeps whatever
            // value it had already been given.
            qimei16 = context.getSharedPreferences(HuyaDidSdk.SP_NAME, Context.MODE_MULTI_PROCESS).getString(QIMEI_Q16, "")
            if (!qimei16.isNullOrEmpty()) qimei16 = String(Base64.decodeString(qimei16!!))
            qimei36 = context.getSharedPreferences(HuyaDidSdk.SP_NAME, Context.MODE_MULTI_PROCESS).getString(QIMEI_Q36, "")
            if (!qimei36.isNullOrEmpty()) qimei36 = String(Base64.decodeString(qimei36!!))
        }catch (_: Throwable){}
        this.parameter?.let { parseStrategy(it) }// 解析采集策略

        getQimeiFromRemoteIfNeeded(null)
    }

    @Synchronized
    private fun getQimeiFromRemoteIfNeeded(cb: ((q16: String, q36: String) -> Unit)?) {
        // The callback still gets two empty strings, so a caller waiting on it is never left
        // hanging when offline.
        if (!NetworkUtils.isNetworkAvailable()) {
            cb?.invoke("", "")
            MTPApi.LOGGER.error(TAG, "Network is not available, request from remote to get QIMEI is cancelled")
            return
        }
        // The fetch is needed if either id is missing or the SDK rejects the pair.
        if (qimei16.isNullOrEmpty() || qimei36.isNullOrEmpty() || !OstarSDK.getInstance(APP_KEY).isOstarValid(qimei16, qimei36)) {
            val context = requireNotNull(MTPApi.CONTEXT.applicationContext)

            thread {
                if (isQimeiStatisOn) timeStampStart = System.currentTimeMillis()
                getQimeiForceUpdate { q16, q36 ->
                    if (isQimeiStatisOn) {
                        val req = MonitorReqData()
                        req.name = "mtp.qimei.cost"
                        req.fields.add(MonitorReqData.FieldWrapper("cost_time", (System.currentTimeMillis() - timeStampStart).toDouble()))
                        // The cost is reported only if at least one id came back. With q16 "" and
                        // q36 "" nothing is sent.
                        if (q16.isNotEmpty() || q36.isNotEmpty()) MTPApi.MONITOR.request(req)
                    }


                    // Only non-empty ids are persisted, so an empty result does not overwrite a
                    // good cached value on disk.
                    context.getSharedPreferences(HuyaDidSdk.SP_NAME, Context.MODE_MULTI_PROCESS).apply {
                        if (q16.isNotEmpty()) edit().putString(QIMEI_Q16, Base64.encodeToString(q16.toByteArray())).apply()
                        if (q36.isNotEmpty()) edit().putString(QIMEI_Q36, Base64.encodeToString(q36.toByteArray())).apply()
                    }

                    // Inside the lambda, this is still the object, so the lock is the same monitor
                    // that getQimei holds. Empty results do replace the in-memory ids.
                    synchronized(this) {
                        qimei16 = q16
                        qimei36 = q36
                    }
                    cb?.invoke(q16, q36)
                }
            }
        }
    }

    /****
     *
     * 解析临时采集策略
     * ****/
    private fun parseStrategy(parameter: Map<String, String>){
        parameter.forEach { entry ->
            when (entry.key) {
                STRATEGY_ANDROID_ID -> {
                    OstarSDK.getInstance(APP_KEY).strategy.enableAndroidId(entry.value == "1")
                }
                STRATEGY_CID -> {
                    OstarSDK.getInstance(APP_KEY).strategy.enableCid(entry.value == "1")
                }
                STRATEGY_IMEI -> {
                    OstarSDK.getInstance(APP_KEY).strategy.enableIMEI(entry.value == "1")
                }
                STRATEGY_IMSI -> {
                    OstarSDK.getInstance(APP_KEY).strategy.enableIMSI(entry.value == "1")
                }
                STRATEGY_MAC -> {
                    OstarSDK.getInstance(APP_KEY).strategy.enableMAC(entry.value == "1")
                }
                STRATEGY_OAID -> {
                    OstarSDK.getInstance(APP_KEY).strategy.enableOAID(entry.value == "1")
                }
            }
        }
    }


    /**
     *
     * 业务调用获取 QIMEI 的接口
     * **/
    @Synchronized
    fun getQimei(cb: ((q16: String,  q36: String) -> Unit)?): List<String> {
        if (!initSuccess) MTPApi.LOGGER.error(TAG, "HuyaQimeiSdk init fail")
        // On a cache hit the list is returned and cb is never invoked. On a miss, cb receives the
        // result later and the empty list is returned now.
        if (qimei16.isNullOrEmpty() || qimei36.isNullOrEmpty()) {
            if (needRetry) {
                MTPApi.LOGGER.info(TAG, "get from cache fail, try to get from remote")
                getQimeiFromRemoteIfNeeded(cb)
            }
        }else{
            MTPApi.LOGGER.info(TAG, "get from cache successfully: [$qimei16, $qimei36]")
            return listOf(qimei16!!, qimei36!!)
        }
        return emptyList()
    }

    fun getQimeiToken(map: Map<String,String>? = null): String {
        // Any strategy keys in map are applied before the token is read, so they affect the token.
        map?.let { parseStrategy(it) }
        return OstarSDK.getInstance(APP_KEY).token
    }

    /**
     * This runs synchronously on the caller's thread and always requests from the remote, whatever
     * is in the cache.
     */
    internal fun getQimeiForceUpdate(map: Map<String, String>? = null, cb: ((q16: String, q36: String) -> Unit)?) {
        val token = getQimeiToken(map)
        try {
            val result = Util.requestQimeiFromRemote(token)

            errCode = result.errCode
            needRetry = result.needRetry

            // If the request throws or the result has no pair, the error is logged and cb is not
            // called.
            cb?.invoke(result.pair!!.first, result.pair!!.second)

            MTPApi.LOGGER.debug(TAG, "get qimei from remote: $result")
        } catch (e: Throwable) {
            e.printStackTrace()
            MTPApi.LOGGER.error(TAG, "error occur: ${e.message}")
        }
    }

    /**
     * Affects only fetches that start afterwards.
     */
    fun setStatisOn(isQimeiStatisOn: Boolean) {
        this.isQimeiStatisOn = isQimeiStatisOn
    }

}
