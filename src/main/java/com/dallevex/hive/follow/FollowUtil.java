/*
 * Static entry points for following and liking users. Follow and unfollow run behind
 * LoginHelper.checkLogin, call HiveApi, record the outcome in a shared in-memory cache and post
 * USER_FOLLOW_CHANGED on the event bus; isFollowed reads that cache. The two factory methods wire
 * a FollowHelper to a like button, a count label and, optionally, a Lottie animation, with a
 * LightNetProvider answering from the given FeedInfo.
 */
package com.dallevex.hive.follow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.FeedInfo;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.user.LoginHelper;

import java.util.HashMap;

/**
 * 关注相关的辅助类。
 */
public class FollowUtil {
    /**
     * Maps user id to the last follow outcome. Successful follow and unfollow replies fill it,
     * clearCache empties it, and it lives as long as the class is loaded.
     */
    final static HashMap<Long, Boolean> followCache = new HashMap<>();

    public static void clearCache() {
        followCache.clear();
    }

    public static void followUser(Context context, long userId) {
        followWithLogin(context, userId, null, null);
    }

    public static void followUserWithView(Context context, long userId, View followView) {
        followWithLogin(context, userId, followView, null);
    }

    public static void followWithLogin(Context context, long userId, View followView, ACallback callback) {
        // The request runs only through checkLogin, with a login title and loginFrom 4; followView
        // and callback travel to the reply observer.
        LoginHelper.checkLogin(context, new FollowRequestTask(userId, followView, callback), Kits.Res.getStringById(R.string.title_login_follow), 4);
    }

    /**
     * Example: not logged in gives false; own id gives true; cached 42 as false gives false;
     * uncached 42 gives noResultValue.
     */
    public static boolean isFollowed(long userId, boolean noResultValue) {
        long myId = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        //未登录,都是未关注
        if (myId == 0) return false;

        //自己一定是被关注的
        if (myId == userId) return true;

        //查询是否被追踪.
        if (followCache.containsKey(userId)) {
            return followCache.get(userId);
        }
        return noResultValue;
    }

    public interface FollowCallback {
        void onFollowResult(boolean followed, boolean isClick, boolean animate);
    }

    public static FollowHelper createFollowHelper(Context context, final View actionView, final TextView countView, final long targetUserId, final FeedInfo feedInfo, final FollowCallback followCallback) {
        // Returns null without building anything when either view is missing.
        if (actionView == null || countView == null) return null;
        LightNetProvider provider = new LightNetProvider();
        provider.setFeedInfo(feedInfo);
        // With useFeed false, the provider answers and updates the given FeedInfo for that feed's
        // own id.
        provider.setUseFeed(false);
        // This keyed tag records which user the view currently shows. State callbacks for a
        // different user, such as after the view is rebound, are dropped.
        actionView.setTag(R.id.tv_key,targetUserId);
        FollowHelper helper = new FollowHelper(context, new IFollowView() {
            @Override
            public void onStateChanged(long targetId, int type, int state, int source,boolean animate) {
                if ((long) actionView.getTag(R.id.tv_key) != targetUserId) return;
                // Both branches set the same text: the formatted like count when above 0,
                // otherwise a fixed label.
                int count = provider.getFeedInfo().getLikeCount();
                // Only state 2 counts as followed; 3, 0 and 1 take the else branch. isClick is
                // true when the source matches the direction: 1 for follow, 2 for unfollow.
                if (state == 2) {
                    countView.setText(count>0?NumberUtil.formatLongNumber(count):"赞");
                    if (followCallback != null) {
                        followCallback.onFollowResult(true, source==1,animate);
                    } else {
                        // Without a callback, the action view's selected flag shows the state.
                        actionView.setSelected(true);
                    }
                } else {
                    countView.setText(count>0?NumberUtil.formatLongNumber(count):"赞");
                    if (followCallback != null) {
                        followCallback.onFollowResult(false, source==2,animate);
                    } else {
                        actionView.setSelected(false);
                    }
                }
            }

            @Override
            public View getActionView() {
                return actionView;
            }

            @Override
            public void onLikeChanged(boolean follow) {
                FollowViewHelper.updateFollowView(this,follow);
            }
        }, Kits.Res.getStringById(R.string.title_login_like), 14,provider);

        // Binds target type 1 with state reset to unknown. This installs the listeners and
        // refreshes at once if the view is attached.
        helper.setTarget(1, targetUserId);
        return helper;
    }

    public static FollowHelper createAnimatedFollowHelper(Context context, final View actionView, final LottieAnimationView lottieView, final TextView countView, final long targetUserId, final FeedInfo feedInfo, final int enterAnim, final int leaveAnim,final ACallbackP<Boolean> callback) {
        // Animated changes play the enter or leave animation from the start and report to
        // callback. Non-animated ones load the opposite animation at progress 0 without playing
        // and skip the callback.
        return createFollowHelper(context, actionView, countView, targetUserId, feedInfo, (followed, isClick, animate) -> {
            if (animate) {
                if (followed) {
                    lottieView.setAnimation(enterAnim);
                } else {
                    lottieView.setAnimation(leaveAnim);
                }
                lottieView.setProgress(0.0f);
                lottieView.playAnimation();
                if (null != callback) {
                    callback.call(followed);
                }
            } else {
                if (followed) {
                    lottieView.setAnimation(leaveAnim);
                } else {
                    lottieView.setAnimation(enterAnim);
                }
                lottieView.setProgress(0.0f);
            }
        });
    }

    public static void unfollowUser(final Context context, final long userId) {
        unfollowWithCallback(context, userId, null);
    }

    public static void unfollowWithCallback(final Context context, final long userId, final ACallback finishCallback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The user id is read when the runnable runs, after the login check.
                long myId = RouteServiceManager.getUserService().getCurrentUser().getUserId();
                HiveApi.cancelFollow(myId, userId).subscribe(new ArkObserver<BaseRsp>() {
                    @Override
                    public void onResultError(int error, String message) {
                        super.onResultError(error, message);
                        Kits.ToastUtil.showToast(message);
                    }

                    @Override
                    public void onResult(@NonNull BaseRsp rsp) {
                        // On success the cache is set to false and a change with no view is
                        // posted; errors only show a toast.
                        followCache.put(userId,false);
                        FollowChangedResult changedResult = new FollowChangedResult();
                        changedResult.followed = false;
                        changedResult.targetId = userId;
                        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.USER_FOLLOW_CHANGED, changedResult));
                        if (finishCallback != null)
                            finishCallback.call();
                    }
                });
            }
        };
        // Unfollow passes loginFrom 1, where follows pass 4.
        LoginHelper.checkLogin(context, runnable, Kits.Res.getStringById(R.string.title_login_follow), 1);
    }
}
