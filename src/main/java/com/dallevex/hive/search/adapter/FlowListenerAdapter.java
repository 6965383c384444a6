/*
 * A single callback a flow adapter calls when its data changes.
 */
package com.dallevex.hive.search.adapter;

public abstract class FlowListenerAdapter {

    public abstract void onDataChanged();
}
