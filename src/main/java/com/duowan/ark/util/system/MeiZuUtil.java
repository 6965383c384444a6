/*
 * Holds a private static map from device model to version string, filled once by the static
 * initializer.
 */
package com.duowan.ark.util.system;

import java.util.HashMap;
import java.util.Map;

public class MeiZuUtil {

    private static Map<String, String> versionMap = new HashMap<String, String>();

    static {
        // Model-version map
        versionMap.put("M351", "4.4.4");
    }

}
