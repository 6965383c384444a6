package com.synolix.ox.utils;

public class MemoryKV {

    public static void setLaunchAction(String launchAction) {
        Kits.KV.put("launch_action", launchAction);
    }

    public static void setLaunchUrl(String url) {
        Kits.KV.put("launch_url", url);
    }

    public static String getLaunchAction() {
        // "" is passed as the fallback when the action was never set.
        return Kits.KV.getString("launch_action", "");
    }

    public static String getLaunchUrl() {
        return Kits.KV.getString("launch_url", "");
    }

    public static void setPushMsgType(int pushMsgType) {
        Kits.KV.put("pushMsgType", pushMsgType);
    }

    public static void setPushId(long pushId) {
        Kits.KV.put("pushId", pushId);
    }

    public static void setPushMessageUrl(String pushMessageUrl) {
        Kits.KV.put("push_message_url", pushMessageUrl);
    }

    public static String getPushMessageUrl() {
        return Kits.KV.getString("push_message_url", "");
    }

    public static void setNotificationChecked() {
        Kits.KV.put("CHECK_NOTIFICATION", Boolean.TRUE);
    }

    public static boolean isNotificationChecked() {
        boolean result = false;
        // Absent means false.
        if (!Kits.KV.contains("CHECK_NOTIFICATION")) {
            result = false;
        } else {
            // Relies on the stored value being a Boolean, as setNotificationChecked writes.
            result = (Boolean) Kits.KV.get("CHECK_NOTIFICATION");
        }
        return result;
    }
}
