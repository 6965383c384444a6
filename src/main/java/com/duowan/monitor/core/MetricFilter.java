package com.duowan.monitor.core;

import com.duowan.monitor.jce.MetricDetail;

/**
 * Sees each metric before it is reported and may change it; true drops it.
 */
public interface MetricFilter {
    boolean filter(MetricDetail metricDetail);
}
