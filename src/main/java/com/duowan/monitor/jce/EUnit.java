package com.duowan.monitor.jce;

/**
 * The unit of a metric's value.
 */
public enum EUnit {
    BYTES,
    COUNT_PER_SECOND,
    PERCENT
}
