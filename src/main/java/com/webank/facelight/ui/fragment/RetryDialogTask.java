/*
 * Runnable that shows a retry-or-quit confirm dialog on a FaceLiveFragment. It holds the title,
 * message and error fields that RetryDialogCallback later uses to quit. The dialog is built once
 * and stored on the fragment, so later runs reuse it, and it is shown only while the activity is
 * present and not finishing.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.R;
import com.webank.facelight.ui.widget.ConfirmDialog;

class RetryDialogTask implements Runnable {
    final FaceLiveFragment fragment;
    final String title;
    final String message;
    final String code;
    final String detail;
    final String extra;

    RetryDialogTask(FaceLiveFragment fragment, String title, String message, String code, String detail, String extra) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.code = code;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (this.fragment.retryDialog == null) {
            if (this.fragment.getActivity() == null) {
                return;
            }
            // Any loading dialog is dismissed and cleared before the retry dialog replaces it.
            if (this.fragment.loadingDialog != null) {
                this.fragment.loadingDialog.dismiss();
                this.fragment.loadingDialog = null;
            }
            this.fragment.retryDialog = new ConfirmDialog(this.fragment.getActivity())
                    .setTitle(this.title)
                    .setMessage(this.message)
                    .setPositiveText(this.fragment.getStringSafe(R.string.wbcf_try_again))
                    .setNegativeText(this.fragment.getStringSafe(R.string.wbcf_no_try));
            this.fragment.retryDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            this.fragment.retryDialog.setCallback(new RetryDialogCallback(this));
        }
        // Checked again because a reused dialog skips the first check.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            this.fragment.retryDialog.show();
        }
    }
}
