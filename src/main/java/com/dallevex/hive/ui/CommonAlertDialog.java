/*
 * Builds a general alert dialog from chained setters and applies the stored values when
 * setupContent runs. Title and message views are hidden when their text is empty. Button texts
 * replace the layout's texts only when non-empty. Three visibility flags, all true by default,
 * show or hide confirm, cancel and close. Each button runs its callback if one was set and
 * otherwise dismisses the dialog.
 */
package com.dallevex.hive.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

/**
 * Description: 通用弹窗
 */
public class CommonAlertDialog extends FragmentDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.confirm_tv)
    TextView mConfirmBtn;
    @BindView(R.id.cancel_tv)
    TextView mCancelBtn;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Text and visibility fields are read only in setupContent, so their setters take effect only
     * when called before the content is set up.
     */
    private String title;
    private String message;

    private String cancelText;
    private String confirmText;
    private boolean cancelVisible = true;
    private boolean confirmVisible = true;
    private boolean closeVisible = true;
    /**
     * Callbacks are read at click time, so they can be set or replaced while the dialog is
     * showing.
     */
    private ACallback confirmCallback;
    private ACallback cancelCallback;
    private ACallback closeCallback;

    @OnClick(R.id.iv_close)
    void onClickClose(View view) {
        // A close callback replaces the dismiss, so the caller has to dismiss the dialog itself if
        // it should close.
        if (closeCallback != null) {
            closeCallback.call();
        } else {
            dismiss();
        }
    }

    @Override
    protected void setupContent(View view) {
        super.setupContent(view);
        // An empty title hides the title view rather than leaving blank space.
        if (Kits.Empty.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
        if (Kits.Empty.isEmpty(message)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(message);
            mTvDesc.setVisibility(View.VISIBLE);
        }
        // Without confirm text, the layout's own button text stays.
        if (!Kits.Empty.isEmpty(confirmText)) {
            mConfirmBtn.setText(confirmText);
        }
        if (!Kits.Empty.isEmpty(cancelText)) {
            mCancelBtn.setText(cancelText);
        }
        // Visibility is applied separately from the texts, so a hidden button still keeps any text
        // set on it.
        mConfirmBtn.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);
        mCancelBtn.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        mIvClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_common_alert_dialog;
    }

    /**
     * Each setter returns this so calls chain before showing; for example,
     * setTitle(t).setCancelVisible(false) gives a titled dialog with only confirm and close.
     */
    public CommonAlertDialog setCancelCallback(ACallback cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public CommonAlertDialog setCloseCallback(ACallback closeCallback) {
        this.closeCallback = closeCallback;
        return this;
    }

    public CommonAlertDialog setConfirmCallback(ACallback confirmCallback) {
        this.confirmCallback = confirmCallback;
        return this;
    }

    public CommonAlertDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonAlertDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonAlertDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonAlertDialog setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
        return this;
    }

    public CommonAlertDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    public CommonAlertDialog setConfirmVisible(boolean confirmVisible) {
        this.confirmVisible = confirmVisible;
        return this;
    }

    @OnClick(R.id.cancel_tv)
    void onClickCancel(View view) {
        // Same rule as close: a cancel callback runs instead of the dismiss.
        if (cancelCallback != null) {
            cancelCallback.call();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.confirm_tv)
    void onClickConfirm(View view) {
        // A confirm callback runs instead of the dismiss; a callback that only logs, for example,
        // leaves the dialog open.
        if (confirmCallback != null) {
            confirmCallback.call();
        } else {
            dismiss();
        }
    }

}
