/*
 * Polls the activity manager on a timer thread for an error-state entry that marks this process as
 * not responding, and hands each new one to a listener. start() schedules detectANR every 2 s
 * after a 5 s delay. After a hit, the timer is cancelled and a fresh one is scheduled with a 60 s
 * first delay, so one ANR is not reported on every tick. The constructor also starts the shared
 * CatonChecker sampler, whose stack history is read later when the report is built. mPreAnrStatue
 * is the only state carried between polls, and it is used to drop repeats.
 */
package com.dallevex.mtp.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.dallevex.mtp.crashreport.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ANRDetector {

    private static final String TAG = "ANRDetector";
    private static final int CHECK_ANR_FIRST_DELAY = 5000;
    private static final int CHECK_ANR_NEXT_TASK_DELAY = 60 * 1000;
    private static final int CHECK_ANR_PER_DELAY = 2000;

    private ActivityManager ams;

    private Context mContext;
    private ANRListener mANRListener;
    private Timer mTimer;
    private TimerTask mScheduleDetectANR;

    private ActivityManager.ProcessErrorStateInfo mPreAnrStatue;

    /**
     * anrThreshold goes only to CatonChecker; the poll intervals here are fixed constants.
     */
    public ANRDetector(Context context, ANRListener anrListener, long anrThreshold) {
        mContext = context;
        mANRListener = anrListener;
        CatonChecker.getIns().start(anrThreshold);
    }

    private synchronized void cancelAllTask() {
        Log.d(TAG, "-stop detectANR");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void detectANR() {
        try {
            if (ams == null)
                ams = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

            if (ams == null) {
                Log.w(TAG, "WTF! can not get AMS!");
                // Without the service there is nothing to poll, so the timer is stopped and
                // nothing reschedules it.
                cancelAllTask();
                return;
            }

            List<ActivityManager.ProcessErrorStateInfo> errList = ams.getProcessesInErrorState();
            if (errList == null) return;

            for (ActivityManager.ProcessErrorStateInfo info : errList) {
                if (info == null) continue;
                // Only entries for this pid in the NOT_RESPONDING state count; crash entries and
                // other processes are skipped.
                if (info.pid != android.os.Process.myPid() || info.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING)
                    continue;

                // found it!
                String reason = info.shortMsg;
                String processName = info.processName;

                // longMsg may be null
                if (info.longMsg == null) info.longMsg = "";

                // filter out duplicate call
                if (mPreAnrStatue != null && info.longMsg.equals(mPreAnrStatue.longMsg)) {
                    Log.d(TAG, String.format("duplicate ANR in: %s, reason:%s", processName, reason));
                    return;
                }

                mPreAnrStatue = info;

                Log.w(TAG, String.format("Detected ANR! ANR in %s, reason:%s", processName, reason));

                if (null != mANRListener) {
                    mANRListener.onANRDetected(mContext, info);
                }

                // stop all task once ANR detected,
                // and restart checking after a longer delay.
                cancelAllTask();

                // This runs on the timer's own thread. cancel lets the current run finish, and
                // because cancelAllTask cleared mTimer, postNewAnrCheckTask builds a new Timer
                // instead of scheduling on the cancelled one.
                postNewAnrCheckTask(CHECK_ANR_NEXT_TASK_DELAY);
                return;
            }

        } catch (Throwable e) {
            // Any failure is swallowed, so the periodic task simply runs again on its next tick.
            Log.d(TAG, "detect ANR Exception!");
        }
    }

    private void newDetectTask() {
        mScheduleDetectANR = new TimerTask() {

            @Override
            public void run() {
                detectANR();
            }
        };
    }

    /**
     * A TimerTask can be scheduled only once, so a new task is built on every call, while an
     * existing live Timer is reused.
     */
    private synchronized void postNewAnrCheckTask(int firstDelay) {
        if (mTimer == null) {
            mTimer = new Timer("Anr-detect");
        }

        newDetectTask();

        Log.d(TAG, "+start detectANR, firstDelay:" + firstDelay);
        mTimer.schedule(mScheduleDetectANR, firstDelay, CHECK_ANR_PER_DELAY);
    }

    public void start() {
        postNewAnrCheckTask(CHECK_ANR_FIRST_DELAY);
    }

    public interface ANRListener {
        void onANRDetected(Context context, ActivityManager.ProcessErrorStateInfo info);
    }
}
