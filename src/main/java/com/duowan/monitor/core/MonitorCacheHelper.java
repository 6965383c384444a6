/*
 * Buffers monitoring metrics, stores them in a cache database and uploads the stored batches to
 * the server. addDetail queues details and starts saveTask, which runs every second while work is
 * pending: it turns each detail into a MetricData record with a fresh uuid and writes the batch
 * through the cache manager. In the main process, historyTask starts two seconds after
 * construction and uploads up to maxReportItems stored records through reportMetricData. It then
 * reposts itself with a delay that grows with consecutive failures.
 */
package com.duowan.monitor.core;

import android.content.Context;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.cache.ICacheManager;
import com.duowan.monitor.cache.MetricCacheManager;
import com.duowan.monitor.cache.MetricData;
import com.duowan.monitor.cache.MonitorResultDBHelper;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.MetricDetailSet;
import com.duowan.monitor.utility.MonitorThread;
import com.duowan.monitor.utility.ProcessUtils;
import com.duowan.monitor.utility.Utils;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.httputils.NetConfig;
import com.dallevex.mtp.httputils.NetworkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Monitor Cache Helper
 * 监控数据先写入缓存数据库，再从数据库读取并上报；上报成功后删除对应数据
 * 读取条数阀值和上报间隔可通过配置设置
 */
public class MonitorCacheHelper {

    private String tag = "MonitorCacheHelper";

    // 历史数据上报间隔(毫秒)
    private long reportInterval = 20 * 1000L;
    private static final long initTimeMillis = System.currentTimeMillis() - 1;

    //上报失败多少次以后,不再读取硬盘里历史数据
    private static final int MAD_DISK_TRY_CNT = 15;

    /**
     * Consecutive failed history runs, including runs with no network; a successful upload resets
     * it to zero.
     */
    private int failCount = 0;
    private final NetConfig netConfig;
    private volatile boolean lastDeleteSuccess = false;
    private ArrayList<MetricDetail> pendingDetails = new ArrayList<MetricDetail>();
    /**
     * Stays true from the moment addDetail posts saveTask until a saveTask run finds nothing
     * pending, so addDetail never posts a second save loop while one is running.
     */
    private volatile boolean saveScheduled;
    private final ArrayList<MetricData> cachedData = new ArrayList<MetricData>();
    //每次从硬盘读取上报的最大条数
    private static int maxReportItems = 400;
    private int totalSaved;

    private ICacheManager cacheManager;
    private Context context;
    private MonitorSDK.MonitorConfig config;
    /**
     * Caller-supplied list that also serves as the lock for pendingDetails and saveScheduled;
     * saveTask appends every saved detail to it.
     */
    private final List<MetricDetail> detailList;

    /**
     * The cache manager is configured before startHistoryReport runs, because that method queries
     * the cache count straight away. A non-positive maxCacheSize or cacheExpire keeps the current
     * value, which starts at 400 items and 20 seconds.
     */
    public MonitorCacheHelper(List<MetricDetail> details, MonitorSDK.MonitorConfig config, String UUID) {
        context = config.context;
        cacheManager = MetricCacheManager.getInstance(UUID, context);
        cacheManager.setValidTime(config.timeoutMillis);
        cacheManager.setWriteEnabled(config.enabled);
        MTPApi.LOGGER.error(tag," writeEnable: " + config.enabled);
        setMaxReportItems(config.maxCacheSize);
        setReportInterval(config.cacheExpire);
        netConfig = new NetConfig.Builder().setEncryption(config.debug).setConcentLengthGzip(10240).build();
        detailList = details;
        this.config = config;
        startHistoryReport();
    }

    private void startHistoryReport() {
        boolean isMainProc = ProcessUtils.isMainProcess(context);
        // Other processes neither count nor upload the disk backlog.
        if (!isMainProc) {
            return;
        }

        MonitorReportResultHelper.INSTANCE.onAddDiskTotal((int) getCacheCount());
        //磁盘里可能还有历史数据需要上报
        MonitorThread.postDelayed(historyTask, 2000L);
    }

    private void setReportInterval(long interval) {
        if (interval > 0) {
            reportInterval = interval;
        }
        MTPApi.LOGGER.info(tag," db report INTERVAL: " + reportInterval);
    }

    private void setMaxReportItems(int maxItems) {
        if (maxItems > 0) {
            maxReportItems = maxItems;
        }
        MTPApi.LOGGER.info(tag,"MAX_REPORT_ITEM: " + maxReportItems);
    }

