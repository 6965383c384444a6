/*
 * Watches the current process for an ANR by polling ActivityManager's list of processes in error
 * state on a Timer thread. startDetect schedules checkAnr after 5 s and then every 2 s. When a new
 * NOT_RESPONDING entry for this pid appears, checkAnr reports it once to the listener and restarts
 * polling with a 60 s initial delay. A separate stall checker, CatonChecker, is started with the
 * given timeout when the detector is constructed.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.yy.sdk.crashreport.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ANRDetector {
    /**
     * Remembers the last reported ANR so that the same longMsg seen on later polls is logged as a
     * duplicate instead of being reported again.
     */
    private ActivityManager.ProcessErrorStateInfo lastErrorState;
    private Context context;
    private ANRListener listener;
    private Timer timer;
    private TimerTask timerTask;
    public ANRDetector(Context context, ANRListener listener,long timeout) {
        this.context = context;
        this.listener = listener;
        CatonChecker.getInstance().start(timeout);
    }
    /**
     * A cancelled Timer cannot be reused, so the field is nulled and startTimer then builds a
     * fresh one.
     */
    private synchronized void stopDetect() {
        Log.info("ANRDetector", "-stop detectANR");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private ActivityManager activityManager;

    private void checkAnr() {


        try {
            if (activityManager == null) {
                activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            }
            if (activityManager == null) {
                Log.warn("ANRDetector", "WTF! can not get AMS!");
                // 获取不到AMS实例的话，检查循环没有意义了，直接停掉;
                stopDetect();
                return;
            }
            List<ActivityManager.ProcessErrorStateInfo> procs = activityManager.getProcessesInErrorState();
            if (procs == null) return;
            for (ActivityManager.ProcessErrorStateInfo proc : procs) {
                if (proc == null) {
                    continue;
                }
                // Only entries for this process's own pid in the NOT_RESPONDING state count;
                // crashes and other processes are ignored.
                if (proc.pid != android.os.Process.myPid() || proc.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    continue;
                }
                String rsn = proc.shortMsg;
                String name = proc.processName;
                // A null longMsg is replaced by "" so that the equals check and the later
                // error-state log never hit null.
                if (proc.longMsg == null) {
                    proc.longMsg = "";
                }
                if (lastErrorState == null || !proc.longMsg.equals(lastErrorState.longMsg)) {
                    lastErrorState = proc;
                    Log.warn("ANRDetector", String.format("Detected ANR! ANR in %s, reason:%s", name, rsn));

                    if (listener != null) {
                        listener.onAnrDetected(context, proc);
                    }
                    // Polling restarts with a 60 s first delay after a report, giving the system
                    // time to clear the error state before the next check.
                    stopDetect();
                    startTimer(60000);
                    return;
                } else {
                    Log.info("ANRDetector", String.format("duplicate ANR in: %s, reason:%s", name, rsn));
                    return;
                }
            }
        } catch (Throwable e) {
            Log.info("ANRDetector", "detect ANR Exception!");
        }
    }
    private void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkAnr();
            }
        };
    }
    /**
     * A new TimerTask is made for each call because a TimerTask that was scheduled once cannot be
     * scheduled again.
     */
    private synchronized void startTimer(int firstDelay) {
        if (timer == null) {
            timer = new Timer("Anr-detect");
        }
        createTimerTask();
        Log.info("ANRDetector", "+start detectANR, firstDelay:" + firstDelay);
        timer.schedule(timerTask, firstDelay, 2000);
    }
    public void startDetect() {
        startTimer(5 * 1000);
    }
    public interface ANRListener {
        void onAnrDetected(Context context, ActivityManager.ProcessErrorStateInfo info);
    }
}
