package com.dallevex.mtp.push.wup;

import com.duowan.HYMP.AddPushReportEventReq;
import com.duowan.HYMP.AddPushReportEventRsp;
import com.duowan.HYMP.AddPushTokenBindingReq;
import com.duowan.HYMP.AddPushTokenBindingRsp;
import com.duowan.HYMP.DelPushTokenBindingReq;
import com.duowan.HYMP.DelPushTokenBindingRsp;
import com.duowan.HYMP.ReportBackgroundedReq;
import com.duowan.HYMP.ReportBackgroundedRsp;
import com.duowan.HYMP.ReportForegroundedReq;
import com.duowan.HYMP.ReportForegroundedRsp;
import com.duowan.HYMP.ReportPushPrivilegeReq;
import com.duowan.HYMP.ReportPushPrivilegeRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

/**
 * The push server's servant: binds and unbinds the push tokens of a user and device, and takes
 * the push reports (arrivals and clicks, notification privilege, foreground and background).
 * The request goes under "tReq" and the reply is read from "tRsp".
 */
@NSApi(WupProtocol.class)
@WupServant("pushui")
public interface PushWupUi {

    @WupRsp(keys = "tRsp", classes = AddPushTokenBindingRsp.class)
    NSCall<AddPushTokenBindingRsp> addPushTokenBinding(@WupReq("tReq") AddPushTokenBindingReq req);

    @WupRsp(keys = "tRsp", classes = DelPushTokenBindingRsp.class)
    NSCall<DelPushTokenBindingRsp> delPushTokenBinding(@WupReq("tReq") DelPushTokenBindingReq req);

    @WupRsp(keys = "tRsp", classes = AddPushReportEventRsp.class)
    NSCall<AddPushReportEventRsp> addPushReportEvent(@WupReq("tReq") AddPushReportEventReq req);

    @WupRsp(keys = "tRsp", classes = ReportPushPrivilegeRsp.class)
    NSCall<ReportPushPrivilegeRsp> reportPushPrivilege(@WupReq("tReq") ReportPushPrivilegeReq req);

    @WupRsp(keys = "tRsp", classes = ReportForegroundedRsp.class)
    NSCall<ReportForegroundedRsp> reportForegrounded(@WupReq("tReq") ReportForegroundedReq req);

    @WupRsp(keys = "tRsp", classes = ReportBackgroundedRsp.class)
    NSCall<ReportBackgroundedRsp> reportBackgrounded(@WupReq("tReq") ReportBackgroundedReq req);
}
