/*
 * Reads heap figures from DeviceInfo on each doCollect, with 60000 ms passed to BaseCollector.
 * Each reading derives two whole-number percentages, reports all seven values through MonitorSDK
 * and logs them on one line.
 */
package com.duowan.monitor.collector;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.core.DeviceInfo;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.utility.MonitorLog;
import com.dallevex.mtp.api.MTPApi;

public class MemoryCollector extends BaseCollector {

    public MemoryCollector() {
        // 每分钟更新一次
        super(1000 * 60);
    }

    @Override
    public void doCollect() {
        MonitorLog.log("MemoryCollector", "doCollect");
        long max = DeviceInfo.getInstance().getMaxMemory(); // 最大分配内存
        long allocate = DeviceInfo.getInstance().getAllocatedMemory(); // 已分配内存
        long app = DeviceInfo.getInstance().getAppMemory(); // App内存
        long total = DeviceInfo.getInstance().getTotalMemory(); // 已经分配的总内存
        long free = DeviceInfo.getInstance().getFreeMemory(); //剩余内存
        // Scaling by 10000, rounding and then dividing by 100 in long arithmetic keeps the whole
        // part of ratio × 100; e.g. 0.4567 gives 4567 and then 45.
        long proportion = Math.round(DeviceInfo.getInstance().getMemoryUsageRatio() * 10000.0) / 100; //内存占用率
        // The same scaling applied to allocate / max; e.g. 50 MB of 200 MB gives 0.25, then 2500,
        // then 25. A max of 0 gives Infinity, or NaN when allocate is also 0, which Math.round
        // turns into Long.MAX_VALUE or 0 before the division.
        long proportion_java = Math.round((double) allocate / (double) max * 10000.0) / 100; //JAVA内存占用率

        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.allocate_heap_size", allocate, EUnit.BYTES));
        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.max_heap_size", max, EUnit.BYTES));
        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.app_heap_size", app, EUnit.BYTES));
        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.total_heap_size", total, EUnit.BYTES));
        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.free_heap_size", free, EUnit.BYTES));
        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.memory", proportion, EUnit.PERCENT));
        MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.java_memory", proportion_java, EUnit.PERCENT));
        MTPApi.LOGGER.info("MemoryCollector", "allocate_heap_size: " + allocate
                + " max_heap_size:  " + max
                + " app_heap_size: " + app
                + " total_heap_size: " + total
                + " free_heap_size: " + free
                + " memory: " + proportion
                + " java_memory: " + proportion_java
        );
    }
}
