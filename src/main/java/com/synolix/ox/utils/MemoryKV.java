/*
 * Named accessors over Kits.KV for launch and push data. Each method stores or reads one fixed
 * key, and the string getters pass an empty string as the default. Push type and id have setters
 * only here.
 */
package com.synolix.ox.utils;

public class MemoryKV {

    public static void setPendingAction(String launchAction) {
        Kits.KV.put("launch_action", launchAction);
    }

    public static void setPendingUrl(String url) {
        Kits.KV.put("launch_url", url);
    }

    public static String getPendingAction() {
        return Kits.KV.getString("launch_action", "");
    }

    public static String getPendingUrl() {
        return Kits.KV.getString("launch_url", "");
    }

    public static void setPushMsgType(int pushMsgType) {
        Kits.KV.put("pushMsgType", pushMsgType);
    }

    public static void setPushId(long pushId) {
        Kits.KV.put("pushId", pushId);
    }

    public static void setPendingHUrl(String pushMessageUrl) {
        Kits.KV.put("push_message_url", pushMessageUrl);
    }

    public static String getPendingHUrl() {
        return Kits.KV.getString("push_message_url", "");
    }

    /**
     * Shares the CHECK_NOTIFICATION key with isNotificationGuideShown, which reads it back.
     */
    public static void setNotificationChecked() {
        Kits.KV.put("CHECK_NOTIFICATION", Boolean.TRUE);
    }

    public static boolean isNotificationGuideShown() {
        boolean result = false;
        if (!Kits.KV.containsKey("CHECK_NOTIFICATION")) {
            result = false;
        } else {
            // The stored object is cast to Boolean and unboxed; setNotificationChecked stores
            // Boolean.TRUE under this key.
            result = (Boolean) Kits.KV.getObject("CHECK_NOTIFICATION");
        }
        return result;
    }
}
