/*
 * Adapts a signal client to the NSNetUtilApi network interface. Link queries go to HySignalClient,
 * reachability checks go to NSDetectNetMgr, and pings send a trace-point map through
 * LiveLaunchServant. Whenever a caller subscribes, this object registers itself with the client.
 * Its onLinkStateChange then relays each client event to two registries: one keyed by integer link
 * type, one by LinkType. Each registry is guarded by synchronizing on its own map, so adds,
 * removes and dispatch within one registry never interleave.
 */
package com.dallevex.mtp.hyns.hysignal;

import com.duowan.HUYA.PingSignalContext;
import com.duowan.HUYA.api.LiveLaunchServant;
import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.hysignal.util.HySignalLog;
import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.api.NSNetUtilApi;
import com.dallevex.mtp.hyns.stat.NSDetectNetMgr;
import com.dallevex.mtp.utils.StringUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HyNetUtilImpl implements NSNetUtilApi, NSNetUtilApi.LinkStatusListener {
    /**
     * Holds listeners for integer link types; the inner sets are plain HashSets, so every read or
     * write of them happens inside synchronized(linkListenerMap).
     */
    private final Map<Integer, Set<NSNetUtilApi.LinkStatusListener>> linkListenerMap = new ConcurrentHashMap<>();
    private static final String TAG = "HyNetUtilImpl";

    /**
     * Holds listeners keyed by LinkType; these also receive a SignalLinkInfo snapshot with each
     * event.
     */
    private final Map<LinkType, Set<NSNetUtilApi.LinkStatusInfoListener>> linkInfoListenerMap = new ConcurrentHashMap<>();

    @Override
    public boolean addConnStateChangeListener(LinkType linkType, NSNetUtilApi.LinkStatusInfoListener listener) {
        // Registers this object, not the caller's listener, so the client's events reach
        // onLinkStateChange; this happens on every add and outside the lock.
        HySignalClient.getInstance().addLinkStatusListener(linkType, this);

        synchronized (linkInfoListenerMap) {
            Set<NSNetUtilApi.LinkStatusInfoListener> listenerSet = linkInfoListenerMap.get(linkType);
            if (listenerSet == null) {
                listenerSet = new HashSet<>();
                linkInfoListenerMap.put(linkType, listenerSet);
            }
            // Returns false if the listener was already in the set, since HashSet.add rejects
            // duplicates.
            return listenerSet.add(listener);
        }
    }

    @Override
    public boolean removeConnStateChangeListener(LinkType linkType, NSNetUtilApi.LinkStatusInfoListener listener) {
        synchronized (linkInfoListenerMap) {
            Set<NSNetUtilApi.LinkStatusInfoListener> listenerSet = linkInfoListenerMap.get(linkType);
            if (listenerSet == null) {
                return false;
            }
            // An emptied set stays in the map, and this object stays registered with the client.
            return listenerSet.remove(listener);
        }
    }

    @Override
    public void onLinkStateChange(int linkType, boolean connected) {
        // The integer registry is notified first, then the LinkType registry; listeners run while
        // the lock is held, so a listener must not add or remove in the same registry from inside
        // its callback.
        synchronized (linkListenerMap) {
            Set<NSNetUtilApi.LinkStatusListener> listenerSet = linkListenerMap.get(linkType);
            if (listenerSet != null) {
                for (NSNetUtilApi.LinkStatusListener listener : listenerSet) {
                    if (listener != null) {
                        listener.onLinkStateChange(linkType, connected);
                    }
                }
            }
        }

        synchronized (linkInfoListenerMap) {
            // Converts the integer with LinkType.getType so both registries see the same event.
            Set<NSNetUtilApi.LinkStatusInfoListener> listenerSet = linkInfoListenerMap.get(LinkType.getType(linkType));
            if (listenerSet != null) {
                for (NSNetUtilApi.LinkStatusInfoListener listener : listenerSet) {
                    if (listener != null) {
                        // Calls getLinkInfo once per listener, so each listener gets a freshly
                        // fetched snapshot.
                        listener.onLinkStateChange(LinkType.getType(linkType), connected, getLinkInfo(LinkType.getType(linkType)));
                    }
                }
            }
        }
    }

    @Override
    public boolean addLinkStatusListener(int linkType, NSNetUtilApi.LinkStatusListener listener) {
        synchronized (linkListenerMap) {
            // Unlike the LinkType add, this registration with the client happens inside the
            // registry lock.
            HySignalClient.getInstance().addLinkStatusListener(LinkType.getType(linkType), this);
            Set<NSNetUtilApi.LinkStatusListener> listenerSet = linkListenerMap.get(linkType);

            if (listenerSet == null) {
                listenerSet = new HashSet<>();
                linkListenerMap.put(linkType, listenerSet);
            }

            return listenerSet.add(listener);
        }
    }

    @Override
    public boolean removeLinkStatusListener(int linkType, NSNetUtilApi.LinkStatusListener listener) {
        synchronized (linkListenerMap) {
            Set<NSNetUtilApi.LinkStatusListener> listenerSet = linkListenerMap.get(linkType);
            if (listenerSet == null) {
                return false;
            }

            return listenerSet.remove(listener);
        }
    }

    @Override
    public boolean isLongLinkConnected(int linkType) {
        // Converts the integer and asks the client, matching the LinkType overload below.
        return HySignalClient.getInstance().isConnected(LinkType.getType(linkType));
    }

    @Override
    public boolean isLongLinkConnected(LinkType linkType) {
        return HySignalClient.getInstance().isConnected(linkType);
    }

    @Override
    public int getLinkStatus(int linkType) {
        return HySignalClient.getInstance().getLinkStatus(LinkType.getType(linkType));
    }

    @Override
    public NSNetUtilApi.SignalLinkInfo getLinkInfo(LinkType linkType) {
        return HySignalClient.getInstance().getLinkInfo(linkType);
    }

    @Override
    public void pingSignal(Map<String, Long> map, PingCallBack callBack) {
        // Uses the default servant "launch" and function "pingSignal".
        pingSignal("launch", "pingSignal", map, callBack);
    }

    @Override
    public void pingSignal(String servant, String funcName, Map<String, Long> map, final PingCallBack callBack) {
        // If either name is null or empty, both are reset. For example, servant "x" with an empty
        // funcName still pings launch/pingSignal.
        if (StringUtils.isNullOrEmpty(servant) || StringUtils.isNullOrEmpty(funcName)) {
            funcName = "pingSignal";
            servant = "launch";
        }

        // Without a callback there is no way to report a result, so nothing is sent.
        if (null == callBack) {
            HySignalLog.h(TAG, "ping callBack is null");
            return;
        }

        if (null == map) {
            HySignalLog.h(TAG, "ping map is null");
            callBack.onFail("ping map is null");
            return;
        }

        final long startTime = System.currentTimeMillis();
        // Adds "sdk_start" to the caller's own map, and that same map is sent as the trace points.
        map.put("sdk_start", startTime);
        PingSignalContext pingSignalContext = new PingSignalContext();
        pingSignalContext.sFuncName = funcName;
        pingSignalContext.sWupServant = servant;
        pingSignalContext.mTracePoint = map;

        // The request runs asynchronously; every outcome reaches the caller as onSuccess or
        // onFail.
        NS.get(LiveLaunchServant.class).pingSignal(pingSignalContext).enqueue(new NSCallback<PingSignalContext>() {
            @Override
            public void onCancelled() {
                HySignalLog.h(TAG, "ping onCancel");
                callBack.onFail("cancel");
            }

            @Override
            public void onError(NSException exception) {
                // A missing exception is reported as the message "error".
                if(null != exception){
                    HySignalLog.h(TAG, "ping onError:" + exception.getMessage());
                    callBack.onFail(exception.getMessage());
                }
                else{
                    HySignalLog.h(TAG, "ping onError null");
                    callBack.onFail("error");
                }
            }

            @Override
            public void onResponse(NSResponse<PingSignalContext> response) {
                // Only a complete response adds "sdk_end". For example, a start of 1000 and an end
                // of 1250 logs a cost of 250 ms. Otherwise the result is logged and the callback
                // gets a failure.
                if(null != response && null != response.getData() && null != response.getData().getMTracePoint()){
                    long endTime = System.currentTimeMillis();
                    response.getData().mTracePoint.put("sdk_end", endTime);
                    HySignalLog.h(TAG, "ping success sdk_start:" + startTime + "|sdk_end:" + endTime
                            + "|cost:" + (endTime - startTime));
                    // Passes the trace-point map from the response data, with "sdk_end" added,
                    // rather than the caller's map.
                    callBack.onSuccess(response.getData().mTracePoint);
                }
                else{
                    HySignalLog.h(TAG, "ping onResponse error");
                    callBack.onFail("ping onResponse error");
                }
            }
        });
    }

    @Override
    public HySignalIPStack getLocalIPStack() {
        int index = HySignalClient.getInstance().getLocalIPStackIndex();
        HySignalLog.i(TAG, "getLocalIPStack: %d", index);
        // The client's index is used directly into HySignalIPStack.values(). It must lie within 0
        // to values().length - 1, or the lookup throws ArrayIndexOutOfBoundsException.
        return HySignalIPStack.values()[index];
    }

    @Override
    public Boolean isInterNetConnect() {
        // Returns the detector's boxed Boolean unchanged.
        return NSDetectNetMgr.getInstance().isInterNetConnect();
    }

    @Override
    public Boolean isICMPConnect() {
        return NSDetectNetMgr.getInstance().isICMPConnect();
    }

    @Override
    public String getNetStatusDesc() {
        // Returns the detector's current status text unchanged.
        return NSDetectNetMgr.getInstance().getCurrentInterNetStatus();
    }
}
