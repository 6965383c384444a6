/*
 * Holds one push message's display and tracking fields. Gson fills them from a JSON payload, with
 * each field read from the key of the same name, or HuyaPushHelper copies them from a
 * PhonePushNotice. Both paths feed the same object to the app callback.
 */
package com.dallevex.mtp.push;

import com.google.gson.annotations.SerializedName;

public class PushEntity {

    /**
     * A primitive, so a payload without this key leaves it at 0.
     */
    @SerializedName("type")
    private int type;
    /**
     * 通知的标题。
     */
    @SerializedName("title")
    private String title;
    /**
     * 自定义消息的内容，客户端自行维护格式
     */
    @SerializedName("alert")
    private String alert;

    /**
     * 点击通知的后续动作
     */
    @SerializedName("action")
    private String action;

    /**
     * 缩略图URL。
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * 用于统计的消息ID，唯一标识一个消息。
     */
    @SerializedName("traceid")
    private String traceid;

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceid() {
        return traceid;
    }

    public int getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
