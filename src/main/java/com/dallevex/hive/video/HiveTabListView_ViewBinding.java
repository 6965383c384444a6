/*
 * Fills HiveTabListView's recyclerView field from the inflated layout by id and clears it on
 * unbind, which may run only once.
 */
package com.dallevex.hive.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;
import com.dallevex.hive.ui.RecyclerViewAtViewPager2;

public class HiveTabListView_ViewBinding implements Unbinder {
    private HiveTabListView target;

    @UiThread
    public HiveTabListView_ViewBinding(HiveTabListView target, View source) {
        this.target = target;

        // Looks up the view by id, checks that it is a RecyclerViewAtViewPager2, and throws naming
        // the field if either check fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerViewAtViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HiveTabListView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
