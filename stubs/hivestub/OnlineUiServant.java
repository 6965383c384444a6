package hivestub;

import com.duowan.HUYA.AttendeeCountNotice;
import com.duowan.HUYA.UserEventReq;
import com.duowan.HUYA.UserEventRsp;
import com.duowan.HUYA.UserHeartBeatReq;
import com.duowan.HUYA.UserHeartBeatRsp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN servant "onlineui" of {@link HiveServer}: viewers entering (eOp 1) and leaving (2) a
 * live room, by their GUID. The room's attendee count changes with them and is pushed (uri 8006,
 * AttendeeCountNotice) to the room's "live:&lt;anchor&gt;" group; heartbeats answer iRet 0 for a viewer in
 * the room, 1 otherwise.
 */
public final class OnlineUiServant {

    static final int URI_ATTENDEE_COUNT = 8006;
    static final int HEARTBEAT_SECONDS = 60;

    private final HiveStore store;
    /** Viewers by anchor. */
    private final Map<Long, Set<String>> viewers = new HashMap<>();

    OnlineUiServant(HiveServer server) {
        this.store = server.store;
    }

    public UserEventRsp OnUserEvent(UserEventReq req) {
        UserEventRsp rsp = new UserEventRsp();
        HiveStore.Live live = store.live(req.lPid);
        String guid = req.tId != null ? req.tId.sGuid : "";
        if (live == null || guid == null || guid.isEmpty()) {
            return rsp;
        }
        Set<String> room = viewers.computeIfAbsent(req.lPid, k -> new HashSet<>());
        boolean changed = req.eOp == 1 ? room.add(guid) : req.eOp == 2 && room.remove(guid);
        if (changed) {
            live.attendeeCount += req.eOp == 1 ? 1 : -1;
            AttendeeCountNotice notice = new AttendeeCountNotice();
            notice.iAttendeeCount = live.attendeeCount;
            HiveServer.push("live:" + req.lPid, URI_ATTENDEE_COUNT, notice);
        }
        rsp.iUserHeartBeatInterval = HEARTBEAT_SECONDS;
        return rsp;
    }

    public UserHeartBeatRsp OnUserHeartBeat(UserHeartBeatReq req) {
        UserHeartBeatRsp rsp = new UserHeartBeatRsp();
        Set<String> room = viewers.get(req.lPid);
        rsp.iRet = req.tId != null && room != null && room.contains(req.tId.sGuid) ? 0 : 1;
        return rsp;
    }
}
