/*
 * Reports video viewing to the server for a logged-in user and keeps a periodic heartbeat going
 * while the view is attached. fetchViewId obtains a view id and heartbeat interval, then starts
 * the heartbeat; reportEnd later sends that id back. startHeartbeat and stopHeartbeat are
 * synchronized and share the volatile running flag with the timer thread.
 */
package com.dallevex.hive.video;

import androidx.annotation.NonNull;

import com.duowan.HUYA.UserViewVideoRsp;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.EmptyObserver;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hyvideo.video.HYVideoPresent;
import com.dallevex.user.LoginHelper;

import java.util.Timer;
import java.util.TimerTask;

public class HiveVideoPresenter extends HYVideoPresent<HiveVideoView> {

    private Timer heartbeatTimer;
    private volatile boolean heartbeatRunning;
    /**
     * In milliseconds. fetchViewId replaces it, but it is read only when a timer is scheduled, so
     * a running heartbeat keeps its old period.
     */
    private int heartbeatInterval = 10000;
    /**
     * Null until a successful fetchViewId; reportEnd sends whatever value is current.
     */
    private String viewId;

    public String getViewId() {
        return viewId;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public synchronized void startHeartbeat() {
        if (heartbeatRunning) {
            return;
        }
        if (isViewDetached() || !LoginHelper.isLogin(getView().getContext())) {
            return;
        }
        heartbeatTimer = new Timer();
        // The first tick fires at once (delay 0), then every heartbeatInterval ms on the Timer's
        // own thread. That is why the task rechecks the flag and the view.
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isViewDetached() || !heartbeatRunning) {
                    return;
                }
                getView().sendHeartbeat();
            }
        }, 0, heartbeatInterval);
        heartbeatRunning = true;
    }

    public synchronized void stopHeartbeat() {
        // Cleared before cancelling so that a tick already running returns instead of sending.
        heartbeatRunning = false;
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    public void reportStart(long videoId) {
        // A current user id of 0 means no report is sent; the same check guards fetchViewId and
        // reportEnd.
        if (RouteServiceManager.getUserService().getCurrentUser().getUserId().longValue() == 0L) {
            return;
        }
        HiveApi.userRealPlayVideo(videoId)
                .subscribe(new EmptyObserver());
    }

    public void fetchViewId(long videoId) {
        if (RouteServiceManager.getUserService().getCurrentUser().getUserId().longValue() == 0L) {
            return;
        }
        HiveApi.userViewVideo(videoId)
                .subscribe(new EmptyObserver<UserViewVideoRsp>() {
                    @Override
                    public void onNext(@NonNull UserViewVideoRsp rsp) {
                        if (rsp.tRsp.iRet == 0) {
                            viewId = rsp.sViewId;
                            // The server value is in seconds: 15 becomes 15000 ms.
                            heartbeatInterval = rsp.iHeartbeatFre * 1000;
                            // Starts only if not already running; a heartbeat that is already
                            // running keeps its earlier interval.
                            if (!heartbeatRunning) {
                                startHeartbeat();
                            }
                        }
                    }
                });
    }

    public void reportEnd(long videoId) {
        if (RouteServiceManager.getUserService().getCurrentUser().getUserId().longValue() == 0L) {
            return;
        }
        HiveApi.userViewVideoEnd(videoId, viewId)
                .subscribe(new EmptyObserver());
    }

}
