package com.dallevex.hybrid.webview.report.performance;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's window.performance as the page sends it; its timing marks are what gets reported.
 */
public class Performance {
    public Map<String, Long> timing = new HashMap<>();

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        if (timing != null) {
            for (Map.Entry<String, Long> mark : timing.entrySet()) {
                map.put(mark.getKey(), String.valueOf(mark.getValue()));
            }
        }
        return map;
    }

    @Override
    public String toString() {
        return "Performance" + timing;
    }
}