    /**
     * 删除监控结果对应缓存
     */
    public synchronized void deleteCachedData(ArrayList<MetricData> metricDatas) {
        if (metricDatas == null || metricDatas.size() <= 0) {
            return;
        }
        // Removes the records from the cache manager's memory copy first, then deletes their
        // database rows by uuid; a failed delete is only logged.
        int metricTotal = metricDatas.size();
        ICacheManager cacheManager = this.cacheManager;
        cacheManager.removeMetrics(metricDatas);

        Object[] params = new Object[metricTotal];
        for (int i = 0; i < metricTotal; i++) {
            MetricData metricData = metricDatas.get(i);
            params[i] = metricData.getUuid();
        }
        if (cacheManager.deleteMetrics(params)) {
            MTPApi.LOGGER.info(tag, "delete db result success  writedb: " +config.enabled);
        } else {
            MTPApi.LOGGER.error(tag,"delete db error writedb: " +config.enabled);
        }
    }

    /**
     * 执行监控数据上报
     */
    public boolean reportMetricData(Collection<MetricData> metricDatas) {
        boolean result = false;
        //记录请求时间
        long reqTime = System.currentTimeMillis();

        // Null or empty input returns false without sending anything or touching the cache.
        if (metricDatas == null || metricDatas.size() <= 0) {
            return result;
        }

        Iterator<MetricData> iterator = metricDatas.iterator();
        ArrayList<MetricDetail> vMetricDetail = new ArrayList<MetricDetail>();

        // params is indexed by position in the collection, so a null record leaves its slot null
        // while later uuids keep their positions.
        Object[] params = new Object[metricDatas.size()];
        for (int i = 0; i < metricDatas.size(); i++) {
            MetricData metricData = iterator.next();
            if (metricData == null) {
                continue;
            }
            byte[] content = metricData.getContent();
            JceInputStream inputStream = new JceInputStream(content);
            MetricDetail detail = new MetricDetail();
            detail.readFrom(inputStream);
            vMetricDetail.add(detail);
            params[i] = metricData.getUuid();
        }
        MetricDetailSet metricDetailSet = new MetricDetailSet();
        metricDetailSet.vMetricDetail = vMetricDetail;
        Utils.addTodayMetric(vMetricDetail,"2");

        metricDetailSet.tId = config.userInfoProvider.getUserId();
        metricDetailSet.sAppId = config.appId;

        byte[] requestBody = Utils.buildRequest("metric", "reportDetailV2", "tReq", metricDetailSet).encode();
        MTPApi.LOGGER.error(tag,"body length: " + Utils.getSizeInKb(requestBody) + "KB");

        String response = NetworkUtil.post(config.appVersion, requestBody, netConfig);
        // Any non-null response counts as success and deletes the sent rows by uuid; a null
        // response sets their send status to false instead. Both outcomes are tallied through
        // saveResultToDb with the number of decoded details.
        if (null != response) {
            lastDeleteSuccess = cacheManager.deleteMetrics(params);
            MTPApi.LOGGER.info(tag,"do work success  CostTime:" + (System.currentTimeMillis() - reqTime) + " size " + vMetricDetail.size() + " writedb: " + config.enabled);
            saveResultToDb(vMetricDetail.size(), true);
            result = true;
        } else {
            lastDeleteSuccess = cacheManager.updateSendStatus(params, false);
            MTPApi.LOGGER.error(tag,"do work failed writedb: " +config.enabled);
            saveResultToDb(vMetricDetail.size(), false);
        }
        return result;
    }

    /**
     * 已保存到缓存的监控数据列表
     */
    public ArrayList<MetricData> getCachedData() {
        // Returns the live list that saveTask appends to, not a copy, and reads it without taking
        // the detailList lock.
        return cachedData;
    }

    /**
     * 获取缓存总数
     */
    public synchronized long getCacheCount() {
        return cacheManager.getCount();
    }

    public synchronized void addDetail(MetricDetail detail) {
        // Takes the same lock that saveTask uses, so a detail cannot slip in between saveTask's
        // emptiness check and its clearing of saveScheduled.
        synchronized (detailList) {
            pendingDetails.add(detail);
            if (!saveScheduled) {
                saveScheduled = true;
                MonitorThread.postDelayed(saveTask, 1000L);
            }
        }
    }

