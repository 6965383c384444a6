/*
 * Keeps running totals for request batches and disk reports in one shared MonitorReportResult, and
 * replays a result saved in the database. Each add method adds a count to a private "last" mirror
 * and writes the sum into cachedResult. So cachedResult holds totals since the object was first
 * used, and recordRequests and recordDiskResult return that same mutable instance. reportCache
 * reads the saved row only in the main process and resets it to zeros. It then posts the row on
 * MonitorThread to the listener, but only when the listener is a WupWriter.
 */
package com.duowan.monitor.core

import android.content.Context
import com.duowan.monitor.cache.MonitorResultDBHelper
import com.duowan.monitor.jce.MetricDetail
import com.duowan.monitor.mode.MonitorReportResult
import com.duowan.monitor.utility.MonitorThread
import com.duowan.monitor.utility.ProcessUtils
import com.dallevex.mtp.api.MTPApi

object MonitorReportResultHelper : MonitorReportListener{

    private var lastFailCount:Int = 0
    private var lastSuccessCount:Int = 0
    private var lastDiskTotal:Int = 0

    private var lastDiskSuccessCount:Int = 0

    private var lastDiskFailCount:Int = 0

    private var totalRequestTime:Long = 0L

    private var totalRequestCount:Long = 0L

    private var lastDiskStartCount :Int = 0

    private var averageTime :Long = 0L

    /**
     * Shared mutable result, never replaced; callers that keep a returned reference see later
     * additions.
     */
    private var cachedResult: MonitorReportResult = MonitorReportResult(0,0,0,0,0,0,0,0,0L)


    /**
     * Counts one request per metric detail; for example, 5 details that failed raise requestCount
     * and failCount by 5 each.
     */
    @Synchronized
    fun recordRequests(metricDetails: ArrayList<MetricDetail>, isSuccess: Boolean): MonitorReportResult {
        val size = metricDetails.size
        addRequestCount(size)
        if (isSuccess) {
            addSuccessCount(size)
        } else {
            addFailCount(size)
        }
        return cachedResult
    }

    @Synchronized
    fun recordDiskResult(size: Int, isSuccess: Boolean): MonitorReportResult {
        if (isSuccess) {
            onAddDiskReportSuccess(size)
        } else {
            onAddDiskReportFail(size)
        }
        return cachedResult
    }


    /**
     * Runs on MonitorThread; the cast relies on reportCache posting only listeners that are
     * WupWriter.
     */
    private class ReportResultTask(val listener: OnStatusChangeListener, val result: MonitorReportResult) : Runnable {
        override fun run() {
            (listener as WupWriter).reportResult(result)
            MTPApi.LOGGER.info("MonitorReportResultHelper", "reportResult  = "+result.toString())
        }
    }
    @Synchronized
    private fun readCachedResult(context: Context): MonitorReportResult?{
        // Processes other than the main one always get null here, so only the main process replays
        // the saved result.
        if(!ProcessUtils.isMainProcess(context)){
            return null
        }
        val result = MonitorResultDBHelper.getInstance(context).queryReportResult()
        if (result != null) {
            // hasData is checked before isInvalid, so a row with a mix of positive and negative
            // counters is treated as data. Both branches clear the stored row first, so the same
            // result is never returned twice.
            if (result.hasData){
                MTPApi.LOGGER.info("MonitorReportResultHelper", "readCache = " + result)
                clearCache(context)
                return result
            }
            if (result.isInvalid) {
                MTPApi.LOGGER.error("MonitorReportResultHelper", "invalid cache "+result)
                clearCache(context)
                return result
            }
        }
        return null
    }

    /**
     * Averages requestTime minus each detail's ITS; for example, requestTime 100 with ITS 30 and
     * 50 gives (200 - 80) / 2 = 60. The list must not be empty, because size 0 makes the Long
     * division throw ArithmeticException.
     */
    fun computeAverageTime(metricDetails: ArrayList<MetricDetail>, requestTime: Long): Long{
        var pre_time = 0L
        for (metricDetail in metricDetails){
            pre_time += metricDetail.getITS()
        }
        return (metricDetails.size * requestTime - pre_time)/metricDetails.size
    }

