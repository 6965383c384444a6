/*
 * All state is static and shared between the caller's threads, the StatisticsThread work thread
 * and the heartbeat handler. The class lock guards the queue, the option, the uid provider and the
 * started flags, while the common fields and the tracking switch are volatile and read without it.
 * Events enter through reportEvent or reportContent, which stamp them and append to sQueue; flush
 * takes the whole queue under the lock and does the network post outside it, so reporting never
 * waits on I/O. Until init sets an option, flush returns at once and the queue only grows. start
 * and stop drive a separate heartbeat loop that feeds reportEvent.
 */
package com.dallevex.statistics;

import android.content.Context;

import com.dallevex.statistics.core.StatisticsContent;
import com.dallevex.statistics.core.StatisticsOption;
import com.dallevex.statistics.core.StatisticsUidProvider;
import com.dallevex.statistics.log.SLog;
import com.dallevex.statistics.util.StatisticsThread;
import com.dallevex.statistics.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Event statistics: reportEvent queues one event (with the common fields: app, guid, uid,
 * launch source, experiment), and the queue is posted as one JSON batch when it holds
 * BATCH_SIZE events or FLUSH_INTERVAL_MS after the session started. Nothing is recorded while
 * tracking is off (before the user consented).
 */
public final class LiveStaticsicsSdk {
    private static final String TAG = "LiveStaticsicsSdk";
    /**
     * Reaching this size hands a flush to the work thread; the count is checked after each add, so
     * while an earlier flush is still pending every further event posts another one.
     */
    static final int BATCH_SIZE = 10;
    static final long FLUSH_INTERVAL_MS = 30_000;
    static final long HEARTBEAT_INTERVAL_MS = 60_000;

    /**
     * Off by default, so every event reported before setTrackingEnabled(true) is dropped, not
     * held.
     */
    private static volatile boolean sTrackingEnabled;
    private static volatile String sGuid = "";
    private static volatile String sLaunchSource = "";
    private static volatile String sExperiment = "";
    private static Context sContext;
    private static StatisticsOption sOption;
    private static StatisticsUidProvider sUidProvider;
    private static Callable<Map> sParamsProvider;
    private static boolean sSessionStarted;
    private static boolean sLiveStarted;
    private static final List<JSONObject> sQueue = new ArrayList<>();

    private LiveStaticsicsSdk() {
    }

    public static synchronized void init(Context context, StatisticsOption option, StatisticsUidProvider uidProvider) {
        sContext = context.getApplicationContext();
        sOption = option;
        sUidProvider = uidProvider;
    }

    /** Starts the session: from now on the queue is also sent every FLUSH_INTERVAL_MS. */
    public static synchronized void startSession() {
        if (sSessionStarted) {
            return;
        }
        sSessionStarted = true;
        // The runnable posts itself again after each flush, so sends happen 30 s, 60 s, 90 s and
        // so on after the first call; nothing in this class cancels it.
        StatisticsThread.postToWorkThreadDelayed(new Runnable() {
            @Override
            public void run() {
                flush();
                StatisticsThread.postToWorkThreadDelayed(this, FLUSH_INTERVAL_MS);
            }
        }, FLUSH_INTERVAL_MS);
    }

    public static void setTrackingEnabled(boolean enabled) {
        sTrackingEnabled = enabled;
    }

    public static void setGuid(String guid) {
        sGuid = guid == null ? "" : guid;
    }

    public static void setLaunchSource(String source) {
        sLaunchSource = source == null ? "" : source;
    }

    public static void setExperiment(String experimentKey) {
        sExperiment = experimentKey == null ? "" : experimentKey;
    }

    public static String getDeviceId(Context context) {
        return Util.getAndroidId(context);
    }

    public static void reportEvent(String eid, String desc, String curPage, Map<String, String> props,
                                   StatisticsContent content) {
        // A null map becomes an empty extra string; otherwise the whole map is serialized as one
        // JSON object string.
        reportEvent(eid, desc, curPage, props == null ? "" : new JSONObject(props).toString(), content);
    }

    public static void reportEvent(String eid, String desc, String curPage, String extra, StatisticsContent content) {
        // A given content object is filled in place, so the caller's instance gains the eid,
        // eid_desc, curpage_ext and extra keys.
        StatisticsContent sc = content == null ? new StatisticsContent() : content;
        sc.put("eid", eid).put("eid_desc", desc).put("curpage_ext", curPage).put("extra", extra);
        reportContent(sc);
    }

