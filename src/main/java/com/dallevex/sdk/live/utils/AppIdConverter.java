package com.dallevex.sdk.live.utils;

/**
 * Reads an app id given as a string; anything that is not a positive decimal number gives 0.
 */
public class AppIdConverter {

    public static int convert(String appIdStr) {
        try {
            int appId = Integer.parseInt(appIdStr.trim());
            return appId > 0 ? appId : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
