/*
 * Base adapter for a flow-style layout that holds a layout id and a list of items, with an
 * abstract per-item bind step and click, long-click and selection hooks that do nothing unless
 * overridden. notifyDataChanged tells one registered FlowListenerAdapter that the data changed.
 */
package com.dallevex.hive.search.adapter;

import android.view.View;

import java.util.List;

public abstract class BaseFlowAdapter<T> {

    private int            layoutId;
    private List<T>        items;
    public FlowListenerAdapter listener;

    public BaseFlowAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null list counts as zero items, so callers get a size without checking for null.
        return items == null ? 0 : items.size();
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract void bindView(View holder, T data, int position);

    public void onItemClick(View v, T data, int position) {
    }

    public boolean onItemLongClick(View v, int position) {
        return true;
    }

    public void onItemSelectChanged(View v, boolean isSelect) {
    }

    public void notifyDataChanged() {
        // With no listener set this does nothing, and only the most recently set listener is told.
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    public void setListener(FlowListenerAdapter listener) {
        this.listener = listener;
    }
}
