/*
 * Debug screen that edits an enable flag, an ip string and a port number kept in the private
 * "hyHalConfig" preferences. initView loads the saved values into the views and wires the close
 * and save buttons, and save either writes the values or wipes the preferences.
 */
package com.dallevex.hive.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

public class DebugActivity extends OXBaseActivity {
    /**
     * Filled by DebugActivity_ViewBinding from the layout ids, so these fields stay non-private.
     */
    @BindView(R.id.close_btn)
    Button btClose;
    @BindView(R.id.enable)
    CheckBox cbEnable;
    @BindView(R.id.bt_save)
    Button btSave;

    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_port)
    EditText etPort;

    public DebugActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_layout;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onSaveClick(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE);
        if (cbEnable.isChecked()) {
            SharedPreferences.Editor mEditor = sharedPreferences.edit();
            mEditor.putBoolean("enable", true);
            mEditor.putString("ip", etIp.getText().toString());
            // A blank or non-numeric port, e.g. "abc", is stored as 0.
            int port;
            try {
                port = Integer.parseInt(etPort.getText().toString());
            } catch (Exception e) {
                port = 0;
                e.printStackTrace();
            }
            mEditor.putInt("port", port);
            mEditor.apply();
        } else {
            // Unchecking clears the whole file, so the next initView shows the defaults: disabled,
            // an empty ip and a blank port.
            sharedPreferences.edit().clear().apply();
        }

        Kits.ToastUtil.showToast("已保存");
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        SharedPreferences sharedPreferences = getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE);
        boolean enable = sharedPreferences.getBoolean("enable", false);
        cbEnable.setChecked(enable);
        String ip = sharedPreferences.getString("ip", "");
        etIp.setText(ip);
        int port = sharedPreferences.getInt("port", 0);
        // A port of 0 shows as an empty field, which matches how a blank entry is saved.
        etPort.setText(port != 0 ? String.valueOf(port) : "");

        btClose.setOnClickListener(this::onCloseClick);
        btSave.setOnClickListener(this::onSaveClick);
    }
}
