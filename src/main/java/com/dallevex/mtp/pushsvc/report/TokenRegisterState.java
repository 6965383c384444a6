package com.dallevex.mtp.pushsvc.report;

import com.dallevex.mtp.pushsvc.util.PushLog;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How the token registration of each push channel went, and a check that the channels PushMgr
 * registered answered in time.
 */
public class TokenRegisterState {

    /** Milliseconds the channels get to answer. */
    private static final long CHECK_DELAY = 30 * 1000;

    private static final TokenRegisterState INSTANCE = new TokenRegisterState();

    /** Channel to its last state. */
    private final Map<String, State> mStates = new ConcurrentHashMap<>();

    static final class State {
        final boolean success;
        final String errCode;
        final String errMsg;
        final String resultCode;

        State(boolean success, String errCode, String errMsg, String resultCode) {
            this.success = success;
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.resultCode = resultCode;
        }
    }

    private TokenRegisterState() {
    }

    public static TokenRegisterState getInstance() {
        return INSTANCE;
    }

    /**
     * @param resultCode the channel's success or fail code of CommonHelper (e.g. "400"/"410")
     */
    public void addRegisterTokenState(String channel, Boolean success, String errCode, String errMsg, String resultCode) {
        mStates.put(channel, new State(Boolean.TRUE.equals(success), errCode, errMsg, resultCode));
        PushLog.inst().log("TokenRegisterState.addRegisterTokenState channel=" + channel + ", success=" + success
                + ", errCode=" + errCode + ", errMsg=" + errMsg + ", resultCode=" + resultCode);
    }

    /**
     * After a while, logs each of the channels that has not got its token.
     */
    public void doStateCheck(final Set<String> channels) {
        new Timer("YY_Push_TokenState", true).schedule(new TimerTask() {
            @Override
            public void run() {
                for (String channel : channels) {
                    State state = mStates.get(channel);
                    if (state == null) {
                        PushLog.inst().log("TokenRegisterState.doStateCheck " + channel + " did not answer");
                    } else if (!state.success) {
                        PushLog.inst().log("TokenRegisterState.doStateCheck " + channel + " failed, code=" + state.errCode
                                + ", msg=" + state.errMsg);
                    }
                }
            }
        }, CHECK_DELAY);
    }
}
