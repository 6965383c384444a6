/*
 * Binds one action view to the followed or not-followed state of a target of a given type, backed
 * by a NetProvider that performs requests and answers state queries. setTarget or initialize must
 * be called first: it installs the click listener and an Api observer that is registered only
 * while the view is attached. A click, after a login check when needed, sends a follow or unfollow
 * request chosen by the current state. Replies, batch-check results, change results and refresh or
 * reset events all pass through notifyState, which drops repeats, updates the IFollowView and
 * posts bus events. State 2 means followed, 3 not followed and -1 unknown.
 */
package com.dallevex.hive.follow;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.duowan.base.ArkObserver;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.api.Api;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.user.LoginHelper;

import java.util.List;

import timber.log.Timber;

/**
 * 收藏/关注 辅助类
 */
public class FollowHelper {
    /**
     * Ids of 0 or below make clicks show an error toast and make incoming results be ignored (see
     * isIdValid).
     */
    private long targetId;
    private int type;
    private Context context;
    private View actionView;
    private NetProvider provider;
    private Api.ApiObserver observer;
    private IFollowView view;
    private String pageName;
    private FollowClickListener clickListener;
    private FollowStatusListener statusListener;

    public static class ActionType {
    }

    private boolean autoCheck;
    /**
     * Starts at -1 (unknown), so no click does anything until a real state arrives.
     */
    private int state = -1;
    private int loginFrom;//从哪里触发

    public FollowHelper(Context context, IFollowView view, String pageName, int loginFrom, NetProvider provider) {
        this(context, view, provider, pageName, loginFrom, true);
    }

    public FollowHelper(Context context, IFollowView view, NetProvider provider, String pageName, int loginFrom, boolean autoCheck) {
        // Null provider, view or context is rejected with a RuntimeException.
        if (provider == null || view == null || context == null) throw new RuntimeException("invalid params");
        this.context = context;
        this.view = view;
        this.pageName = pageName;
        // The action view is read from the IFollowView once here; a different view returned later
        // is not picked up.
        actionView = view.getActionView();
        this.provider = provider;
        this.autoCheck = autoCheck;
        this.loginFrom = loginFrom;
    }

    /**
     * Ties the Api observer to the action view's window attachment: on attach it registers and
     * refreshes, on detach it unregisters, so a detached view gets no results.
     */
    private class AttachStateListener implements View.OnAttachStateChangeListener {
        private Api.ApiObserver observer;

        public AttachStateListener(Api.ApiObserver observer){
            this.observer = observer;
        }
        @Override
        public void onViewAttachedToWindow(View v) {
            Api.addObserver(observer);
            refreshState();
        }
        @Override
        public void onViewDetachedFromWindow(View v) {
            Api.removeObserver(observer);
        }
    };

    private boolean isIdValid() {
        return targetId > 0;
    }

    private void onViewClick(View v) {
        handleClick();
    }

    /**
     * Acts on the state known when it runs: 3 sends a follow, 2 an unfollow, and -1, 0 or 1 do
     * nothing. The state itself only changes when the reply reaches notifyState.
     */
    private void performPendingAction() {
        if (state == 3) {
            requestFollow(actionView);
            if (clickListener != null) {
                clickListener.onFollowChanged(true);
            }
        } else if (state == 2) {
            requestUnfollow(actionView);
            if (clickListener != null) {
                clickListener.onFollowChanged(false);
            }
        }
    }

    /**
     * Logged-in users act at once. Otherwise the action is handed to the teenage-mode check and
     * then to LoginHelper.checkLogin with pageName and loginFrom, so it reads whatever state is
     * current once login completes.
     */
    public void handleClick() {
        if (LoginHelper.isLogin(context)) {
            performPendingAction();
        } else {
            TeenageModeMgr.getInstance().checkTeenageModeOrRun(context,new ACallback() {
                private void runPendingAction(){
                    performPendingAction();
                }
                @Override
                public void call() {
                    LoginHelper.checkLogin(context,()->runPendingAction(),pageName,loginFrom);
                }
            });
        }
    }

    /**
     * Maps a follow reply to a state: success gives 2, failure falls back to 3. Source 1 marks the
     * follow path.
     */
    private void updateFollowed(boolean success, int source, boolean animToState) {
        notifyState(success ? 2 : 3, source, animToState);
    }

