/*
 * Narrows RecyclerView.Adapter to OXBaseViewHolder and makes the overload with payloads the single
 * place where binding happens.
 */
package com.synolix.ox.ui.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class OXBaseAdapter<H extends OXBaseViewHolder>
        extends RecyclerView.Adapter<H> {

    @Override
    public abstract H onCreateViewHolder(@NonNull ViewGroup parent, int viewType);


    @Override
    public abstract void onBindViewHolder(@NonNull H holder, int position,
                                          List<Object> payloads);

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        // A full bind passes null payloads rather than an empty list, so implementations must
        // accept null.
        onBindViewHolder(holder, position, null);
    }

}
