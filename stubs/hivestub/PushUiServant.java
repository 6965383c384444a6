package hivestub;

import com.duowan.HYMP.AddPushReportEventReq;
import com.duowan.HYMP.AddPushReportEventRsp;
import com.duowan.HYMP.AddPushTokenBindingReq;
import com.duowan.HYMP.AddPushTokenBindingRsp;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.DelPushTokenBindingReq;
import com.duowan.HYMP.DelPushTokenBindingRsp;
import com.duowan.HYMP.PushReportEvent;
import com.duowan.HYMP.PushToken;
import com.duowan.HYMP.ReportBackgroundedReq;
import com.duowan.HYMP.ReportBackgroundedRsp;
import com.duowan.HYMP.ReportForegroundedReq;
import com.duowan.HYMP.ReportForegroundedRsp;
import com.duowan.HYMP.ReportPushPrivilegeReq;
import com.duowan.HYMP.ReportPushPrivilegeRsp;
import com.duowan.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * STAND-IN servant "pushui" of {@link HiveServer}, the push server: keeps the push tokens each
 * device (app and GUID) binds to a user, counts the reports of each push (event type to count),
 * and keeps each device's notification privilege and whether it is in the foreground. A push to a
 * user goes over the long link to the devices that bound a token for that user.
 */
public final class PushUiServant {

    /** One app on one device. */
    static final class Device {
        final String bizId;
        final String guid;
        /** Token type to token. */
        final Map<Integer, String> tokens = new TreeMap<>();
        /** Token type to the uid its last bind named. */
        final Map<Integer, Long> uids = new TreeMap<>();
        int privilege;
        boolean foreground;
        /** Whether the device reported its foreground or background state. */
        boolean reported;

        Device(String bizId, String guid) {
            this.bizId = bizId;
            this.guid = guid;
        }
    }

    private final HiveServer server;
    private final Map<String, Device> devices = new HashMap<>();
    /** Push id to (event type to count). */
    final Map<Long, Map<Integer, Integer>> reports = new HashMap<>();

    PushUiServant(HiveServer server) {
        this.server = server;
    }

    private Device device(BizUserId id) {
        BizUserId tid = id != null ? id : new BizUserId();
        return devices.computeIfAbsent(tid.sBizId + "/" + tid.sGuid, key -> new Device(tid.sBizId, tid.sGuid));
    }

    public AddPushTokenBindingRsp addPushTokenBinding(AddPushTokenBindingReq req) {
        Device device = device(req.tId);
        long uid = req.tId != null ? req.tId.lUid : 0;
        if (req.vToken != null) {
            for (PushToken token : req.vToken) {
                device.tokens.put(token.iType, token.sToken);
                device.uids.put(token.iType, uid);
            }
        }
        AddPushTokenBindingRsp rsp = new AddPushTokenBindingRsp();
        rsp.sMessage = "bound " + device.tokens.size() + " tokens to uid " + uid;
        return rsp;
    }

    public DelPushTokenBindingRsp delPushTokenBinding(DelPushTokenBindingReq req) {
        Device device = device(req.tId);
        int removed = 0;
        if (req.vToken != null) {
            for (PushToken token : req.vToken) {
                if (token.sToken != null && token.sToken.equals(device.tokens.get(token.iType))) {
                    device.tokens.remove(token.iType);
                    device.uids.remove(token.iType);
                    removed++;
                }
            }
        }
        DelPushTokenBindingRsp rsp = new DelPushTokenBindingRsp();
        rsp.sMessage = "unbound " + removed + " tokens";
        return rsp;
    }

    public AddPushReportEventRsp addPushReportEvent(AddPushReportEventReq req) {
        if (req.vReport != null) {
            for (PushReportEvent event : req.vReport) {
                reports.computeIfAbsent(event.lPushId, key -> new TreeMap<>()).merge(event.iType, 1, Integer::sum);
            }
        }
        AddPushReportEventRsp rsp = new AddPushReportEventRsp();
        rsp.sMessage = "ok";
        return rsp;
    }

    public ReportPushPrivilegeRsp reportPushPrivilege(ReportPushPrivilegeReq req) {
        device(req.tId).privilege = req.iPrivilege;
        ReportPushPrivilegeRsp rsp = new ReportPushPrivilegeRsp();
        rsp.sMessage = "ok";
        return rsp;
    }

    public ReportForegroundedRsp reportForegrounded(ReportForegroundedReq req) {
        Device device = device(req.tId);
        device.foreground = true;
        device.reported = true;
        ReportForegroundedRsp rsp = new ReportForegroundedRsp();
        rsp.sMessage = "ok";
        return rsp;
    }

    public ReportBackgroundedRsp reportBackgrounded(ReportBackgroundedReq req) {
        Device device = device(req.tId);
        device.foreground = false;
        device.reported = true;
        ReportBackgroundedRsp rsp = new ReportBackgroundedRsp();
        rsp.sMessage = "ok";
        return rsp;
    }

    /** The tokens that devices of the app bound to the user: token type to token. */
    Map<Integer, String> tokens(String bizId, long uid) {
        Map<Integer, String> tokens = new TreeMap<>();
        for (Device device : devices.values()) {
            for (Map.Entry<Integer, String> token : device.tokens.entrySet()) {
                if (device.bizId.equals(bizId) && device.uids.get(token.getKey()) == uid && uid != 0) {
                    tokens.put(token.getKey(), token.getValue());
                }
            }
        }
        return tokens;
    }

    /** Whether the app on the device last reported itself in the foreground, null before any report of it. */
    Boolean foreground(String bizId, String guid) {
        Device device = devices.get(bizId + "/" + guid);
        return device != null && device.reported ? device.foreground : null;
    }

    /** Sends the push to the long link of every device of the app with a token bound to the user. */
    int pushToUser(String bizId, long uid, int uri, JceStruct message) {
        int reached = 0;
        for (Device device : devices.values()) {
            if (device.bizId.equals(bizId) && uid != 0 && device.uids.containsValue(uid)) {
                reached += server.pushToGuid(device.guid, uri, message);
            }
        }
        return reached;
    }
}
