package com.dallevex.hyvideo.live;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.duowan.HUYA.AttendeeCountNotice;
import com.duowan.HUYA.EndLiveNotice;
import com.duowan.HUYA.MessageNotice;
import com.duowan.HUYA.SecPackType;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the live-room pushes of the long link to the views of the rooms they belong to. A room's
 * pushes arrive on its groups "chat:&lt;uid&gt;" (chat messages) and "live:&lt;uid&gt;" (begin and end
 * of the live, attendee count), which the views join themselves; views (the live room's and the
 * feeds' previews) register here under the anchor's uid. Pushes are handed on, on the long link's
 * thread, from the live room's start or the first registration until stop finds nobody left.
 */
public class HiveLiveMsgManager implements NSLongLinkApi.PushListener {

    public interface LiveMsgListener {
        void onMessageNotice(MessageNotice notice);

        void onLiveBeginNotice(BeginLiveNotice notice);

        void onLiveEndNotice(EndLiveNotice notice);

        void onAttendeeCountNotice(AttendeeCountNotice notice);
    }

    private static volatile HiveLiveMsgManager instance;

    private final Map<Long, List<LiveMsgListener>> listeners = new ConcurrentHashMap<>();
    private volatile boolean listening = false;
    private boolean pushListenerAdded = false;

    public static HiveLiveMsgManager getInstance() {
        if (instance == null) {
            synchronized (HiveLiveMsgManager.class) {
                if (instance == null) {
                    instance = new HiveLiveMsgManager();
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (!pushListenerAdded) {
            NS.get(NSLongLinkApi.class).addPushListener(this);
            pushListenerAdded = true;
        }
        listening = true;
    }

    /** The live room is closed: pushes stop unless a view (a preview) is still registered. */
    public void stop() {
        boolean anyone = false;
        for (List<LiveMsgListener> list : listeners.values()) {
            anyone |= !list.isEmpty();
        }
        listening = anyone;
    }

    public void addListener(long uid, LiveMsgListener listener) {
        List<LiveMsgListener> list = listeners.computeIfAbsent(uid, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
        start();
    }

    public void removeListener(long uid, LiveMsgListener listener) {
        List<LiveMsgListener> list = listeners.get(uid);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public void onLinkStateChange(int state) {
    }

    @Override
    public void onPush(NSLongLinkApi.HySignalMessage message) {
        if (!listening) {
            return;
        }
        long uid = uidOfGroup(message.getSGroupId());
        int uri = message.getIUri();
        if (uri == SecPackType.messageNotice.value()) {
            MessageNotice notice = decode(new MessageNotice(), message.getSMsg());
            for (LiveMsgListener listener : listenersOf(uid)) {
                listener.onMessageNotice(notice);
            }
        } else if (uri == SecPackType.beginLiveNotice.value()) {
            BeginLiveNotice notice = decode(new BeginLiveNotice(), message.getSMsg());
            for (LiveMsgListener listener : listenersOf(uid != 0 ? uid : notice.lPresenterUid)) {
                listener.onLiveBeginNotice(notice);
            }
        } else if (uri == SecPackType.endLiveNotice.value()) {
            EndLiveNotice notice = decode(new EndLiveNotice(), message.getSMsg());
            for (LiveMsgListener listener : listenersOf(uid != 0 ? uid : notice.lPresenterUid)) {
                listener.onLiveEndNotice(notice);
            }
        } else if (uri == SecPackType.attendeeCountNotice.value()) {
            AttendeeCountNotice notice = decode(new AttendeeCountNotice(), message.getSMsg());
            for (LiveMsgListener listener : listenersOf(uid)) {
                listener.onAttendeeCountNotice(notice);
            }
        }
    }

    private List<LiveMsgListener> listenersOf(long uid) {
        List<LiveMsgListener> list = listeners.get(uid);
        return list != null ? list : java.util.Collections.emptyList();
    }

    /** The uid after the colon of "chat:&lt;uid&gt;" or "live:&lt;uid&gt;"; 0 for any other group. */
    private static long uidOfGroup(String groupId) {
        if (groupId == null) {
            return 0;
        }
        int colon = groupId.indexOf(':');
        try {
            return colon >= 0 ? Long.parseLong(groupId.substring(colon + 1)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T extends JceStruct> T decode(T struct, byte[] bytes) {
        struct.readFrom(new JceInputStream(bytes));
        return struct;
    }
}
