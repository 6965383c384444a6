/*
 * Caches follow status per object and batches network checks for it, while subclasses supply the
 * check, follow and unfollow requests. A static map holds four id lists (pending, checking,
 * followed, not followed) for each provider class name and object type, so every instance of the
 * same subclass shares them. queueFollowCheck answers from these lists, or else adds the id to
 * pending and schedules a PendingCheckTask. That task moves pending ids to checking and calls
 * requestCheck, whose outcome updates the lists and dispatches a CHECK_FOLLOWED event. follow and
 * unfollow update the cached state on success and dispatch FOLLOW_CHANGED.
 */
package com.dallevex.hive.follow;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BatchCheckLikeRsp;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.OXBaseApplication;
import com.dallevex.EventConstant;
import com.dallevex.hive.api.Api;
import com.dallevex.user.LoginHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NetProvider<T extends JceStruct> {

    /**
     * Status codes returned by queueFollowCheck; DEFAULT means the id was just queued and its
     * answer arrives later as a CHECK_FOLLOWED event.
     */
    private static final int DEFAULT = 0;
    private static final int PENDING = 1;
    private static final int FOLLOWED = 2;
    private static final int NOT_FOLLOWED = 3;

    /**
     * Keys have the form type-providerName-state-provider, e.g. type 1 in a subclass named
     * VideoProvider gives "1-VideoProvider-pending-provider"; the class name in the key keeps
     * subclasses apart in this shared static map.
     */
    private final static Map<String, List<Long>> statusLists = new HashMap();
    /**
     * Delayed checks are posted to the main looper, so scheduled batches run on the main thread.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String providerName;
    /**
     * One scheduled task per provider name plus type, kept so that a newer request can cancel the
     * older one before it runs.
     */
    private final Map<String, PendingCheckTask> scheduledTasks = new HashMap();

    public NetProvider() {
        // Simple class name, so distinct subclasses get separate status lists but two instances of
        // one subclass share them.
        this.providerName = this.getClass().getSimpleName();
    }

    private void requestCheck(final int type, final List<Long> objectIds) {

        // A null observable, an error, and a response that is not a BatchCheckLikeRsp are all
        // treated as a failed check: the ids go back to pending and the event carries no followed
        // ids.
        Observable<JceStruct> observable = createCheckObservable(type, objectIds);
        if (observable != null) {
            observable.subscribe(new ArkObserver<JceStruct>() {

                @Override
                public void onResultError(int resultCode, String desc) {
                    super.onResultError(resultCode, desc);
                    updateStatusLists(type, objectIds, null);
                    postCheckResult(type, objectIds, null);
                }

                @Override
                public void onResult(JceStruct rsp) {
                    List<Long> followedObjectIds = null;
                    if (rsp instanceof BatchCheckLikeRsp) {
                        followedObjectIds = ((BatchCheckLikeRsp) rsp).objectIds;
                    }
                    updateStatusLists(type, objectIds, followedObjectIds);
                    postCheckResult(type, objectIds, followedObjectIds);
                }
            });
        } else {
            updateStatusLists(type, objectIds, null);
            postCheckResult(type, objectIds, null);
        }
    }

    private void postCheckResult(int type, List<Long> objectIds, List<Long> followedObjectIds) {
        CheckFollowedResult result = new CheckFollowedResult();
        result.type = type;
        // Copies are taken so that later changes to the shared status lists or to the caller's
        // list do not alter the dispatched result; followedIds is left unset when the check
        // failed.
        result.queriedIds = new ArrayList<>(objectIds);
        result.provider = this;
        if (followedObjectIds != null) {
            result.followedIds = new ArrayList<>(followedObjectIds);
        }
        Api.dispatchResult(EventConstant.CHECK_FOLLOWED, result);
    }

    /**
     * The value passed as year is stored in likeCount; follow and unfollow pass extractObjectId of
     * the response here.
     */
    private void postFollowChanged(View view, int objectType, long objectId, boolean isFollowed, long year, NetProvider netProvider) {
        FollowChangedResult res = new FollowChangedResult();
        res.view = view;
        res.type = objectType;
        res.targetId = objectId;
        res.followed = isFollowed;
        res.likeCount = year;
        res.provider = netProvider;
        Api.dispatchResult(EventConstant.FOLLOW_CHANGED, res);

    }

    /**
     * Creates all four lists together but tests only the followed key; updateStatusLists reads the
     * lists without a null check and relies on this having run through queueFollowCheck.
     */
    private void ensureStatusLists(int type) {

        String pendingKey = type + "-" + getProviderName() + "-pending-provider";
        String checkingKey = type + "-" + getProviderName() + "-checking-provider";
        String followedKey = type + "-" + getProviderName() + "-followed-provider";
        String notFollowedKey = type + "-" + getProviderName() + "-not-followed-provider";

        if (statusLists.get(followedKey) == null) {
            statusLists.put(pendingKey, new ArrayList());
            statusLists.put(checkingKey, new ArrayList());
            statusLists.put(followedKey, new ArrayList());
            statusLists.put(notFollowedKey, new ArrayList());
        }
    }

    private void updateStatusLists(int type, List<Long> objectIds, List<Long> followedIds) {

        String pendingKey = type + "-" + getProviderName() + "-pending-provider";
        String checkingKey = type + "-" + getProviderName() + "-checking-provider";
        String followedKey = type + "-" + getProviderName() + "-followed-provider";
        String notFollowedKey = type + "-" + getProviderName() + "-not-followed-provider";

        List<Long> pendingIds = statusLists.get(pendingKey);
        List<Long> checkingIds = statusLists.get(checkingKey);
        List<Long> followedIdsLocal = statusLists.get(followedKey);
        List<Long> notFollowedIds = statusLists.get(notFollowedKey);

        // On success the queried ids leave checking and are split: for queried [1, 2, 3] and
        // followed [2], id 2 joins followed while 1 and 3 end up in not-followed. A followed id
        // that was not queried is still added to followed.
        if (followedIds != null) {
            checkingIds.removeAll(objectIds);
            followedIdsLocal.addAll(followedIds);
            notFollowedIds.addAll(objectIds);
            notFollowedIds.removeAll(followedIds);
        } else {
            // On failure the ids return to pending but are not rescheduled; the next
            // queueFollowCheck for this type schedules them again.
            checkingIds.removeAll(objectIds);
            pendingIds.addAll(objectIds);
        }
    }

    /**
     * Applies a known state directly, as after a successful follow or unfollow; the year argument
     * is not used here.
     */
    public void updateFollowState(int type, long objectId, boolean isFollowed, long year) {

        ensureStatusLists(type);

        String followedKey = type + "-" + getProviderName() + "-followed-provider";
        String notFollowedKey = type + "-" + getProviderName() + "-not-followed-provider";

        List<Long> followedIds = statusLists.get(followedKey);
        List<Long> notFollowedIds = statusLists.get(notFollowedKey);

        if (isFollowed) {
            followedIds.add(objectId);
            // The long argument boxes to Long, so this calls remove(Object) and deletes the first
            // matching id, not an element at an index.
            notFollowedIds.remove(objectId);
        } else {
            followedIds.remove(objectId);
            notFollowedIds.add(objectId);
        }
    }

    /**
     * Returns the cached status code at once when it is known, PENDING while a request for the id
     * is in flight, and otherwise queues the id and returns DEFAULT.
     */
    public int queueFollowCheck(final int type, long objectId, boolean immediate) {

        // Without a login every id reports NOT_FOLLOWED, and nothing is cached or requested.
        if (!LoginHelper.isLogin(OXBaseApplication.getInstance())) {
            return NOT_FOLLOWED;
        }

        ensureStatusLists(type);

        String pendingKey = type + "-" + getProviderName() + "-pending-provider";
        String checkingKey = type + "-" + getProviderName() + "-checking-provider";
        String followedKey = type + "-" + getProviderName() + "-followed-provider";
        String notFollowedKey = type + "-" + getProviderName() + "-not-followed-provider";

        List<Long> pendingIds = statusLists.get(pendingKey);
        List<Long> checkingIds = statusLists.get(checkingKey);
        List<Long> followedIds = statusLists.get(followedKey);
        List<Long> notFollowedIds = statusLists.get(notFollowedKey);

        // Followed is checked first, so an id present in both lists reports FOLLOWED.
        if (followedIds.contains(objectId)) {
            return FOLLOWED;
        }

        if (notFollowedIds.contains(objectId)) {
            return NOT_FOLLOWED;
        }

        if (checkingIds.contains(objectId)) {
            return PENDING;
        }

        // An id that is already pending falls through and still reschedules the batch.
        if (!pendingIds.contains(objectId)) {
            pendingIds.add(objectId);
        }


        // Cancelling the previous task and posting a fresh one 500 ms out debounces the check: ids
        // queued less than 500 ms apart go out in one request once the calls stop.
        PendingCheckTask pendingTask = scheduledTasks.get(getProviderName() + type);
        if (pendingTask != null) {
            mainHandler.removeCallbacks(pendingTask);
        }

        PendingCheckTask newTask = new PendingCheckTask(type);
        scheduledTasks.put(getProviderName() + type, newTask);


        // immediate runs the batch synchronously on the calling thread and sends every pending id
        // of this type, not just this one.
        if (immediate) {
            newTask.run();
        } else {
            if (pendingIds.size() > 0) {
                mainHandler.postDelayed(newTask, 500);
            }
        }

        return DEFAULT;
    }

    /**
     * If the subclass returns no observable, nothing happens and observer is never called. On
     * success the cache is updated before FOLLOW_CHANGED is dispatched and before observer sees
     * the response.
     */
    public void follow(final View target, final int type, final long objectId, final ArkObserver<JceStruct> observer) {

        Observable<T> observable = createFollowObservable(type, objectId);

        if (observable != null) {
            observable.subscribe(new ArkObserver<T>() {

                @Override
                public void onResult(T rsp) {
                    updateFollowState(type, objectId, true, extractObjectId(rsp));
                    postFollowChanged(target, type, objectId, true, extractObjectId(rsp), NetProvider.this);
                    if (observer != null) {
                        observer.onResult(rsp);
                    }
                }

                @Override
                public void onResultError(int resultCode, String desc) {
                    if (observer != null) {
                        observer.onResultError(resultCode, desc);
                    }
                }
            });
        }
    }

    public String getProviderName() {
        return providerName;
    }

    public void unfollow(final View target, final int type, final long objectId, final ArkObserver<JceStruct> observer) {

        Observable<T> observable = createUnfollowObservable(type, objectId);

        if (observable != null) {
            observable.subscribe(new ArkObserver<T>() {

                @Override
                public void onResult(T rsp) {
                    updateFollowState(type, objectId, false, extractObjectId(rsp));
                    postFollowChanged(target, type, objectId, false, extractObjectId(rsp), NetProvider.this);
                    if (observer != null) {
                        observer.onResult(rsp);
                    }
                }

                @Override
                public void onResultError(int resultCode, String desc) {
                    // Unlike follow, the base observer's error handling runs before the caller's
                    // observer.
                    super.onResultError(resultCode, desc);
                    if (observer != null) {
                        observer.onResultError(resultCode, desc);
                    }
                }
            });
        }
    }

    /**
     * Returns 0 unless a subclass overrides it; the value reaches FOLLOW_CHANGED as likeCount.
     */
    public long extractObjectId(T rsp) {
        return 0;
    }

    /**
     * Returns a raw Observable; only a BatchCheckLikeRsp result is read for followed ids.
     */
    abstract public Observable createCheckObservable(int type, List<Long> objectIds);

    abstract public Observable<T> createFollowObservable(int type, long objectId);

    abstract public Observable<T> createUnfollowObservable(int type, long objectId);

    /**
     * Sends one batched check of every pending id for its type.
     */
    private class PendingCheckTask implements Runnable {
        int type;

        PendingCheckTask(int type) {
            this.type = type;
        }

        public void run() {
            String pendingKey = type + "-" + getProviderName() + "-pending-provider";
            String checkingKey = type + "-" + getProviderName() + "-checking-provider";

            List<Long> pendingObjectIds = statusLists.get(pendingKey);
            List<Long> checkingObjectIds = statusLists.get(checkingKey);

            // The null check covers a type whose lists were never created. The snapshot is taken
            // before clearing, so requestCheck works on a fixed list while new ids can queue
            // again.
            if (pendingObjectIds != null && pendingObjectIds.size() > 0) {
                List<Long> objectIds = new ArrayList<Long>(pendingObjectIds);
                pendingObjectIds.clear();
                checkingObjectIds.addAll(objectIds);
                requestCheck(type, objectIds);
            }
        }
    }
}
