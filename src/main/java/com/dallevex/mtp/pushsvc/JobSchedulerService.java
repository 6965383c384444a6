/*
 * Restarts PushService from a scheduled job when no service instance is running, and tags the
 * start intent with this job as its starter. All work finishes inside onStartJob.
 */
package com.dallevex.mtp.pushsvc;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;

/**
 * The job PushMgr schedules once a day: starts the push service again if it is not running.
 */
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        PushLog.inst().log("JobSchedulerService.onStartJob id=" + params.getJobId());
        // Starts the service only when no instance exists, so a running service is not started
        // twice.
        if (PushService.instance() == null) {
            try {
                Intent intent = new Intent(getApplicationContext(), PushService.class);
                intent.putExtra(CommonHelper.YY_PUSH_STARTER_IDENTIFICATION, "JobSchedulerService");
                startService(intent);
            } catch (Exception e) {
                // A failed start is logged and not rethrown, so the job still ends normally.
                PushLog.inst().log("JobSchedulerService.onStartJob start service error: " + StringUtil.exception2String(e));
            }
        }
        // False tells the scheduler the work is already done, so jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the scheduler not to reschedule this run when it is stopped.
        return false;
    }
}
