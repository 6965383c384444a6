package com.duowan.monitor.core;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.collector.AppExitCollector;
import com.duowan.monitor.collector.FpsCollector;
import com.duowan.monitor.collector.MemoryCollector;
import com.duowan.monitor.jce.MetricDetail;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One monitor instance: the writer that sends its metrics and the collectors, each started with
 * it and handed its module's part of the monitor config ("report", "memory", "fps", "appexit"),
 * which SreConfigLoader takes from the dynamic config of the monitor's app id.
 */
public class Monitor {
    private final Map<String, OnStatusChangeListener> modules =
            new LinkedHashMap<String, OnStatusChangeListener>();
    private final WupWriter writer;
    private final String configId;

    public Monitor(MonitorSDK.MonitorConfig config, String name) {
        writer = new WupWriter(config, name);
        configId = config.appId;
        modules.put("report", writer);
        modules.put("memory", new MemoryCollector());
        modules.put("fps", new FpsCollector());
        modules.put("appexit", new AppExitCollector(config.context));
    }

    public void start() {
        for (OnStatusChangeListener module : modules.values()) {
            module.onStart();
        }
        SreConfigLoader loader = new SreConfigLoader(this, configId);
        onSreConfigResult(loader.getConfigJson());
        loader.requestConfig();
    }

    public void report(MetricDetail detail) {
        writer.write(detail);
    }

    public void onSreConfigResult(JSONObject config) {
        if (config == null) {
            return;
        }
        for (Map.Entry<String, OnStatusChangeListener> module : modules.entrySet()) {
            module.getValue().onStatusChanged(config.optJSONObject(module.getKey()));
        }
    }
}
