package com.duowan.kiwi.barrage.render;

import com.duowan.kiwi.barrage.trace.AbsTrace;

/**
 * Sets the speed of a trace whose x and y ranges are already laid out.
 */
public interface IRenderConfig {
    void configure(AbsTrace trace);
}
