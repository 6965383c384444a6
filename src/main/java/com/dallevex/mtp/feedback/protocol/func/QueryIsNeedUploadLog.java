/*
 * Asks the GM server whether this install must upload logs and, if so, starts an upload for each
 * feedback entry in the reply. The constructor sends user, device and app identity. onResponse
 * passes the reply to uploadLogIfNeed, which either starts UploadLogTask at once or first sends
 * AddDeviceDetails and starts the upload only if that call reports success. Each upload gets the
 * entry's fbId and log begin and end times, plus the reply's max file size. The class is concrete,
 * so it can be created and executed directly.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.AddDeviceDetailsRsp;
import com.dallevex.mtp.feedback.protocol.rsp.IsNeedUploadLogRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;

/**
 * 查询是否需要上传日志
 */
public class QueryIsNeedUploadLog extends FeedbackJsonFunction<IsNeedUploadLogRsp> {

    private static final String TAG = "QueryIsNeedUploadLog";

    /**
     * Passed on to every AddDeviceDetails and UploadLogTask started from a reply, so they use the
     * same stored ids and servers.
     */
    private String mKey;

    public QueryIsNeedUploadLog(String key) {
        super(new HashMap());
        this.mKey = key;
        getParams().put("uid", FeedbackUtils.getUid(mKey));
        getParams().put("gid", FeedbackUtils.getDeviceId(mKey));
        getParams().put("deviceType", FeedbackUtils.getDeviceType(mKey));
        getParams().put("appId", FeedbackUtils.getAppId(mKey));
        getParams().put("appVersion", FeedbackUtils.getVersionName());
        getParams().put("appVersionCode", FeedbackUtils.getVersionCode());
    }

    @Override
    protected String getServerUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(FeedbackUtils.getServerGMUrl(mKey));
        builder.append("/").append("isNeedUploadLog");
        return builder.toString();
    }

    @Override
    public void onError(DataException dataError, boolean isCache) {
        super.onError(dataError, isCache);
        // The parent handler runs first, and then the failure is logged; no upload is attempted.
        MTPApi.LOGGER.error(TAG,  "QueryIsNeedUploadLog onFail msg=" + dataError.toString());
    }

    @Override
    public void onResponse(IsNeedUploadLogRsp rsp, boolean isCache) {
        // isCache is not checked, so any reply delivered here goes on to the upload decision.
        uploadLogIfNeed(rsp);
    }

    @Override
    protected String getFuncPath() {
        return "";
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public boolean shouldDeliverInBackground() {
        return true;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded;";
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    private void uploadLogIfNeed(IsNeedUploadLogRsp rsp) {
        // Both checks must pass; e.g. requireLog true with a null feedback list, or any list with
        // requireLog false, only logs "need not upload".
        if (rsp.getFeedback() != null && rsp.isRequireLog()) {
            for (IsNeedUploadLogRsp.FeedbackData feedbackData : rsp.getFeedback()) {
                MTPApi.LOGGER.info(TAG, "QueryIsNeedUploadLog onSuccess feedbackData : %s", feedbackData);
                //需要补充设备信息时，先补充上传设备信息，成功后再发起上传日志请求
                if (feedbackData.isRequireSupplementary()) {
                    // AddDeviceDetails is abstract, so an anonymous subclass supplies the response
                    // handler that links the details step to the upload.
                    new AddDeviceDetails(mKey, feedbackData.getFbId()) {
                        @Override
                        public void onResponse(AddDeviceDetailsRsp response, boolean isCache) {
                            // The upload waits for this callback, so the server has the device
                            // details before logs are sent for this fbId.
                            if (response.isAddSucceed()) {
                                // The outer class name makes clear that the query's key is used
                                // inside the anonymous subclass; feedbackData and rsp are captured
                                // from the enclosing loop and method.
                                new UploadLogTask(QueryIsNeedUploadLog.this.mKey, feedbackData.getFbId(), feedbackData.getLogBeginTime(), feedbackData.getLogEndTime(),
                                        rsp.getMaxFileSize()).execute();
                            } else {
                                // On refusal only the server's description is logged; this entry
                                // gets no upload, and other entries go on as normal.
                                MTPApi.LOGGER.info(TAG, response.getDescription());
                            }
                        }
                    }.execute();
                } else {
                    // Entries that need no extra details start their upload at once, without
                    // waiting for requests started for earlier entries.
                    new UploadLogTask(mKey, feedbackData.getFbId(), feedbackData.getLogBeginTime(), feedbackData.getLogEndTime(),
                            rsp.getMaxFileSize()).execute();
                }
            }
        } else {
            MTPApi.LOGGER.info(TAG, "QueryIsNeedUploadLog sucess need not upload");
        }
    }
}
