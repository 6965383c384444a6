/*
 * Shows a masked bind-phone prompt, reporting its page view in setupContent and its display in
 * onViewReady. The confirm button reports the click, opens LoginProxy's bind-mobile page in a web
 * view and dismisses the dialog at once. The web view's later response reaches the callback set
 * through setCallback. The close button only dismisses.
 */
package com.dallevex.hive.ui;

import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ACallbackP;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.jalronor.udbwebview.IResponseCallBack;
import com.jalronor.udbwebview.UdbWebviewProxy;
import com.jalronor.udbwebview.WebviewNotifyBean;
import com.jalronor.udbwebview.utils.SdkH5Ret;
import com.hysdkproxy.LoginProxy;

/**
 * Description: 客态绑定手机号的弹窗
 */
public class BindPhoneDialog extends FragmentDialog {

    /**
     * Called only with true, and only after a successful bind response; other responses produce no
     * call.
     */
    private ACallbackP<Boolean> callback;

    @OnClick(R.id.iv_close)
    void onClickClose(View view) {
        dismiss();
    }

    @Override
    protected void setupContent(View view) {
        super.setupContent(view);
        reportBindPageView();
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bind_phone_dialog;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        reportBindDialogShown();
    }

    @OnClick(R.id.confirm_tv)
    void onClickConfirm(View view) {
        reportBindClick();
        UdbWebviewProxy.getInstance().openJalroNorWebview(getActivity(), LoginProxy.getInstance().getBindMobileUrl(), false, new
                IResponseCallBack<WebviewNotifyBean>(WebviewNotifyBean.class) {
                    @Override
                    public void onResponse(WebviewNotifyBean bean) {
                        // Only a response of type H5Ret_BindMobile with code 0 counts as success.
                        // The callback is read when the response arrives, after the dialog has
                        // already been dismissed.
                        if (SdkH5Ret.valueOf(bean.getType()) == SdkH5Ret.H5Ret_BindMobile && bean.getCode() == 0
                                && callback != null) {
                            callback.call(true);
                        }
                    }
                }
        );
        // Dismisses right after opening the web view; the response handler still reaches callback
        // through this dialog object.
        dismiss();
    }

    /**
     * Must be set before confirm is tapped; while it is null, a successful bind produces no call.
     */
    public void setCallback(ACallbackP<Boolean> callback) {
        this.callback = callback;
    }

    /**
     * 上报绑定手机弹窗展示
     */
    public static void reportBindDialogShown() {
        ReportUtil.report("show/bind", "展示客态立即绑定弹框", "绑定手机", "立即绑定");
    }

    /**
     * 上报绑定手机弹窗 点击立即绑定
     */
    public static void reportBindClick() {
        ReportUtil.report("click/bind", "点击客态立即绑定按钮", "绑定手机", "立即绑定");
    }

    /**
     * 上报绑定手机弹窗 页面访问
     */
    public static void reportBindPageView() {
        ReportUtil.report("pageview/page", "页面访问", "绑定手机", "");
    }

}
