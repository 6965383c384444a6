/*
 * Keeps a bounded queue of recent traces in one shared instance. add appends at the tail. Once the
 * queue exceeds BarrageConfig.maxCacheSize, add first drops half that limit from the head, oldest
 * first. setEnabled(false) turns add into a no-op without clearing what is already held.
 */
package com.duowan.kiwi.barrage.cache;

import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.config.BarrageContext;
import com.duowan.kiwi.barrage.trace.AbsTrace;
import com.dallevex.mtp.utils.DensityUtil;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 弹幕缓存.保存最近一段时间的弹幕
 *
 */
public class BarrageCache {

    private static final BarrageCache instance = new BarrageCache();
    private final Deque<AbsTrace> traces = new LinkedList<>();
    /**
     * Computed once at class initialization from BarrageContext.context; later changes to that
     * context do not affect these values.
     */
    private static final float minHeightPx = DensityUtil.dip2px(BarrageContext.context, 22.0F);
    private static final float maxHeightPx = DensityUtil.dip2px(BarrageContext.context, 40.0F);
    private boolean enabled = true;

    public static BarrageCache getInstance() {
        return instance;
    }

    public synchronized void add(AbsTrace item) {
        if (!enabled) {
            return;
        }
        // 如果超过设置的缓存上限 batchPop一批出来
        int currentSize = traces.size();
        // With maxCacheSize 100, adding to a 101-entry queue drops 50, leaving 52 after the offer.
        if (currentSize > BarrageConfig.maxCacheSize) {
            for (int i = 0, popSize = BarrageConfig.maxCacheSize / 2; i < popSize; i++) {
                traces.pollFirst();
            }
        }
        traces.offer(item);
    }

    public synchronized void clear() {
        traces.clear();
    }

     //弹幕上报模型
    public static class BarrageReportItem {
    }

    public void setEnabled(boolean open) {
        enabled = open;
    }
}
