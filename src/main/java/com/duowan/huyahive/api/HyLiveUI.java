package com.duowan.huyahive.api;

import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;
import com.duowan.HUYA.SendMessageReq;
import com.duowan.HUYA.SendMessageRsp;

/**
 * The live-room servant: chat messages sent into a room. The request goes under "tReq" and the
 * reply is read from "tRsp".
 */
@NSApi(WupProtocol.class)
@WupServant("liveui")
public interface HyLiveUI {

    @WupRsp(keys = "tRsp", classes = SendMessageRsp.class)
    NSCall<SendMessageRsp> sendMessage(@WupReq("tReq") SendMessageReq req);
}
