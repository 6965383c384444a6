/*
 * Handles the retry dialog's two buttons using the owning RetryDialogTask's fragment and error
 * data. Positive dismisses the dialog, flags a pending retry and sends the flow controller to step
 * 1. Negative quits with the task's stored error fields. Each button also logs an analytics event.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.widget.ConfirmDialog;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsService;

class RetryDialogCallback implements ConfirmDialog.Callback {
    final RetryDialogTask task;

    RetryDialogCallback(RetryDialogTask task) {
        this.task = task;
    }

    @Override
    public void onPositive() {
        if (this.task.fragment.retryDialog != null) {
            this.task.fragment.retryDialog.dismiss();
        }
        WBSimpleAnalyticsService.trackEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_retry", null, null);
        this.task.fragment.retryPending = true;
        this.task.fragment.flowController.goToStep(1);
    }

    @Override
    public void onNegative() {
        WBSimpleAnalyticsService.trackEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_quit", null, null);
        this.task.fragment.quitWithError(this.task.code, this.task.detail, this.task.message, this.task.extra);
    }
}
