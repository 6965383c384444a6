/*
 * Process-wide holder of the youth-mode flag, persisted under KEY_TEENAGE_MODE. While the mode is
 * on, a Handler repeats two jobs every 60 seconds: a server heartbeat that launches the allowed
 * alert when the state is nonzero, and a local hour check for the forbidden alert. syncYouthMode
 * fetches the server state, applies any change through setTeenageMode (which starts or stops both
 * loops and posts an event) and then runs any callback queued by showDialogWhenReady.
 */
package com.dallevex.hive.teenage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetYouthModeRsp;
import com.duowan.huyahive.HeartbeatYouthModeRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.hive.api.HiveApi;

import java.util.Stack;

public class TeenageModeMgr {

    private static TeenageModeMgr instance;

    /**
     * Handler() binds to the looper of the thread that first builds the manager, so getInstance
     * must first run on a thread that has one.
     */
    private TeenageModeHandler handler = new TeenageModeHandler();

    /**
     * Set after the first successful server fetch and never reset.
     */
    private boolean synced = false;

    /**
     * Holds only the latest request; a later call replaces it, and it stays set after it runs.
     */
    private ACallback pendingCallback;

    /**
     * Volatile because it is read from network callbacks and handler messages as well as callers.
     */
    private volatile boolean teenageMode;

    private TeenageModeMgr() {
        teenageMode = Kits.SP.getBoolean("KEY_TEENAGE_MODE", false);
    }

    public static TeenageModeMgr getInstance(){
        if (instance != null){
            return instance;
        }else {
            synchronized (TeenageModeMgr.class){
                if (instance == null){
                    instance = new TeenageModeMgr();
                }
                return instance;
            }
        }
    }


    private class TeenageModeHandler extends Handler{
        private static final int MSG_HEARTBEAT = 0x110;

