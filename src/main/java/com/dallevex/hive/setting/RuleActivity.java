/*
 * Shows a rule page whose title and body come from the "title" and "tips" intent extras set by
 * PrivacyActivity.openRule; tapping the exit view finishes the activity.
 */
package com.dallevex.hive.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.R;

public class RuleActivity extends OXBaseActivity {

    @BindView(R.id.rule_title)
    AppCompatTextView titleTv;
    @BindView(R.id.rule_tips)
    AppCompatTextView tipsTv;

    private void onExitClick(View view) {
        finish();
    }

    @Override
    public void initView(View rootView) {
        // Exit only finishes this activity, which returns the user to the screen that started it.
        findViewById(R.id.setting_exit).setOnClickListener(v -> onExitClick(v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);

        // The extras are read after super.onCreate, so titleTv and tipsTv must already be bound by
        // then. A missing extra yields null, which TextView shows as empty text.
        if(getIntent() != null){
            String title = getIntent().getStringExtra("title");
            String tips = getIntent().getStringExtra("tips");
            titleTv.setText(title);
            tipsTv.setText(tips);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }
}
