/*
 * Binds the activity's five view fields to the views with matching ids under the given source
 * view. unbind nulls those fields again so that the activity holds no view references.
 */
package com.dallevex.hive.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class DebugActivity_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedDeclaration")
    private DebugActivity target;

    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target, View source) {
        this.target = target;

        target.btClose = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'btClose'", Button.class);
        target.cbEnable = Utils.findRequiredViewAsType(source, R.id.enable, "field 'cbEnable'", CheckBox.class);
        target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
        target.etIp =  Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
        target.etPort =  Utils.findRequiredViewAsType(source, R.id.et_port, "field 'etPort'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind call throw instead of running twice.
        DebugActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.btClose = null;
        target.cbEnable = null;
        target.btSave = null;
        target.etIp = null;
        target.etPort = null;
    }
}
