/*
 * Connects a HiveTabGridView to its inflated layout. The constructor looks up the list and back
 * views by id, stores them in the target's fields and routes back-layout clicks to onBackClick;
 * unbind reverses that once.
 */
package com.dallevex.hive.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class HiveTabGridView_ViewBinding implements Unbinder {
    private HiveTabGridView target;

    private View backLayoutView;

    @UiThread
    public HiveTabGridView_ViewBinding(final HiveTabGridView target, View source) {
        this.target = target;

        // The string names the field in the exception thrown if the id is missing from source or
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.recyclerview_back_layout, "field 'backLayout' and method 'onBackClick'");
        target.backLayout = view;
        backLayoutView = view;
        // The debouncing wrapper drops a click that arrives before the previous one has been
        // handled, so one tap leads to one close post.
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HiveTabGridView target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.backLayout = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
    }
}
