/*
 * Builds the request that unbinds push tokens for a user. It logs the BizUserId fields and each
 * token's type and string in one info line, then wraps the same tid and list in a
 * DelPushTokenBindingReq.
 */
package com.dallevex.mtp.push.wup;

import com.duowan.HYMP.BizUserId;
import com.duowan.HYMP.DelPushTokenBindingReq;
import com.duowan.HYMP.PushToken;
import com.dallevex.mtp.api.MTPApi;

import java.util.ArrayList;

public abstract class DelPushToken {

    public static DelPushTokenBindingReq getDelPushTokenBindingReq(ArrayList<PushToken> vReport, BizUserId tid){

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
        // vReport must be non-null; each entry logs as type:t;token:s| so two tokens give two
        // pipe-terminated segments, and an empty list logs nothing here.
        for (PushToken pushToken : vReport) {
            sbReport.append("type:").append(pushToken.iType).append(";");
            sbReport.append("token:").append(pushToken.sToken).append("|");
        }

        MTPApi.LOGGER.info("DelPushTokenBinding", "tid: (%s); vReport: (%s)",
                sb.toString(), sbReport.toString());


        return new DelPushTokenBindingReq(tid, vReport);
    }


}
