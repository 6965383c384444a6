/*
 * Builds the request that reports push events for a user. It first writes one info log line that
 * flattens the BizUserId fields and each event's push id and type, then wraps the same tid and
 * event list in an AddPushReportEventReq.
 */
package com.dallevex.mtp.push.wup;

import com.duowan.HYMP.AddPushReportEventReq;
import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.PushReportEvent;
import com.dallevex.mtp.api.MTPApi;

import java.util.ArrayList;

public abstract class AddPushReport {

    public static AddPushReportEventReq getAddPushReportEventReq(ArrayList<PushReportEvent> vReport, BizUserId tid) {

        StringBuffer sb;
        StringBuffer sbReport;

        sb = new StringBuffer();
        sb.append("uid:").append(tid.lUid).append(";")
            .append("guid:").append(tid.sGuid).append(";")
            .append("bizId:").append(tid.sBizId).append(";")
            .append("huYaUA:").append(tid.sUA).append(";")
            .append("token.iType:").append(tid.tToken.iType).append(";")
            .append("token.sToken:").append(tid.tToken.sToken);

        sbReport = new StringBuffer();
        // tid, tid.tToken and vReport are all dereferenced, so none may be null; an empty list
        // logs an empty report part and still produces a request.
        for (PushReportEvent pushReportEvent : vReport) {
            sbReport.append("pushId:").append(pushReportEvent.lPushId).append(";");
            sbReport.append("type:").append(pushReportEvent.iType).append("|");
        }

        MTPApi.LOGGER.info("AddPushReportEvent", "tid: (%s); vReport: (%s)",
                sb.toString(), sbReport.toString());

        return new AddPushReportEventReq(tid, vReport);
    }



}
