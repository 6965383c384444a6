/*
 * Supplies the row for items that no registered delegate claims: it builds an empty FrameLayout
 * and binds nothing, so an unmatched entry takes a row with no content.
 */
package com.synolix.ox.ui.recyclerview;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.synolix.ox.model.DataWrapper;

import java.util.List;

public class FallbackDelegate<T extends List<DataWrapper>> extends MultiStyleDelegate<T> {

    @Override
    protected void bindItem(@NonNull T items, int position, @NonNull OXBaseViewHolder holder,
                            @NonNull List<Object> payloads) {
    }

    @Override
    protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
        // The holder wraps a bare FrameLayout made from the parent's context, with no children and
        // no layout params.
        return new OXBaseViewHolder(new FrameLayout(parent.getContext()));
    }

}
