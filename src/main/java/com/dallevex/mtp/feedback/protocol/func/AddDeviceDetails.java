/*
 * Sends this device's description and the device and user ids stored under the given key, tagged
 * with a feedback id, as a form-encoded POST to the addDeviceDetails path of that key's GM server.
 * The constructor fills the parameter map, and getServerUrl builds the address from the key when
 * the request is sent. Failures go to the parent handler first and are then logged. The class is
 * abstract, so it is used through a subclass; QueryIsNeedUploadLog subclasses it to start a log
 * upload once the details are accepted.
 */
package com.dallevex.mtp.feedback.protocol.func;

import android.os.Build;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.feedback.http.FeedbackJsonFunction;
import com.dallevex.mtp.feedback.protocol.rsp.AddDeviceDetailsRsp;
import com.dallevex.mtp.feedback.utils.FeedbackUtils;

import java.util.HashMap;

/*
补充上传设备信息
 */
public abstract class AddDeviceDetails extends FeedbackJsonFunction<AddDeviceDetailsRsp> {

    private static final String TAG = "AddDeviceDetails";
    /**
     * Selects which stored ids and server address FeedbackUtils returns; it is kept because
     * getServerUrl needs it after construction.
     */
    private String mKey;

    public AddDeviceDetails(String key, String fbId) {
        super(new HashMap());
        this.mKey = key;
        getParams().put("fbId", fbId);
        getParams().put("gid", FeedbackUtils.getDeviceId(mKey));
        getParams().put("uid", FeedbackUtils.getUid(mKey));
        // Brand, model and OS release in one string, e.g. brand X, model Y and release 13 give "X
        // Y/13".
        getParams().put("device", Build.BRAND + " " + Build.MODEL + "/" + Build.VERSION.RELEASE);
    }

    @Override
    protected String getServerUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(FeedbackUtils.getServerGMUrl(mKey));
        // Example: a GM base of B gives the address B/addDeviceDetails.
        builder.append("/").append("addDeviceDetails");
        return builder.toString();
    }

    @Override
    public void onError(DataException dataError, boolean isCache) {
        // The parent's error handling runs before the log line, so logging adds to that handling
        // and does not replace it.
        super.onError(dataError, isCache);
        MTPApi.LOGGER.error(TAG,  "AddDeviceDetails onFail msg=" + dataError.toString());
    }

    @Override
    public String getCgi() {
        return null;
    }

    @Override
    protected String getFuncPath() {
        // The full address comes from getServerUrl, so this path part is empty.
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
        // Form encoding fits the flat string parameters set in the constructor.
        return "application/x-www-form-urlencoded;";
    }


    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return null;
    }
}
