package com.duowan.huyahive.api;

import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;
import com.duowan.HUYA.UserEventReq;
import com.duowan.HUYA.UserEventRsp;
import com.duowan.HUYA.UserHeartBeatReq;
import com.duowan.HUYA.UserHeartBeatRsp;

/**
 * The online servant: a viewer entering or leaving a live room, and the heartbeats while watching.
 * The request goes under "tReq" and the reply is read from "tRsp".
 */
@NSApi(WupProtocol.class)
@WupServant("onlineui")
public interface HyOnlineUI {

    @WupRsp(keys = "tRsp", classes = UserEventRsp.class)
    NSCall<UserEventRsp> OnUserEvent(@WupReq("tReq") UserEventReq req);

    @WupRsp(keys = "tRsp", classes = UserHeartBeatRsp.class)
    NSCall<UserHeartBeatRsp> OnUserHeartBeat(@WupReq("tReq") UserHeartBeatReq req);
}
