/*
 * Two shared observable values: network availability, which starts as false, and network type,
 * which starts as an empty string.
 */
package com.duowan.ark.def;

import com.duowan.ark.bind.DependencyProperty;

/**
 * App-wide values that observers can follow.
 */
public class Properties {
    public static final DependencyProperty<Boolean> networkAvailable = new DependencyProperty<>(false);
    public static final DependencyProperty<String> networkType = new DependencyProperty<>("");
}
