/*
 * Measures round-trip and one-way latency for each monitored link type on a dedicated
 * maximum-priority handler thread. startMonitorLatency adds a link to linkMonOpenState and, when
 * no loop is running, starts the thread and posts monitorLoop. Each pass snapshots the set, runs
 * calCurrLatency per link, then reposts itself after CHECK_INTERVAL or quits the looper once the
 * set is empty. calCurrLatency brackets a blocking wsTimeSync request between two clock readings
 * and stores the result in linkLatencyCache, which getCurrentLatency reads from any thread.
 * stopMonitorLatency only removes the link, and the loop sees the removal on its next pass.
 */
package com.dallevex.mtp.hyns.hysignal;

import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.jce.wup.TafUniPacket;
import com.duowan.jce.wup.UniPacket;
import com.dallevex.hysignal.bizreq.HyTimeSyncClient;
import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.hysignal.core.HySignalError;
import com.dallevex.hysignal.core.Response;
import com.dallevex.hysignal.jce.WSTimeSyncReq;
import com.dallevex.hysignal.jce.WSTimeSyncRsp;
import com.dallevex.hysignal.util.FieldsCache;
import com.dallevex.hysignal.util.HySignalLog;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.api.NSLatencyMonApi;
import com.dallevex.mtp.hyns.api.Request;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class NSLatencyMonImpl implements NSLatencyMonApi {
    private static final String TAG = "NSLatencyMon";

    /**
     * Delay in milliseconds between the end of one monitoring pass and the start of the next.
     */
    private static final int CHECK_INTERVAL = 3000;
    /**
     * Links being monitored; it is also the lock for monitorRunning and for the repost-or-quit
     * decision, so any check-then-act on it must hold it.
     */
    private final Set<LinkType> linkMonOpenState = new CopyOnWriteArraySet<>();
    /**
     * Latest result per link, overwritten on each pass; entries are not removed when a link is
     * stopped.
     */
    private final Map<LinkType, NSLatency> linkLatencyCache = new ConcurrentHashMap<>();
    private final HandlerThreadWrapper threadWrapper = new HandlerThreadWrapper("nsLatencyMon");
    // Guarded by linkMonOpenState; true while a monitor loop is running on the thread.
    private boolean monitorRunning = false;

    /**
     * start must run before getHandler, which returns null until then.
     */
    private static class HandlerThreadWrapper {
        private final String mName;
        private HandlerThread mThread;
        private Handler mHandler;

        HandlerThreadWrapper(String name) {
            mName = name;
            mThread = new HandlerThread(name);
            mThread.setPriority(Thread.MAX_PRIORITY);
        }

        private void start() {
            // a thread whose looper has quit cannot be started again, so use a fresh one
            if (mThread.getState() != Thread.State.NEW) {
                mThread = new HandlerThread(mName);
                mThread.setPriority(Thread.MAX_PRIORITY);
            }
            mThread.start();
            // getLooper waits until the new thread has prepared its looper, so the handler is
            // bound to that thread.
            mHandler = new Handler(mThread.getLooper(), null);
        }

        Handler getHandler() {
            return mHandler;
        }
    }

    /**
     * Result of getServerTime: errorType 0 means serverEpoch is valid, otherwise errorType and
     * errorCode say which step failed.
     */
    static class ServerTimeWrapper {
        int errorType;
        int errorCode;
        long serverEpoch;
    }

    /**
     * Runs on the monitor thread and always leaves a fresh entry in linkLatencyCache unless the
     * link was removed after the loop took its snapshot.
     */
    private void calCurrLatency(LinkType linkType) {
        synchronized (linkMonOpenState) {
            if (!linkMonOpenState.contains(linkType)) {
                MTPApi.LOGGER.info(TAG, "link: %s has remove, skip", linkType.getName());
                return;
            }
        }

        NSLatency nsLatency = new NSLatency();
        nsLatency.linkType = linkType;

        //check link connect
        if (!HySignalClient.getInstance().isConnected(linkType)) {
            nsLatency.error = "link: " + linkType.getName() + "not connect";
            linkLatencyCache.put(linkType, nsLatency);
            return;
        }

        //time sync client check
        HyTimeSyncClient.EpochTimeWrapper time1Ret = HyTimeSyncClient.getInstance().getCurrentTime();
        // Because of the &= on the later reading, isExact can be true only if the reading taken
        // after the request is exact.
        nsLatency.isExact |= time1Ret.isExact();
        ServerTimeWrapper serverTime = getServerTime(linkType);
        HyTimeSyncClient.EpochTimeWrapper time2Ret = HyTimeSyncClient.getInstance().getCurrentTime();
        nsLatency.isExact &= time2Ret.isExact();

        //server time error check
        if (serverTime.errorType != 0) {
            nsLatency.error = "get server time error, type: " + serverTime.errorType +
                    ", code: " + serverTime.errorCode;
            linkLatencyCache.put(linkType, nsLatency);
            return;
        }

        //calculate rtt and up/down link costs
        nsLatency.rtt = time2Ret.getEpoch() - time1Ret.getEpoch();
        long up = serverTime.serverEpoch - time1Ret.getEpoch();
        long down = time2Ret.getEpoch() - serverTime.serverEpoch;
        if (nsLatency.isExact && up > 0 && down > 0) {
            nsLatency.upLinkCost = up;
            nsLatency.downLinkCost = down;
        }
        // An empty error marks success, as each failure path above sets a message instead.
        nsLatency.error = "";
        MTPApi.LOGGER.debug(TAG, "result, link:%s, rtt:%d, up:%d, down:%d",
                linkType, nsLatency.rtt, nsLatency.upLinkCost, nsLatency.downLinkCost);
        linkLatencyCache.put(linkType, nsLatency);
    }

    /**
     * Blocks the calling thread for a wsTimeSync request sent on the link's channel and never
     * throws: a signal error copies its type and code, a nonzero TAF result gives type 2, a
     * missing tRsp gives type 1 code 3, and any exception gives type 3 code 2.
     */
    private ServerTimeWrapper getServerTime(LinkType linkType) {
        ServerTimeWrapper ret = new ServerTimeWrapper();
        ret.errorType = 9 * -1;
        ret.errorCode = -1;
        WSTimeSyncReq tReq = new WSTimeSyncReq();
        tReq.setSGuid(FieldsCache.getInstance().getGuid());
        UniPacket send = new UniPacket(true);
        send.setServantName("launch");
        send.setFuncName("wsTimeSync");
        send.put("tReq", tReq);
        Request req = new Request.Builder()
                .cmdId(3)
                .cgi("/launch/wsTimeSync")
                .networkStatusSensitive(true)
                .body(send.encode())
                .channel(linkType.getTypeId())
                .build();
        Response rsp = null;
        try {
            rsp = HySignalClient.getInstance().newCall(req).execute();
            // A response with a null error is treated as success and decoded.
            if (rsp.error != null && rsp.error.getType() != HySignalError.TYPE_OK) {
                ret.errorType = rsp.error.getType();
                ret.errorCode = rsp.error.getCode();
                return ret;
            }
            TafUniPacket unipkt = new TafUniPacket();
            unipkt.useVersion3();
            unipkt.decode(rsp.body);
            if (unipkt.getTafResultCode() != 0) {
                int status = unipkt.getTafResultCode();
                String desc = unipkt.getTafResultDesc();
                HySignalLog.w(TAG, "rsp status: %d, desc: %s", status, desc);
                ret.errorType = 2;
                ret.errorCode = unipkt.getTafResultCode();
                return ret;
            }
            WSTimeSyncRsp wsTimeSyncRsp = unipkt.getByClass("tRsp", new WSTimeSyncRsp());
            if (wsTimeSyncRsp == null) {
                ret.errorCode = 3;
                ret.errorType = 1;
                return ret;
            }
            ret.errorType = 0;
            ret.errorCode = 0;
            ret.serverEpoch = wsTimeSyncRsp.lServerTime;
            return ret;
        } catch (Exception e) {
            ret.errorType = 3;
            ret.errorCode = 2;
            HySignalLog.d(TAG, "get rsp failed " + e.getMessage());
            return ret;
        }
    }

    /**
     * Works on a copy so the blocking requests in calCurrLatency run without holding the lock; a
     * link stopped mid-pass is caught by the contains check there.
     */
    private final Runnable monitorLoop = new Runnable() {
        @Override
        public void run() {
            Set<LinkType> linkTypes;
            synchronized (linkMonOpenState) {
                linkTypes = new HashSet<>(linkMonOpenState);
            }

            for (LinkType linkType: linkTypes) {
                calCurrLatency(linkType);
            }

            // Deciding to repost or quit under the same lock that startMonitorLatency holds means
            // a start that finds no loop running comes after the quit and begins a fresh thread.
            synchronized (linkMonOpenState) {
                if (linkMonOpenState.size() > 0) {
                    threadWrapper.getHandler().postDelayed(monitorLoop, CHECK_INTERVAL);
                } else {
                    monitorRunning = false;
                    threadWrapper.getHandler().getLooper().quit();
                }
            }
        }
    };

    /**
     * Called only under the lock right after monitorRunning is set, so at most one loop runs;
     * start swaps in a new thread if the previous one has quit.
     */
    private void startMonitor() {
        threadWrapper.start();
        threadWrapper.getHandler().post(monitorLoop);
    }

    @Override
    public NSLatency getCurrentLatency(LinkType linkType) {
        NSLatency nsLatency = linkLatencyCache.get(linkType);
        // Before the first pass, or for a link never monitored, a new empty NSLatency is returned
        // instead of null and is not cached.
        return nsLatency == null ? new NSLatency() : nsLatency;
    }

    @Override
    public boolean startMonitorLatency(LinkType target) {
        synchronized (linkMonOpenState) {
            if (linkMonOpenState.contains(target)) {
                MTPApi.LOGGER.error(
                        TAG, "link: %s has start monitor latency already, skip", target.getName());
                return false;
            }
            linkMonOpenState.add(target);
            // Only a start with no loop running starts the thread; other links join the running loop.
            if (!monitorRunning) {
                monitorRunning = true;
                startMonitor();
            }
            return true;
        }
    }

    @Override
    public boolean stopMonitorLatency(LinkType target) {
        // Needs no lock: the loop reads the set on its next pass and quits the looper when it is
        // empty, while a start arriving before then joins the still-running loop.
        return linkMonOpenState.remove(target);
    }

}
