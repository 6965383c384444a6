/*
 * Connects FragmentLiveList's list and refresh-layout fields to their views in the inflated layout
 * by id, and clears them again on unbind. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, and the text names the field in that message.
 */
package com.dallevex.hive.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class FragmentLiveList_ViewBinding
        implements Unbinder
{
    private FragmentLiveList target;

    @UiThread
    public FragmentLiveList_ViewBinding(final FragmentLiveList target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final FragmentLiveList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind finds null and throws.
        this.target = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
