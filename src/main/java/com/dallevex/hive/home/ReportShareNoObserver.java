/*
 * Handles the server reply to a share-number report: success is ignored. On error, while the
 * activity's shared retryCount is positive, it counts down and posts a RetryReportTask to the main
 * thread after 10 seconds, allowing three retries in total across all reports.
 */
package com.dallevex.hive.home;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.ReportShareNoRsp;
import com.dallevex.mtp.utils.ThreadUtils;

class ReportShareNoObserver extends ArkObserver<ReportShareNoRsp> {

    final HomeActivity homeActivity;
    final long shareNo;

    ReportShareNoObserver(HomeActivity homeActivity, long shareNo) {
        this.homeActivity = homeActivity;
        this.shareNo = shareNo;
    }

    @Override
    public void onResult(ReportShareNoRsp reportShareNoRsp) {

    }

    @Override
    public void onResultError(int code, String msg) {
        if (homeActivity.retryCount > 0) {
            homeActivity.retryCount--;
            ThreadUtils.runOnMainThread(new RetryReportTask(this), 10000);
        }
    }


}
