/*
 * Notification settings screen. initView wires a toggle for live-start push alerts, a button that
 * opens the system notification settings, and a tip link that opens the follow list after a login
 * check. initData fetches the current push setting and sets the toggle, and onResume shows or
 * hides a notice depending on whether notifications are enabled. The applyingServerState flag is
 * shared by initData's response and the toggle listener, so that loading the server value is not
 * sent back to the server as an update.
 */
package com.dallevex.hive.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetLivePushConfRsp;
import com.duowan.huyahive.UpdateLivePushConfRsp;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.PresentHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.MyFollowListActivity;
import com.dallevex.user.LoginHelper;

import java.util.HashMap;
import java.util.Map;

public class NewsActivity extends OXBaseActivity {

    private AppCompatToggleButton subscribeToggle;

    /**
     * True only while the server's value is being applied to the toggle; the listener returns
     * early for that whole window.
     */
    private boolean applyingServerState;

    @Override
    public void initView(View rootView) {

        super.initView(rootView);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);
        subscribeToggle = (AppCompatToggleButton) findViewById(R.id.subscribe_toggle_button);
        // Changes made by setChecked in initData while loading the server value are ignored here.
        subscribeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (applyingServerState) {
                    return;
                }
                // Sends 1 when checked and 0 when unchecked. A success response is ignored and an
                // error shows the server message as a toast. The toggle is not reverted on
                // failure, so it can differ from the server until the next fetch.
                HiveApi.updateLivePushConf(isChecked ? 1 : 0).subscribe(new ArkObserver<UpdateLivePushConfRsp>() {
                    @Override
                    public void onResultError(int i, String s) {
                        super.onResultError(i, s);
                        Kits.ToastUtil.showToast(s);
                    }

                    @Override
                    public void onResult(UpdateLivePushConfRsp updateLivePushConfRsp) {
                    }
                });

                // The report is sent right after the request is subscribed, without waiting for
                // its result; its status "1" or "0" matches the value that was sent.
                Map<String, String> map = new HashMap<>();
                map.put("status", isChecked ? "1" : "0");
                ReportUtil.reportWithProps("click/startlive_notice_option", "点击订阅直播提醒选项", "消息提醒页", "订阅开播提醒",
                        map);
            }
        });
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kits.OXNotification.openNotificationSettings(NewsActivity.this);

                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                ReportUtil.reportWithProps("click/message_notice_tips", "点击消息通知提示去开启按钮", "消息提醒页", "消息通知提示",
                        map);
            }
        });
        AppCompatTextView subscribeTips = (AppCompatTextView) findViewById(R.id.subscribe_text_tips);
        // The HTML markup gives the two parts of this one text view different colours.
        subscribeTips.setText(Html.fromHtml("<font color='#999999'>订阅列表中可单独设置提醒名单</font> <font color='#0F3C80'>去设置</font>"));
        subscribeTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow list opens only through LoginHelper.checkLogin, and the current user
                // is read inside the Runnable, after the login check has passed.
                LoginHelper.checkLogin(NewsActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        UserBean user = RouteServiceManager.getUserService().getCurrentUser();
                        MyFollowListActivity.launch(NewsActivity.this, user.getUserId(), user.getUserName(), 0);
                    }
                }, null, 9);
                ReportUtil.report("click/startlive_notice_setting", "点击订阅直播提醒名单设置", "消息提醒页", "订阅开播提醒");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the notice disappears when the user enables notifications
        // in system settings and comes back.
        if (Kits.OXNotification.checkNotificationEnabled(this, false, null)) {
            findViewById(R.id.layout_news).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_news).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PresentHelper.onPresentCreate(this, savedInstanceState);
        HiveApi.getLivePushConf()
                .subscribe(new ArkObserver<GetLivePushConfRsp>() {
                    @Override
                    public void onResultError(int i, String s) {
                        super.onResultError(i, s);
                        Kits.ToastUtil.showToast(s);
                    }

                    @Override
                    public void onResult(GetLivePushConfRsp getLivePushConfRsp) {
                        // The flag stays set around setChecked so the listener does not echo the
                        // loaded value back as an update. For example, a switchStatus of 1 checks
                        // the toggle without sending a request. Any nonzero switchStatus counts as
                        // on.
                        applyingServerState = true;
                        subscribeToggle.setChecked(getLivePushConfRsp.switchStatus != 0);
                        applyingServerState = false;
                    }
                });
    }

    @Override
    protected String getMiddleTitle() {
        return "消息提醒";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }
}
