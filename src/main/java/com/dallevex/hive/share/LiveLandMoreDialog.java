/*
 * Overflow dialog drawn without a mask, with four tap targets that each close it. Two of them only
 * show a toast. Report runs the optional callback and then posts LIVE_REPORT_CLICK on the bus with
 * no payload. Tapping the main container only dismisses.
 */
package com.dallevex.hive.share;

import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;

public class LiveLandMoreDialog extends FragmentDialog {
    /**
     * Optional; set it before the report target is tapped, or the report only posts the bus event.
     */
    private ACallback callback;

    public void setCallback(ACallback callback){
        this.callback = callback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live_land_more_dialog;
    }

    @Override
    protected boolean shouldShowMask() {
        return false;
    }

    @OnClick(R.id.iv_no_interest)
    void onClickNoInterest(View v) {
        Kits.ToastUtil.showToast("已减少此类直播推荐");
        dismiss();
    }

    @OnClick(R.id.iv_report)
    void onClickReport(View v) {
        if (callback != null){
            callback.call();
        }
        dismiss();
        // Posted after dismiss, so listeners on the bus see the dialog already closing.
        BusFactory.getBus().post(OXEvent.builder().build(EventConstant.LIVE_REPORT_CLICK, null));
    }

    @OnClick(R.id.iv_add_blacklist)
    void onClickAddBlacklist(View v) {
        Kits.ToastUtil.showToast("已加入黑名单");
        dismiss();
    }

    @OnClick(R.id.main_container)
    void onClickMain(View v) {
        dismiss();
    }
}