    /**
     * Mirror of updateFollowed: success gives 3, failure restores 2, with source 2 marking the
     * unfollow path.
     */
    private void updateUnfollowed(boolean success, int source, boolean animToState) {
        notifyState(success ? 3 : 2, source, animToState);
    }

    /**
     * @param state 2已关注, 3未关注
     */
    private void notifyState(int state, int source, boolean animateToState){
        int oldState = this.state;
        // Repeated states are dropped, so a refresh that confirms the known state causes no view
        // call, event or listener call.
        if (oldState == state) return;
        this.state = state;
        if (view == null) return;
        switch (state) {
            case 3:
                Timber.tag("FollowHelper").d("helper %d, view %d, notify not followed %d:",hashCode(),view.hashCode(),targetId);
                view.onStateChanged(targetId, type, 3, source, animateToState);
                // Only unfollow-sourced changes (source 2) are broadcast. A failed follow also
                // lands here with source 1; it updates the view but posts no FOLLOW_STATE_CHANGED.
                if (source == 2) {
                    // The Message carries type as what, the new state as arg1, 0 as arg2 and the
                    // boxed targetId as obj.
                    BusFactory.getBus().post(OXEvent.obtain()
                            .set(EventConstant.FOLLOW_STATE_CHANGED, Message.obtain(null, type, state, 0, targetId)));
                }

                if (statusListener != null) {
                    statusListener.onFollowStatusChanged(false);
                }
                break;
            case 2:
                Timber.tag("FollowHelper").d("helper %d, view %d, notify followed %d:",hashCode(),view.hashCode(),targetId);
                view.onStateChanged(targetId, type, 2, source, animateToState);
                // Likewise only follow-sourced changes (source 1) are broadcast. A failed unfollow
                // that restores state 2 with source 2 is not.
                if (source == 1) {
                    BusFactory.getBus().post(OXEvent.obtain()
                            .set(EventConstant.FOLLOW_STATE_CHANGED, Message.obtain(null, type, state, 0, targetId)));
                }

                if (statusListener != null) {
                    statusListener.onFollowStatusChanged(true);
                }
                break;
            // States 0 and 1 reach the view only, with no bus event or status listener call.
            case 1:
                view.onStateChanged(targetId, type, 1, source, animateToState);
                break;
            case 0:
                view.onStateChanged(targetId, type, 0, source, animateToState);
                break;
        }

    }

    /**
     * 刷新状态
     */
    private void refreshState(){
        // Takes the provider's current answer without forcing a web check. Unlike the
        // FOLLOW_STATE_REFRESH branch, it does not test isIdValid first.
        int state = provider.queueFollowCheck(type,targetId,false);
        notifyState(state,0,false);
    }

    /**
     * 请求关注
     */
    private void requestFollow(final View view) {
        if (!isIdValid()) {
            Kits.ToastUtil.showResToastWithDuration(R.string.message_err, 0);
            return;
        }
        // Type and id are captured so that a reply arriving after setTarget or initialize has
        // retargeted the helper leaves the state alone.
        final int requestType = type;
        final long requestTargetId = targetId;
        provider.follow(view, requestType, requestTargetId, new ArkObserver<JceStruct>() {
            @Override
            public void onResultError(int error, String message) {
                super.onResultError(error, message);
                if (requestTargetId == targetId) {
                    // animToState is true only when the request came from the helper's own action
                    // view. performPendingAction always passes that view, while outside callers of
                    // requestUnfollow may pass another.
                    updateFollowed(false,1,view == actionView);
                }
                // The error toast still shows when the reply is stale.
                Kits.ToastUtil.showToast(message);
            }

            @Override
            public void onResult(JceStruct struct) {
                if (requestTargetId == targetId) {
                    updateFollowed(true, 1, view == actionView);
                }
            }
        });
    }

    /**
     * 请求取消关注
     */
    public void requestUnfollow(final View view) {
        if (!isIdValid()) {
            Kits.ToastUtil.showResToastWithDuration(R.string.message_err, 0);
            return;
        }
        final int requestType = type;
        final long requestTargetId = targetId;
        provider.unfollow(view, requestType, requestTargetId, new ArkObserver<JceStruct>() {
            @Override
            public void onResultError(int error, String message) {
                super.onResultError(error, message);
                if (requestTargetId == targetId) {
                    updateUnfollowed(false,2,view == actionView);
                }
                // An empty error message is replaced by a fixed fallback text.
                Kits.ToastUtil.showToast(Kits.NonEmpty.check(message)?message:"接口异常");
            }

            @Override
            public void onResult(JceStruct struct) {
                if (requestTargetId == targetId) {
                    updateUnfollowed(true,2,view == actionView);
                }
            }
        });
    }

