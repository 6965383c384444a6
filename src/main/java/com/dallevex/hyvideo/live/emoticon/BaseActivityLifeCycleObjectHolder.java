/*
 * Holds static maps that link monitored activities to lists of integer IDs and IDs to objects,
 * plus an atomic ID counter starting at 0. The private constructor keeps the class from being
 * instantiated.
 */
package com.dallevex.hyvideo.live.emoticon;

import com.synolix.ox.ui.OXMonitoredActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivityLifeCycleObjectHolder {
    private static Map<OXMonitoredActivity, List<Integer>> activityObjectIds = new HashMap<>();
    private static Map<Integer, Object> objectsById = new HashMap<>();
    private static AtomicInteger idGenerator = new AtomicInteger(0);

    private BaseActivityLifeCycleObjectHolder() {
    }
}
