/*
 * Asks the analyze server what range of logs to upload for one feedback entry. It posts only fbId,
 * form-encoded, to the getRemoteFileRange path and reads the reply as a LogUploadRangeRsp. Unlike
 * the other requests here it uses the key's analyze server address, not the GM one. It is
 * abstract, so a subclass handles the response.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.LogUploadRangeRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;

public abstract class GetUploadLogRange extends FeedbackJsonFunction<LogUploadRangeRsp> {

    private static final String TAG = "GetUploadLogRange";

    /**
     * Used only to look up the analyze server address when the URL is built.
     */
    private String mKey;

    public GetUploadLogRange(String key, String fbId) {
        super(new HashMap());
        this.mKey = key;
        // Sends no user, device or app fields, only the feedback id.
        getParams().put("fbId", fbId);
    }
    @Override
    protected String getServerUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(FeedbackUtils.getServerAnalyzeUrl(mKey));
        // Example: an analyze base of A gives A/getRemoteFileRange.
        builder.append("/").append("getRemoteFileRange");
        return builder.toString();
    }

    /**
     * Gives the Class string, e.g. "class com.dallevex.mtp.feedback.protocol.func.GetUploadLogRange",
     * the same for every instance.
     */
    @Override
    public String toString() {
        return GetUploadLogRange.class.toString();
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
        // Form encoding fits the single string parameter.
        return "application/x-www-form-urlencoded;";
    }

    @Override
    public String getCacheKey() {
        return null;
    }

}
