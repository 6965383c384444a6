/*
 * Keeps one cache manager per key, each backed by its own SQLite store, and forwards almost every
 * operation to that store. cacheMetrics writes a batch to disk and also appends it to an in-memory
 * pending list, while removeMetrics takes entries back out of that list. Reads, status updates,
 * deletes, counts and cleanup go to the disk store only. Callers get an instance through
 * getInstance, which creates the manager for a key on first use and returns the same one
 * afterwards.
 */
package com.duowan.monitor.cache;

import android.content.Context;

import com.dallevex.mtp.api.MTPApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理中心
 *
 */
public class MetricCacheManager implements ICacheManager {
    /**
     * 正在处理缓存，如果要加进来时加上锁
     */
    private final LinkedList<MetricData> pendingMetrics;

    /**
     * 磁盘缓存
     */
    private IDiskCacheManager diskCache;
    /**
     * mKey,对应的缓存处理实例
     */
    private static Map<String, MetricCacheManager> instances = new ConcurrentHashMap<>();

    public MetricCacheManager(Context context, String mKey) {
        pendingMetrics = new LinkedList<>();
        diskCache = new MetricDetailDBManager(context, mKey);
        MTPApi.LOGGER.error("MetricCacheManager", "KEY: " + mKey);
    }


    /**
     * Check and insert run under the map's lock, so two threads asking for a new key at once get
     * the same manager rather than two managers over the same database.
     */
    private static MetricCacheManager getOrCreate(String mKey, Context context) {
        synchronized (instances) {
            if (!instances.containsKey(mKey)) {
                instances.put(mKey, new MetricCacheManager(context, mKey));
            }
            return instances.get(mKey);
        }
    }

    public static MetricCacheManager getInstance(String key, Context context) {
        return getOrCreate(key, context);
    }


    /**
     * Always returns true, because the disk store's save reports nothing back and only logs when
     * writing is disabled or an insert fails.
     */
    @Override
    public synchronized boolean cacheMetrics(List<MetricData> metricList) {
        // 写入磁盘缓存
        diskCache.saveMetricList(metricList);
        // 同时添加到待处理列表中
        synchronized (pendingMetrics) {
            pendingMetrics.addAll(metricList);
        }
        return true;
    }

    @Override
    public void setValidTime(long validTime) {
        diskCache.setValidTime(validTime);
    }


    @Override
    public synchronized boolean updateSendStatus(Object[] uuids, boolean success) {
        return diskCache.updateSendStatus(uuids, success);
    }


    @Override
    public synchronized Collection<MetricData> getMetricList(int count, long createTime) {
        return diskCache.getMetricList(count, createTime);
    }

    @Override
    public synchronized void setWriteEnabled(boolean enabled) {
        diskCache.setWriteEnabled(enabled);
    }

    @Override
    public synchronized void cleanExpiredData() {
        diskCache.cleanExpiredData();
    }

    @Override
    public void cleanOverSizeData() {
        diskCache.cleanOverSizeData();
    }

    @Override
    public long getCount() {
        return diskCache.getCount();
    }

    @Override
    public synchronized boolean deleteMetrics(Object[] uuids) {
        return diskCache.deleteMetrics(uuids);
    }

    @Override
    public synchronized boolean removeMetrics(ArrayList<MetricData> metricList) {
        // Removal matches by MetricData.equals, so only entries with the same uuid and content
        // bytes leave the pending list; a null or empty list returns false without taking the
        // lock.
        if (metricList != null && metricList.size() > 0) {
            synchronized (pendingMetrics) {
                pendingMetrics.removeAll(metricList);
            }
            return true;
        }

        return false;
    }
}
