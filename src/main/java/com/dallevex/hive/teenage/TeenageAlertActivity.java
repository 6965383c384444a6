/*
 * Full-screen teenage-mode notice with two variants, chosen by the boolean "forbidtime" extra: the
 * forbidden-hours notice and the daily-limit notice. initView and the confirm click read the flag,
 * so both rely on handleIntentData having already stored it. Confirm leads to
 * TeenageCloseActivity, in close mode for forbidden hours and in check mode for the daily limit.
 * The screen finishes only on an event-bus message saying teenage mode is off or, in the
 * daily-limit variant, that a password check passed.
 */
package com.dallevex.hive.teenage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TeenageAlertActivity extends OXBaseActivity {

    public static void launchForbidden(Context context) {
        Intent intent = new Intent(context, TeenageAlertActivity.class);
        intent.putExtra("forbidtime", true);
        // An Application context has no task to join, so Android requires NEW_TASK there or
        // startActivity throws; Activity callers keep the default task.
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchAllowed(Context context) {
        Intent intent = new Intent(context, TeenageAlertActivity.class);
        intent.putExtra("forbidtime", false);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.confirm_tv)
    TextView mTvConfirm;
    private boolean forbidTime;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        // If the extra is missing, the flag defaults to false, so a plain launch shows the
        // daily-limit variant.
        forbidTime = intent.getBooleanExtra("forbidtime", false);
    }

    public boolean getForbidTime() {
        return forbidTime;
    }

    @Override
    public void initView(View view) {
        if (forbidTime) {
            mTvTitle.setText("青少年模式已开启");
            mTvDesc.setText("22:00—06:00为禁止使用时间, 请合理分配时间");
            mTvConfirm.setText("关闭青少年模式");
        }
        else {
            mTvTitle.setText("今日使用时间已累计达到40分钟");
            mTvDesc.setText("青少年模式已开启，输入监护密码才能继续使用");
            mTvConfirm.setText("输入监护密码");
        }
    }

    @OnClick(R.id.confirm_tv)
    void onClickConfirm(View v) {
        // In forbidden hours the only way out is closing teenage mode. Under the daily limit the
        // password is only checked, and the TEENAGE_CHECK_PASSED event then finishes this screen.
        if (forbidTime) {
            OXBaseActivity.launchActivity(this, TeenageCloseActivity.class);
        }
        else {
            TeenageCloseActivity.launchCheckMode(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setTranslucentStatusBar(this);
    }

    @Override
    protected boolean isFinishOnBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_alert;
    }

    // Leaves when teenage mode is turned off, or when the password check passed outside the forbidden hours
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent e) {
        if (e.getId() == EventConstant.TEENAGE_MODE_CHANGED) {
            // The payload for this id must be a non-null Boolean; true means the mode was turned
            // on, and the screen stays open.
            if(!(boolean) e.getData()){
                finish();
            }
        }
        else if (e.getId() == EventConstant.TEENAGE_CHECK_PASSED) {
            if(!forbidTime){
                finish();
            }
        }
    }


}
