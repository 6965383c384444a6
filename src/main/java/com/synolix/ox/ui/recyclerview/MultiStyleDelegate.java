/*
 * Base for one row style in the delegate-driven adapter. It claims the positions whose wrapper
 * type equals its viewType, and it sends creation and binding into two abstract hooks typed to
 * OXBaseViewHolder. viewType stays 0 until setViewType is called, so it must be set before the
 * manager queries it.
 */
package com.synolix.ox.ui.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.synolix.ox.model.DataWrapper;

import java.util.List;

public abstract class MultiStyleDelegate<T extends List<DataWrapper>> extends AdapterDelegate<T> {

    protected int viewType;

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Final so that subclasses cannot skip createItemHolder, which is what keeps the cast in
        // onBindViewHolder valid.
        return createItemHolder(parent);
    }

    @Override
    protected boolean isForViewType(@NonNull T items, int position) {
        // Compares the wrapper's type field with the assigned number; a null entry at the position
        // would throw here.
        return items.get(position).type == viewType;
    }

    @Override
    protected final void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder,
                                  @NonNull List<Object> payloads) {
        // The cast holds because onCreateViewHolder builds every holder through createItemHolder.
        bindItem(items, position, (OXBaseViewHolder) holder, payloads);
    }

    protected abstract void bindItem(@NonNull T items, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads);

    protected abstract OXBaseViewHolder createItemHolder(ViewGroup parent);


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
