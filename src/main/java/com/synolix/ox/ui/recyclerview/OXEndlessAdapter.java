/*
 * Reports zero items, so RecyclerView has no position to create or bind. Creation here returns
 * null and binding does nothing.
 */
package com.synolix.ox.ui.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public class OXEndlessAdapter<D, H extends OXBaseViewHolder> extends OXBaseAdapter<H> {


    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position, List<Object> payloads) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
