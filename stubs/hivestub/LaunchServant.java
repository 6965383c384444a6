package hivestub;

import com.duowan.HUYA.PingSignalContext;

import java.util.HashMap;

/**
 * STAND-IN servant "launch" of {@link HiveServer}: a signal ping comes back with the time the
 * server saw it added to its trace points (under "server").
 */
public final class LaunchServant {

    public PingSignalContext pingSignal(PingSignalContext req) {
        PingSignalContext rsp = new PingSignalContext();
        rsp.sWupServant = req.sWupServant;
        rsp.sFuncName = req.sFuncName;
        rsp.mTracePoint = req.mTracePoint != null ? new HashMap<>(req.mTracePoint) : new HashMap<>();
        rsp.mTracePoint.put("server", System.currentTimeMillis());
        return rsp;
    }
}