    @Synchronized
    fun clearCache(context: Context){
        // Writes a row of all zeros instead of removing it; its hasData is false, so
        // readCachedResult then returns null.
        val zero = MonitorReportResult(0,0,0,0,0,0,0,0,0L)
        MonitorResultDBHelper.getInstance(context).updateReportResult(zero)
    }

    @Synchronized
    fun onAddDiskReportFail(count:Int){
        // Same pattern in every add method: the mirror plus the count becomes the field, then the
        // mirror catches up. For example, a mirror of 3 and a count of 2 give diskFailCount 5 and
        // a mirror of 5.
        cachedResult.diskFailCount = lastDiskFailCount + count
        lastDiskFailCount = cachedResult.diskFailCount
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "onAddDiskReportFail diskFailCount = "+cachedResult.diskFailCount+" ")
    }
    @Synchronized
    fun onAddDiskReportSuccess(count:Int){
        cachedResult.diskSuccessCount = lastDiskSuccessCount + count
        lastDiskSuccessCount = cachedResult.diskSuccessCount
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "onAddDiskReportSuccess diskSuccessCount = "+cachedResult.diskSuccessCount+" ")
    }

    fun onAddDiskStartCount(count:Int){
        cachedResult.diskStartCount = lastDiskStartCount + count
        lastDiskStartCount = cachedResult.diskStartCount
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "onAddDiskStartCount diskStartCount = "+cachedResult.diskStartCount+" ")
    }

    @Synchronized
    fun onAddDiskTotal(count:Int){
        cachedResult.diskTotal = lastDiskTotal + count
        lastDiskTotal = cachedResult.diskTotal
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "onAddDiskTotal diskTotalCount = "+cachedResult.diskTotal+" ")
    }

    /**
     * Mirror of cachedResult.requestCount, used by addRequestCount.
     */
    private var lastRequestCount:Int = 0
    @Synchronized
    fun addRequestCount(count:Int){
        cachedResult.requestCount = lastRequestCount + count
        lastRequestCount = cachedResult.requestCount
    }

    @Synchronized
    fun addFailCount(count: Int){
        cachedResult.failCount = lastFailCount + count
        lastFailCount = cachedResult.failCount
    }

    @Synchronized
    fun addSuccessCount(count: Int){
        cachedResult.successCount = lastSuccessCount + count
        lastSuccessCount = cachedResult.successCount
    }

    @Synchronized
    fun incrementTotalCount() {
        // totalCount has no mirror and is raised directly on the shared result.
        cachedResult.totalCount ++
    }

    @Synchronized
    fun addRequestTime(requestTime: Long, count: Int) {
        totalRequestTime += requestTime
        totalRequestCount += count
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "mTotalRequestTime = $totalRequestTime , mTotalRequestCount = $totalRequestCount")
        // Running mean over all calls, not per batch; for example, 300 ms for 3, then 100 ms for
        // 1, gives 400 / 4 = 100. The first call needs count > 0, or the division by zero throws.
        averageTime = totalRequestTime /totalRequestCount

        cachedResult.averageTime = averageTime
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "mAverageTime = $averageTime")
    }

    @Synchronized
    fun reportCache(listener: OnStatusChangeListener, context: Context){
        MTPApi.LOGGER.debug("MonitorReportResultHelper", "reportCache")
        val cachedResultTmp = readCachedResult(context)
        if (cachedResultTmp != null) {
            if(listener is WupWriter){
                // Delay 0 still hands the report to MonitorThread, so the listener is called
                // outside this synchronized block.
                MonitorThread.postDelayed(ReportResultTask(listener, cachedResultTmp),0)
            }
        }
    }
}