    /** Queues one event built from the content and the common fields. */
    public static void reportContent(StatisticsContent content) {
        if (!sTrackingEnabled) {
            SLog.debug(TAG, "tracking off, event dropped");
            return;
        }
        try {
            // The common fields are put after the content's own keys, so a content key named guid,
            // launch_source, oexp or time is overwritten.
            JSONObject event = new JSONObject(content.toMap());
            event.put("guid", sGuid);
            event.put("launch_source", sLaunchSource);
            event.put("oexp", sExperiment);
            event.put("time", System.currentTimeMillis());
            synchronized (LiveStaticsicsSdk.class) {
                // uid is added only once init has set an option; with no provider it is 0.
                if (sOption != null) {
                    event.put("uid", sUidProvider == null ? 0 : sUidProvider.getUid());
                }
                sQueue.add(event);
                // Below BATCH_SIZE the event just waits for the timer or a later event; the 10th
                // queued event falls through and schedules a flush.
                if (sQueue.size() < BATCH_SIZE) {
                    return;
                }
            }
            // Posted outside the lock, so the HTTP call in flush runs on the work thread, not on
            // the reporting thread.
            StatisticsThread.postToWorkThread(LiveStaticsicsSdk::flush);
        } catch (Exception e) {
            SLog.error(TAG, "report failed %s", e);
        }
    }

    public static synchronized void setParamsProvider(Callable<Map> provider) {
        sParamsProvider = provider;
    }

    /** Starts the watch heartbeat: a "heartbeat/live" event with the provider's params every minute. */
    public static synchronized void start() {
        if (sLiveStarted) {
            return;
        }
        sLiveStarted = true;
        // The first heartbeat goes out at once; each run schedules the next one
        // HEARTBEAT_INTERVAL_MS later on the same handler.
        StatisticsThread.getHeartHandler().post(new Runnable() {
            @Override
            public void run() {
                // A run already taken off the handler when stop cleared it still sees the flag
                // here and ends without reporting or rescheduling.
                synchronized (LiveStaticsicsSdk.class) {
                    if (!sLiveStarted) {
                        return;
                    }
                }
                reportEvent("heartbeat/live", "直播心跳", "", params(), null);
                StatisticsThread.getHeartHandler().postDelayed(this, HEARTBEAT_INTERVAL_MS);
            }
        });
    }

    public static synchronized void stop() {
        sLiveStarted = false;
        // Clearing the handler also drops the pending heartbeat, so a later start begins one fresh
        // loop rather than a second chain.
        StatisticsThread.getHeartHandler().removeCallbacksAndMessages(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> params() {
        try {
            // No provider, or any exception from it, yields null, which reportEvent turns into an
            // empty extra.
            return sParamsProvider == null ? null : (Map<String, String>) sParamsProvider.call();
        } catch (Exception e) {
            return null;
        }
    }

    /** Posts the queued events as one batch; they stay queued when the post fails. */
    public static void flush() {
        List<JSONObject> batch;
        String url;
        synchronized (LiveStaticsicsSdk.class) {
            if (sQueue.isEmpty() || sOption == null) {
                return;
            }
            // The queue is copied and cleared in one locked step, so events reported during the
            // post land in the emptied queue and are not sent twice.
            batch = new ArrayList<>(sQueue);
            sQueue.clear();
            url = sOption.getReportUrl();
        }
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            body.put("appid", sOption.getAppId());
            body.put("channel", sOption.getChannel());
            body.put("version", sOption.getVersion());
            body.put("product", sOption.getProduct());
            body.put("events", new JSONArray(batch));
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            // Any status outside 200–299 is turned into an exception so it takes the same path as
            // a network error.
            if (code / 100 != 2) {
                throw new java.io.IOException("http " + code);
            }
        } catch (Exception e) {
            SLog.error(TAG, "send batch failed %s", e);
            if (conn != null) {
                conn.disconnect();
            }
            synchronized (LiveStaticsicsSdk.class) {
                // Re-inserting at index 0 keeps the failed events ahead of those queued meanwhile,
                // so the next flush sends them in their original order; failed batches stay queued
                // until a post succeeds.
                sQueue.addAll(0, batch);
            }
        }
    }
}