    private void onCheckFollowedResult(CheckFollowedResult result) {
        if (!isIdValid()) return;

        // Results for another type, from another provider class, or from a batch that did not
        // query this id are ignored.
        if (result.type != type) return;
        if (result.provider.getClass() != provider.getClass()) return;

        /// 检测刚刚赛选过的
        if (!result.queriedIds.contains(targetId)) {
            return;
        }
        /// 判断追踪列表中时候存在此id，
        List<Long> followedIds = result.followedIds;
        // A null followed list counts as not followed. Example: queried [5, 7], followed [7],
        // targetId 5 gives state 3; targetId 7 gives 2.
        if (followedIds != null && followedIds.contains(targetId)) {
            notifyState(2, 0, false);
        } else {
            notifyState(3, 0, false);
        }
    }

    private void onFollowChanged(FollowChangedResult changedResult) {
        if (!isIdValid()) return;

        if (changedResult.type != type) return;
        if (changedResult.targetId != targetId) return;
        // Only changes matching this exact type, id and provider class are applied.
        if (changedResult.provider.getClass() != provider.getClass()) return;

        // The provider's record of state and like count is updated before the view is notified.
        provider.updateFollowState(type,targetId,changedResult.followed,changedResult.likeCount);
        if (changedResult.followed) {
                updateFollowed(true, 1, changedResult.view == actionView);
            // onLikeChanged fires only for the view that caused the change; other helpers bound to
            // the same target just take the new state.
            if (changedResult.view == actionView) {
                view.onLikeChanged(true);
            }
        } else {
            updateUnfollowed(true, 2, changedResult.view == actionView);
            if (changedResult.view == actionView) {
                view.onLikeChanged(false);
            }
        }
    }

    /**
     * Resets state to -1 so the next reported state reaches the view; for example, a refresh
     * returning 2 moves -1 to 2.
     */
    public void setTarget(int type,long id){
        initialize(type,id,-1);
    }

    /**
     * Each call builds a fresh observer and attach listener; calling again on the same action view
     * replaces the previous pair.
     */
    public void initialize(int paramType, long targetId,int curState) {
        this.state = curState;
        this.type = paramType;
        this.targetId = targetId;
        bindAttachListener();
    }

    private void bindAttachListener() {
        // Routes Api results by key. FOLLOW_STATE_RESET forces state 3 even when the id is
        // invalid.
        observer = new Api.ApiObserver() {
            @Override
            public void onResult(int key, Api.ApiResult result) {
                if (key == EventConstant.FOLLOW_CHECK_RESULT) {
                    onCheckFollowedResult((CheckFollowedResult) result);
                } else if (key == EventConstant.FOLLOW_CHANGED) {
                    onFollowChanged((FollowChangedResult) result);
                } else if (key == EventConstant.FOLLOW_STATE_REFRESH) {
                    if (isIdValid()) {
                        int state = provider.queueFollowCheck(type, targetId, false);
                        notifyState(state,0,false);
                    }
                } else if (key == EventConstant.FOLLOW_STATE_RESET) {
                    notifyState(3,0,false);
                }
            }
        };
        // Each bind replaces the view's click listener with this helper's.
        actionView.setOnClickListener(this::onViewClick);
        // A view that is already attached gets no attach callback, so the observer is registered
        // and the state refreshed here.
        if (actionView.isAttachedToWindow()) {
            Api.addObserver(observer);
            refreshState();
        }

        /// 移除旧的
        if (actionView.getTag() != null) {
            ((View.OnAttachStateChangeListener) actionView.getTag()).onViewDetachedFromWindow(actionView);
            actionView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) actionView.getTag());
        }

        /// 缓存新的监听器,以便以后移除
        AttachStateListener attachStateListener = new AttachStateListener(observer);
        actionView.addOnAttachStateChangeListener(attachStateListener);
        // The unkeyed tag is separate from the R.id.tv_key tag set by
        // FollowUtil.createFollowHelper.
        actionView.setTag(attachStateListener);
    }
}
