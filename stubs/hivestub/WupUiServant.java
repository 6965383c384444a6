package hivestub;

import com.duowan.HUYA.UserClickVideoReq;
import com.duowan.HUYA.UserClickVideoRsp;
import com.duowan.HUYA.UserRealPlayVideoReq;
import com.duowan.HUYA.UserRealPlayVideoRsp;
import com.duowan.HUYA.UserViewVideoEndReq;
import com.duowan.HUYA.UserViewVideoEndRsp;
import com.duowan.HUYA.UserViewVideoHeartBeatReq;
import com.duowan.HUYA.UserViewVideoHeartBeatRsp;
import com.duowan.HUYA.UserViewVideoReq;
import com.duowan.HUYA.UserViewVideoRsp;
import com.duowan.HUYA.VDCommRsp;
import com.duowan.MTP.GetSelfDefinedParaReq;
import com.duowan.MTP.GetSelfDefinedParaRsp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN servant "wupui" of {@link HiveServer}: video view statistics (clicks and real plays
 * count as plays of the video, views are sessions kept alive by heartbeats) and the OpenInstall
 * parameters of an install.
 */
public final class WupUiServant {

    /** Seconds between view heartbeats that the client is asked for. */
    static final int HEARTBEAT_SECONDS = 30;

    private final HiveStore store;
    /** Open view sessions: view id to the last position reported (ms). */
    private final Map<String, Long> views = new HashMap<>();

    WupUiServant(HiveServer server) {
        this.store = server.store;
    }

    private static VDCommRsp result(int ret, String description) {
        VDCommRsp rsp = new VDCommRsp();
        rsp.iRet = ret;
        rsp.sDes = description;
        return rsp;
    }

    private VDCommRsp play(String videoId) {
        if (videoId == null || !videoId.matches("\\d+") || store.video(Long.parseLong(videoId)) == null) {
            return result(1, "unknown video");
        }
        store.plays.merge(Long.parseLong(videoId), 1, Integer::sum);
        return result(0, "");
    }

    public UserClickVideoRsp userClickVideo(UserClickVideoReq req) {
        UserClickVideoRsp rsp = new UserClickVideoRsp();
        rsp.tRsp = play(req.sVideoId);
        return rsp;
    }

    public UserRealPlayVideoRsp userRealPlayVideo(UserRealPlayVideoReq req) {
        UserRealPlayVideoRsp rsp = new UserRealPlayVideoRsp();
        rsp.tRsp = req.sVideoId != null && req.sVideoId.matches("\\d+") && store.video(Long.parseLong(req.sVideoId)) != null
                ? result(0, "") : result(1, "unknown video");
        return rsp;
    }

    public UserViewVideoRsp userViewVideo(UserViewVideoReq req) {
        UserViewVideoRsp rsp = new UserViewVideoRsp();
        if (req.sVideoId == null || !req.sVideoId.matches("\\d+") || store.video(Long.parseLong(req.sVideoId)) == null) {
            rsp.tRsp = result(1, "unknown video");
            return rsp;
        }
        rsp.sViewId = UUID.randomUUID().toString();
        views.put(rsp.sViewId, 0L);
        rsp.iHeartbeatFre = HEARTBEAT_SECONDS;
        rsp.tRsp = result(0, "");
        return rsp;
    }

    public UserViewVideoHeartBeatRsp userViewVideoHeartBeat(UserViewVideoHeartBeatReq req) {
        UserViewVideoHeartBeatRsp rsp = new UserViewVideoHeartBeatRsp();
        rsp.sViewId = req.sViewId;
        if (!views.containsKey(req.sViewId)) {
            rsp.tRsp = result(1, "unknown view");
            return rsp;
        }
        views.put(req.sViewId, req.lCurPos);
        rsp.tRsp = result(0, "");
        return rsp;
    }

    public UserViewVideoEndRsp userViewVideoEnd(UserViewVideoEndReq req) {
        UserViewVideoEndRsp rsp = new UserViewVideoEndRsp();
        rsp.tRsp = views.remove(req.sViewId) != null ? result(0, "") : result(1, "unknown view");
        return rsp;
    }

    /**
     * The parameter the share page left for the install key (no share page runs here: the data
     * file seeds them); an unknown key gets an empty one.
     */
    public GetSelfDefinedParaRsp getSelfDefinedParameter(GetSelfDefinedParaReq req) {
        GetSelfDefinedParaRsp rsp = new GetSelfDefinedParaRsp();
        rsp.sUniKey = req.sClientUniKey;
        String para = req.sClientUniKey == null ? null : store.openInstallParams.get(req.sClientUniKey);
        rsp.sSelfDefinedPara = para == null ? "" : para;
        return rsp;
    }
}