    /**
     * 清缓存
     */
    public synchronized void updateCache(ArrayList<MetricData> metricDatas) {
        if (metricDatas == null || metricDatas.size() <= 0) {
            return;
        }
        // Takes the records out of the memory cache and sets their database send status to false
        // by uuid, rather than deleting the rows as deleteCachedData does.
        ArrayList<MetricData> tempDatas = new ArrayList<MetricData>(metricDatas);
        Object[] params;
        int metricTotal = tempDatas.size();
        ICacheManager cacheManager = this.cacheManager;
        //从内存缓存里删除
        cacheManager.removeMetrics(tempDatas);
        params = new Object[metricTotal];
        for (int i = 0; i < metricTotal; i++) {
            MetricData metricData = metricDatas.get(i);
            params[i] = metricData.getUuid();
        }
        //从数据库中更新状态
        boolean b = cacheManager.updateSendStatus(params, false);
        MTPApi.LOGGER.debug(tag,"updateCache db result = " + b + " writedb: " +config.enabled);
    }


    /**
     * 保存监控DB的读写结果
     *
     * @param reason    上报条数
     * @param isSuccess 是否上报成功
     */
    public void saveResultToDb(int reason, boolean isSuccess) {
        // reason carries the number of records sent; the result row is updated if it exists and
        // inserted otherwise.
        if (MonitorResultDBHelper.getInstance(context).isCacheExist()) {
            MonitorResultDBHelper.getInstance(context).updateReportResult(MonitorReportResultHelper.INSTANCE.recordDiskResult(reason, isSuccess));
        } else {
            MonitorResultDBHelper.getInstance(context).insertReportResult(MonitorReportResultHelper.INSTANCE.recordDiskResult(reason, isSuccess));
        }
    }

    /**
     * 上报历史磁盘里的信息,如果一直发不出去,发送失败次数达到一定量后就不继续发送了
     */
    final Runnable historyTask = new Runnable() {
        @Override
        public void run() {

            cacheManager.cleanExpiredData();
            cacheManager.cleanOverSizeData();
            Collection<MetricData> datas = cacheManager.getMetricList(maxReportItems, initTimeMillis);
            if(datas != null) {
                MTPApi.LOGGER.info(tag, "handleHistoryData datas.size() = " + datas.size());
            } else {
                MTPApi.LOGGER.info(tag, "handleHistoryData datas = null");
            }
            // A null or empty batch ends the loop, because only the code below reposts this task.
            if (datas != null && datas.size() > 0) {
                if(failCount <= 0) {
                    MonitorReportResultHelper.INSTANCE.onAddDiskStartCount(datas.size());
                }
                // Once failures reach MAD_DISK_TRY_CNT, the task returns without reposting. With
                // 14 failures, a run that fails again sets the count to 15 and reposts, and the
                // next run stops here.
                if(failCount >= MAD_DISK_TRY_CNT) {
                    return;
                }
                if(NetworkUtil.isNetworkAvailable(context)) {
                    boolean success = reportMetricData(datas);
                    if (!success) {
                        failCount++;
                    } else {
                        failCount = 0;
                    }
                }
                else {
                    failCount++;
                }
                // Backoff grows linearly: with the default interval of 20000 ms, a success reposts
                // after 20 s and three consecutive failures repost after 80 s.
                MonitorThread.postDelayed(historyTask, reportInterval * (failCount + 1));
            }
        }
    };

    /**
     * 保存到本地
     */
    final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            synchronized (detailList) {
                // The loop ends here, clearing saveScheduled under the lock that addDetail uses,
                // so the next addDetail starts a fresh loop.
                if (pendingDetails.size() <= 0 ) {
                    saveScheduled = false;
                    return;
                }
            }
            ArrayList<MetricData> savingRecords = new ArrayList<MetricData>();
            synchronized (detailList) {
                // Pending details are cleared only after each one has become a record and been
                // added to detailList and cachedData, all under one lock.
                detailList.addAll(pendingDetails);
                for (MetricDetail detail : pendingDetails) {
                    MetricData record=new MetricData();
                    record.setContent(detail.toByteArray());
                    record.setUuid(Utils.generateUuid());
                    record.setCreateTime(System.currentTimeMillis());
                    record.setDetail(detail);
                    savingRecords.add(record);
                }
                cachedData.addAll(savingRecords);
                pendingDetails.clear();
            }
            // The database write runs outside the lock so addDetail is not blocked, and its result
            // is only logged. totalSaved is logged before it is increased, so the log shows the
            // total before this batch.
            boolean saveSuccess = cacheManager.cacheMetrics(savingRecords);
            MTPApi.LOGGER.info(tag, "saveMetricList " + saveSuccess + " this time size = " + savingRecords.size() + " total size = " + totalSaved + " writedb: " + config.enabled);
            totalSaved += savingRecords.size();
            MonitorThread.postDelayed(this, 1000L);
        }
    };
}
