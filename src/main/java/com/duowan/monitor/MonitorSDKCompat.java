/*
 * Keeps one lazily created instance per name in a static map, each built as a MonitorSDKCompatImpl
 * and given its name. The base methods here do nothing or return null, so what a call does depends
 * on whether that class overrides them.
 */
package com.duowan.monitor;

import com.duowan.monitor.core.MetricFilter;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MonitorSDKCompat {


    public synchronized void init(MonitorSDK.MonitorConfig aConfig, String aName) {
    }

    public static MonitorSDKCompat getDefaultInstance() {
        return getInstance("default");
    }

    /**
     * metric report filter
     */
    public void setFilter(MetricFilter filter) {

    }

    /**
     * Shared by all names; although it is a ConcurrentHashMap, getInstance still locks it for its
     * check-then-put.
     */
    private static Map<String, MonitorSDKCompat> instances =
            new ConcurrentHashMap<String, MonitorSDKCompat>();

    public static MonitorSDKCompat getInstanceByName(String aName) {
        return getInstance(aName);
    }

    public Metric createMetric(String name, double value, EUnit unit) {
        return null;
    }


    public Metric createNamedMetric(String metricName, String name, double value, EUnit unit) {
        return null;
    }


    /**
     * The lock makes the check and the put one step, so two threads asking for a new name get the
     * same instance, and later calls with that name return it.
     */
    private static MonitorSDKCompat getInstance(String aName) {
        synchronized (instances) {
            if (!instances.containsKey(aName)) {
                MonitorSDKCompatImpl instance;
                instance = new MonitorSDKCompatImpl();

                instance.setName(aName);
                instances.put(aName, instance);
            }
            return instances.get(aName);
        }
    }

    public MetricDetail getMetricDetail(String key) {
        return null;
    }

    public void reportMetric(Metric aMetric) {
    }


    public void reportMetricDetail(MetricDetail aMetricDetail) {
    }



}
