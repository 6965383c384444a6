/*
 * Binds HiveLiveActivity's rootView field to the ConstraintLayout with id R.id.root, and clears it
 * on unbind. unbind may run only once: the stored target is set to null, so a second call throws
 * IllegalStateException.
 */
package com.dallevex.hive.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class HiveLiveActivity_ViewBinding implements Unbinder {
    private HiveLiveActivity target;

    @UiThread
    public HiveLiveActivity_ViewBinding(HiveLiveActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HiveLiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