        private static final int MSG_LOCAL_CHECK = 0x111;

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HEARTBEAT){
                sendHeartbeat();

                // Each message schedules its own next run, giving one self-repeating loop per
                // message kind.
                sendEmptyMessageDelayed(MSG_HEARTBEAT, 60000L);
            }else if (msg.what == MSG_LOCAL_CHECK){
                checkAlertWindow();

                sendEmptyMessageDelayed(MSG_LOCAL_CHECK, 60000L);
            }
        }
    }

    private void checkAlertWindow(){
        int hour = Kits.Date.getHourOfDay(System.currentTimeMillis());
        TeenageAlertActivity activity = findAlertActivity();
        // hours 7 to 21 are allowed; outside of them the alert is shown in teenage mode
        if ( hour < 22 && hour > 6){
            // Only an alert opened for the forbidden time (getForbidTime true) is closed when the
            // window reopens.
            if (activity != null && activity.getForbidTime()){
                activity.finish();
            }
        }else {
            // An alert already on the stack prevents stacking a second one.
            if (activity != null){
                return;
            }
            if (teenageMode){
                TeenageAlertActivity.launchForbidden(OXBaseApplication.getApplication());
            }
        }
    }

    private TeenageAlertActivity findAlertActivity(){
        // Returns the first TeenageAlertActivity met while iterating the activity stack, or null.
        Stack<OXBaseActivity> stack = OXActivityManager.getInstance().getActivities();
        if (stack != null && !stack.isEmpty()){
            for (OXBaseActivity activity : stack){
                if (activity instanceof TeenageAlertActivity){
                    return (TeenageAlertActivity) activity;
                }
            }
        }
        return null;
    }

    private void cancelLocalCheck() {
        handler.removeMessages(TeenageModeHandler.MSG_LOCAL_CHECK);
    }

    private void cancelHeartbeat(){
        handler.removeMessages(TeenageModeHandler.MSG_HEARTBEAT);
    }

    public void checkTeenageModeOrRun(Context context, ACallback acallback) {
        // In youth mode, the alert dialog is shown instead of running the callback; with no usable
        // activity nothing happens at all.
        if (teenageMode){
            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity){
                fragmentActivity = (FragmentActivity) context;
            }else {
                fragmentActivity = OXActivityManager.getInstance().getTopActivity();
            }
            if (fragmentActivity != null){
                new TeenageAlertDialog().showFromBottom(fragmentActivity);
            }
        }else {
            if (acallback != null){
                acallback.call();
            }
        }

    }

    public void syncYouthMode() {
        // The loops start from the cached flag before the server replies.
        if (teenageMode){
            startHeartbeat();
            startLocalCheck();
        }
        // Errors are only logged by the base observer, so synced stays false and any pending
        // callback keeps waiting.
        HiveApi.getYouthMode().subscribe(new ArkObserver<GetYouthModeRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
            }

            @Override
            public void onResult(@NonNull GetYouthModeRsp rsp) {
                // Only state 1 counts as on.
                boolean teenage = rsp.state == 1;
                // Skipping an unchanged value avoids restarting the loops and posting a redundant
                // event.
                if (teenage != teenageMode){
                    setTeenageMode(teenage);
                }

                synced = true;
                if (pendingCallback != null){
                    pendingCallback.call();
                }
            }
        });
    }

    public boolean isTeenageMode(){
        return teenageMode;
    }

    public void sendHeartbeat(){
        HiveApi.heartbeatYouthMode().subscribe(new ArkObserver<HeartbeatYouthModeRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
            }

            @Override
            public void onResult(@NonNull HeartbeatYouthModeRsp rsp) {
                // A nonzero state stops the heartbeat loop until startHeartbeat runs again. The
                // alert is launched only if none is already open.
                if (rsp.state != 0){
                    cancelHeartbeat();
                    TeenageAlertActivity activity = findAlertActivity();
                    if (activity != null){
                        return;
                    }
                    TeenageAlertActivity.launchAllowed(OXBaseApplication.getApplication());
                }
            }
        });
    }

    public void setTeenageMode(boolean open) {
        // The flag is stored before the loops and the event react to it, so listeners read the new
        // value.
        this.teenageMode = open;
        Kits.SP.putBoolean("KEY_TEENAGE_MODE", teenageMode);

        if (teenageMode){
            startHeartbeat();
            startLocalCheck();
        }else {
            cancelHeartbeat();
            cancelLocalCheck();
        }

        BusFactory.getBus().post(
            OXEvent.obtain().put(EventConstant.TEENAGE_MODE_CHANGED, teenageMode)
        );
    }

    /**
     * Returns true at most once per calendar day, and stores the time at the moment it answers
     * true, so asking also uses up that day's showing.
     */
    public boolean shouldShowDialog(){
        if (teenageMode) return false;
        long lastTime = Kits.SP.getLong("KEY_LAST_SHOW_TIME", 0L);
        long currTime = System.currentTimeMillis();

        if (Kits.Date.isSameDay(lastTime, currTime)){
            return false;
        }else {
            Kits.SP.putLong("KEY_LAST_SHOW_TIME", currTime);
            return true;
        }
    }

    public void showDialogWhenReady(FragmentActivity activity){
        // Before the first sync, the request is parked and replayed by syncYouthMode's success
        // callback.
        if (synced){
            if (shouldShowDialog()){
                new TeenageDialog().showFromBottom(activity);
            }
        }else {
            pendingCallback = new ACallback() {
                @Override
                public void call() {
                    showDialogWhenReady(activity);
                }
            };
        }
    }

    public void startLocalCheck() {
        // Removing queued messages first keeps a single loop; the first check runs at once.
        handler.removeMessages(TeenageModeHandler.MSG_LOCAL_CHECK);
        handler.sendEmptyMessage(TeenageModeHandler.MSG_LOCAL_CHECK);
    }

    public void startHeartbeat() {
        // Unlike startLocalCheck, this does nothing unless youth mode is on.
        if (teenageMode){
            handler.removeMessages(TeenageModeHandler.MSG_HEARTBEAT);
            handler.sendEmptyMessage(TeenageModeHandler.MSG_HEARTBEAT);
        }
    }
}
