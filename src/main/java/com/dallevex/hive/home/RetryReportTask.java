/*
 * Re-sends the observer's share number through HomeActivity.reportShareNo, which attaches a new
 * observer for any further retry.
 */
package com.dallevex.hive.home;

class RetryReportTask implements Runnable{

    final ReportShareNoObserver observer;

    RetryReportTask(ReportShareNoObserver reportShareNoObserver) {
        this.observer = reportShareNoObserver;
    }

    @Override
    public void run() {
        observer.homeActivity.reportShareNo(observer.shareNo);
    }

}
