/*
 * Adds label hooks on top of the template adapter for selection changes, clicks, long clicks and
 * recycling, all empty by default, so subclasses override only what they need.
 */
package com.dallevex.hive.search.adapter;

import android.view.View;

import java.util.List;

public abstract class LabelFlowAdapter<T> extends TemplateAdapter<T> {
    public LabelFlowAdapter(int layoutId, List<T> items) {
        super(layoutId, items);
    }

    public void onSelectionChanged(List<Integer> list, int position) {}

    public void onLabelClick(View view, View label) {}

    public void onLabelRecycled(View label) {}

    public void onLabelLongClick(View label) {}
}
