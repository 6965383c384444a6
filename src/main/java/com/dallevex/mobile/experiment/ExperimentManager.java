/*
 * Keeps one experiment holder per monitor key. Each holder turns its current parameter map into a
 * sorted "key.value" string, reports that string to LiveStaticsicsSdk and passes it to a change
 * listener. When a holder is created it installs a metric filter on the matching MonitorSDKCompat
 * instance. That filter tags each metric with the current string under the "oexp" dimension, but
 * only while the string is non-empty. updateParams is the only entry that changes the string, and
 * it does nothing when the new map equals the stored one.
 */
package com.dallevex.mobile.experiment;

import android.text.TextUtils;

import com.duowan.monitor.MonitorSDKCompat;
import com.duowan.monitor.core.MetricFilter;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.MetricDetail;
import com.dallevex.statistics.LiveStaticsicsSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ExperimentManager {

    /**
     * One instance per key; each instance installs its own metric filter, so creating a second one
     * for the same key would replace the first filter.
     */
    private static Map<String, ExperimentManager> instanceCache = new ConcurrentHashMap<>();
    private ExperimentChange changeListener;
    private String experimentKey = "";
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> defaultParams = new HashMap<>();

    public interface ExperimentChange {
        void onExperimentChanged(String key);
    }

    private ExperimentManager(String key) {
        // "default" is matched without case and binds to the SDK's default monitor instance; any
        // other key binds to the instance registered under that name.
        if("default".equalsIgnoreCase(key)) {
            initDefault();
        } else {
            attachMetricFilter(key);
        }
    }

    private static ExperimentManager obtainInstance(String key) {
        // The check and the insert run under one lock, so two threads asking for the same key get
        // the same instance.
        synchronized(instanceCache) {
            if(instanceCache.containsKey(key)) {
                return instanceCache.get(key);
            } else {
                instanceCache.put(key,new ExperimentManager(key));
                return instanceCache.get(key);
            }
        }
    }

    private void notifyChange() {
        this.experimentKey = buildParamString();
        //上报
        reportExperiment();
        //通知外部
        if(changeListener != null) {
            changeListener.onExperimentChanged(experimentKey);
        }
    }

    private String buildParamString() {
        // Returns "" for a null or empty map, which makes the metric filter stop tagging.
        // defaultParams is added after params, so on a shared key its value wins.
        if(params != null && params.size() != 0) {
            TreeMap tree = new TreeMap();
            tree.putAll(params);
            tree.putAll(defaultParams);
            Set keySet = tree.keySet();
            StringBuilder shaSource = new StringBuilder();

            String key;
            // Each pass appends ",key." and the loop update then appends the value. With {b=2,
            // a=1}, TreeMap order gives ",a.1,b.2", and the substring drops the leading comma to
            // give "a.1,b.2".
            for(Iterator li = keySet.iterator(); li.hasNext(); shaSource.append(tree.get(key))) {
                key = (String)li.next();
                shaSource.append(',');
                shaSource.append(key);
                shaSource.append('.');
            }

            if(shaSource.length() > 0) {
                return shaSource.substring(1, shaSource.length());
            }
        }
        return "";
    }

    public static ExperimentManager getDefault() {
        return obtainInstance("default");
    }

    private void initDefault() {
        attachMetricFilter(null);
    }

    private void attachMetricFilter(String key) {
        (key == null ? MonitorSDKCompat.getDefaultInstance() : MonitorSDKCompat.getInstanceByName(key))
                .setFilter(new MetricFilter() {
            @Override
            public boolean filter(MetricDetail metricDetail) {
                // Read on every metric without a lock, so a metric can carry the string from just
                // before or just after an update.
                if(TextUtils.isEmpty(experimentKey)) {
                    return false;
                }
                ArrayList<Dimension> dimensions = metricDetail.getVDimension();
                if(dimensions == null) {
                    dimensions = new ArrayList<>();
                }
                // Adds the dimension to the metric's existing list, or to a new list when it has
                // none, and stores the list back on the metric. Both branches return false.
                dimensions.add(new Dimension("oexp", experimentKey));
                metricDetail.vDimension = dimensions;
                return false;
            }
        });
    }

    private void reportExperiment(){
        LiveStaticsicsSdk.setExperiment(experimentKey);
    }

    public Map<String, String> getExperimentParams() {
        Map<String, String> params = new HashMap<>();
        // Returns a new map on each call holding only the current string, so changes to the
        // returned map do not reach this instance.
        params.put("mExperiment", experimentKey);
        return params;
    }

    public synchronized void updateParams(Map<String, String> params) {
        if(this.experimentKey == null && params == null) {
            return;
        } else if (params!= null && params.equals(this.params)) {
            return;
        }
        // The map is copied, so later edits to the caller's map cannot affect the equality check.
        // Passing null clears the string to "".
        this.params = params == null ? null : new HashMap<>(params);
        notifyChange();
    }

    public void setChangeListener(ExperimentChange listener) {
        this.changeListener = listener;
    }
}
