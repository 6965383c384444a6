package com.duowan.monitor.core;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.cache.MetricData;
import com.duowan.monitor.cache.MonitorResultDBHelper;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.MetricDetailSet;
import com.duowan.monitor.mode.MonitorReportResult;
import com.duowan.monitor.utility.MonitorThread;
import com.duowan.monitor.utility.Utils;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.httputils.NetConfig;
import com.dallevex.mtp.httputils.NetworkUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends this run's metrics: each one is cached (MonitorCacheHelper), and every report interval
 * those saved since the last send go out as one MetricDetailSet in a WUP request
 * (metric/reportDetailV2, key tReq) POSTed to the configured service URL. Sent metrics leave the
 * cache; those of a failed send stay on disk for the next run's history report. The counts of
 * each send are kept, and those the last run left are reported once at start.
 */
public class WupWriter implements OnStatusChangeListener {
    private static final String TAG = "WupWriter";
    private static final long DEFAULT_REPORT_INTERVAL = 10 * 1000L;

    private final MonitorSDK.MonitorConfig config;
    private final ArrayList<MetricDetail> savedDetails = new ArrayList<MetricDetail>();
    private final MonitorCacheHelper cacheHelper;
    private final NetConfig netConfig;
    private final long reportInterval;
    private volatile boolean running;

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            send();
            MonitorThread.postDelayed(this, reportInterval);
        }
    };

    public WupWriter(MonitorSDK.MonitorConfig config, String name) {
        this.config = config;
        reportInterval = config.reportInterval > 0 ? config.reportInterval : DEFAULT_REPORT_INTERVAL;
        netConfig = new NetConfig.Builder().setEncryption(config.debug).setConcentLengthGzip(10240).build();
        cacheHelper = new MonitorCacheHelper(savedDetails, config, name);
    }

    public void write(MetricDetail detail) {
        MonitorReportResultHelper.INSTANCE.incrementTotalCount();
        cacheHelper.addDetail(detail);
    }

    @Override
    public void onStart() {
        running = true;
        MonitorReportResultHelper.INSTANCE.reportCache(this, config.context);
        MonitorThread.postDelayed(reportTask, reportInterval);
    }

    @Override
    public void onStatusChanged(JSONObject config) {
        // Sending follows the report interval of the app's config alone.
    }

    @Override
    public void onStop() {
        running = false;
    }

    /**
     * Sends the metrics saved since the last send; true when the server answered.
     */
    boolean send() {
        ArrayList<MetricDetail> details;
        ArrayList<MetricData> records;
        synchronized (savedDetails) {
            if (savedDetails.isEmpty()) {
                return false;
            }
            details = new ArrayList<MetricDetail>(savedDetails);
            savedDetails.clear();
            records = new ArrayList<MetricData>(cacheHelper.getCachedData());
            cacheHelper.getCachedData().clear();
        }
        long reqTime = System.currentTimeMillis();
        int count = details.size();
        long averageTime = MonitorReportResultHelper.INSTANCE.computeAverageTime(details, reqTime);
        MetricDetailSet set = new MetricDetailSet();
        set.vMetricDetail = details;
        Utils.addTodayMetric(details, "1");
        set.tId = config.userInfoProvider.getUserId();
        set.sAppId = config.appId;
        byte[] body = Utils.buildRequest("metric", "reportDetailV2", "tReq", set).encode();
        // appVersion holds the service URL: the wrapper passes it in that place, and MonitorCacheHelper
        // posts to it too
        boolean success = NetworkUtil.post(config.appVersion, body, netConfig) != null;
        MTPApi.LOGGER.info(TAG, "send " + count + " metrics: " + success);
        MonitorReportResultHelper.INSTANCE.addRequestTime(averageTime * count, count);
        MonitorReportResult result = MonitorReportResultHelper.INSTANCE.recordRequests(details, success);
        if (success) {
            cacheHelper.deleteCachedData(records);
        } else {
            cacheHelper.updateCache(records);
        }
        MonitorResultDBHelper db = MonitorResultDBHelper.getInstance(config.context);
        if (db.isCacheExist()) {
            db.updateReportResult(result);
        } else {
            db.insertReportResult(result);
        }
        return success;
    }

    /**
     * Reports the counts the last run left as one metric.
     */
    public void reportResult(MonitorReportResult result) {
        ArrayList<Field> fields = new ArrayList<Field>();
        fields.add(new Field("total", result.getTotalCount()));
        fields.add(new Field("success", result.getSuccessCount()));
        fields.add(new Field("fail", result.getFailCount()));
        fields.add(new Field("request", result.getRequestCount()));
        fields.add(new Field("disk_total", result.getDiskTotal()));
        fields.add(new Field("disk_success", result.getDiskSuccessCount()));
        fields.add(new Field("disk_fail", result.getDiskFailCount()));
        fields.add(new Field("disk_start", result.getDiskStartCount()));
        fields.add(new Field("avg_time", result.getAverageTime()));
        write(new MetricDetail("hymtp.apm.client.reportresult", System.currentTimeMillis(),
                new ArrayList<Dimension>(), fields, new ArrayList<Dimension>()));
    }
}
