/*
 * Submits one feedback entry as a form-encoded POST to the addFeedBack path of the key's GM
 * server. The caller's parameters are extended with user and device ids, a device description,
 * device type, app id and the app's version name and code. It is abstract, so a subclass handles
 * the AddFeedBackRsp.
 */
package com.dallevex.mtp.feedback.protocol.func;

import android.os.Build;

import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.AddFeedBackRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class AddFeedBack extends FeedbackJsonFunction<AddFeedBackRsp> {

    private static final String TAG = "AddFeedBack";

    /**
     * Looks up the ids and server address in FeedbackUtils; getServerUrl reads it again when the
     * request is sent.
     */
    private String mKey;

    public AddFeedBack(String key, Map<String, String> params) {
        // A null params becomes an empty map, so the entries added below always have a map to go
        // into.
        super(params != null ? params : new HashMap<>());
        this.mKey = key;
        getParams().put("uid", FeedbackUtils.getUid(mKey));
        getParams().put("gid", FeedbackUtils.getDeviceId(mKey));
        // Same "brand model/release" format as AddDeviceDetails, e.g. X, Y and 13 give "X Y/13".
        getParams().put("device", Build.BRAND + " " + Build.MODEL + "/" + Build.VERSION.RELEASE);
        getParams().put("deviceType", FeedbackUtils.getDeviceType(mKey));
        getParams().put("appId", FeedbackUtils.getAppId(mKey));
        getParams().put("appVersion", FeedbackUtils.getVersionName());
        // Version name and code are read without the key, so they do not depend on which key is
        // used.
        getParams().put("appVersionCode", FeedbackUtils.getVersionCode());

    }

    @Override
    protected String getServerUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(FeedbackUtils.getServerGMUrl(mKey));
        // Example: a GM base of B gives B/addFeedBack.
        builder.append("/").append("addFeedBack");
        return builder.toString();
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
}
