package com.duowan.HUYA.api;

import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;
import com.duowan.HUYA.PingSignalContext;
import com.duowan.HUYA.QosCreateReq;
import com.duowan.HUYA.QosCreateRsp;
import com.duowan.HUYA.QosDeleteReq;
import com.duowan.HUYA.QosDeleteRsp;

/**
 * The "launch" servant of the long link (the one NSLatencyMonImpl asks for wsTimeSync): signal
 * pings and network QoS sessions. The request goes under "tReq" and the reply is read from "tRsp".
 */
@NSApi(WupProtocol.class)
@WupServant("launch")
public interface LiveLaunchServant {

    @WupRsp(keys = "tRsp", classes = PingSignalContext.class)
    NSCall<PingSignalContext> pingSignal(@WupReq("tReq") PingSignalContext req);

    @WupRsp(keys = "tRsp", classes = QosCreateRsp.class)
    NSCall<QosCreateRsp> createQos(@WupReq("tReq") QosCreateReq req);

    @WupRsp(keys = "tRsp", classes = QosDeleteRsp.class)
    NSCall<QosDeleteRsp> deleteQos(@WupReq("tReq") QosDeleteReq req);
}
