/*
 * Holds one named monitor behind the compat API and routes every report into it. reportMetric
 * turns a Metric into a MetricDetail and passes it to reportMetricDetail, which runs the filter
 * first and then either hands the detail to the Monitor or, before init, queues it in early. init
 * builds and starts the Monitor once and replays the queue in arrival order. init and the queue
 * check share this object's lock, so a detail either lands in early before the replay or goes
 * straight to the monitor.
 */
package com.duowan.monitor;

import com.duowan.monitor.core.MetricFilter;
import com.duowan.monitor.core.Monitor;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.utility.MonitorLog;

import java.util.ArrayList;

/**
 * A named monitor. Metrics reported before init are held and handed on when it runs; the filter
 * sees each metric first and may drop it.
 */
class MonitorSDKCompatImpl extends MonitorSDKCompat {
    private String name;
    /**
     * Volatile so that a setFilter on one thread takes effect for reports on other threads without
     * taking the lock.
     */
    private volatile MetricFilter filter;
    private Monitor monitor;
    private final ArrayList<MetricDetail> early = new ArrayList<MetricDetail>();

    void setName(String name) {
        this.name = name;
    }

    @Override
    public synchronized void init(MonitorSDK.MonitorConfig aConfig, String aName) {
        if (monitor != null) {
            // A second init keeps the first monitor, and the config and name it was given are
            // ignored.
            MonitorLog.log("MonitorSDK", name + " already initialized");
            return;
        }
        monitor = new Monitor(aConfig, aName);
        monitor.start();
        for (MetricDetail detail : early) {
            monitor.report(detail);
        }
        early.clear();
    }

    @Override
    public void setFilter(MetricFilter filter) {
        this.filter = filter;
    }

    @Override
    public Metric createMetric(String name, double value, EUnit unit) {
        Metric metric = new Metric();
        metric.sMetricName = name;
        metric.fValue = value;
        // Stored as the ordinal; reportMetric maps it back through EUnit.values(), so PERCENT is
        // stored as 2 and reported as the dimension unit=PERCENT.
        metric.eUnit = unit.ordinal();
        metric.iTS = System.currentTimeMillis();
        return metric;
    }

    /**
     * Reported as a metric detail with the value under "value" and the unit as a dimension.
     */
    @Override
    public void reportMetric(Metric aMetric) {
        ArrayList<Dimension> dimensions = new ArrayList<Dimension>();
        dimensions.add(new Dimension("unit", EUnit.values()[aMetric.eUnit].name()));
        ArrayList<Field> fields = new ArrayList<Field>();
        fields.add(new Field("value", aMetric.fValue));
        reportMetricDetail(new MetricDetail(aMetric.sMetricName, aMetric.iTS, dimensions, fields,
                new ArrayList<Dimension>()));
    }

    @Override
    public void reportMetricDetail(MetricDetail aMetricDetail) {
        // Read once, so a concurrent setFilter cannot swap the filter between the null check and
        // the call.
        MetricFilter metricFilter = filter;
        if (metricFilter != null && metricFilter.filter(aMetricDetail)) {
            return;
        }
        synchronized (this) {
            if (monitor == null) {
                early.add(aMetricDetail);
                return;
            }
        }
        monitor.report(aMetricDetail);
    }
}
