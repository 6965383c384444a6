/*
 * Runs a lifecycle state machine for one OXLifecycleOwner, driven by androidx Lifecycle events and
 * by visibility changes, and forwards each transition to weakly held observers and child
 * delegates. States climb from INITIAL to CREATED to STARTED to RESUMED and fall back the same
 * way. Start and resume are gated by the parent's state; resume is also gated by the owner's
 * canDispatchResume and, for an OXVisibleFragment, by its hidden flag and user-visible hint.
 * Start, resume, pause and stop cascade to children through guarded methods that act only from the
 * matching state, while create and destroy do not cascade.
 */
package com.synolix.ox.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OXLifecycleDelegate implements LifecycleObserver {

    // Current state
    private static final int STATE_INITIAL = 0;
    private static final int STATE_CREATED = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_RESUMED = 3;
    // Last dispatched event
    private static final int EVENT_NONE = -1;
    private static final int EVENT_CREATE = 0;
    private static final int EVENT_START = 1;
    private static final int EVENT_RESUME = 2;
    private static final int EVENT_PAUSE = 3;
    private static final int EVENT_STOP = 4;
    private static final int EVENT_DESTROY = 5;
    /**
     * Weak references, so a child no longer strongly held elsewhere is pruned at the next dispatch
     * that walks this list.
     */
    private final List<WeakReference<OXLifecycleDelegate>> childDelegates;
    private int currentState = STATE_INITIAL;
    private OXLifecycleDelegate parent;
    /**
     * Set on create and destroy and cleared during the next resume that reaches a live observer;
     * it decides whether observers get onFirstResume.
     */
    private boolean pendingFirstResume = false;
    private final OXLifecycleOwner owner;
    /**
     * An observer held only here can be collected and is then pruned during dispatch. Adding the
     * same observer twice is not checked and delivers each event twice.
     */
    private final List<WeakReference<OXLifecycleObserver>> observers;
    /**
     * addChild uses this to replay the latest transition to a child attached later; the starting
     * value EVENT_NONE replays nothing.
     */
    private int lastEvent = EVENT_NONE;

    public OXLifecycleDelegate(OXLifecycleOwner oxLifecycleOwner) {
        this.owner = oxLifecycleOwner;
        this.observers = new ArrayList<>();
        this.childDelegates = new ArrayList<>();
    }

    private void dispatchCreate() {
        pendingFirstResume = true;
        currentState = STATE_CREATED;
        this.lastEvent = EVENT_CREATE;
        // Callbacks run while this lock is held on the same thread, so a callback that adds or
        // removes an observer changes the list mid-iteration and may throw
        // ConcurrentModificationException.
        synchronized (this.observers) {
            Iterator<WeakReference<OXLifecycleObserver>> it = this.observers.iterator();
            while (it.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = it.next();
                if (reference.get() == null) {
                    it.remove();
                } else {
                    reference.get().onCreate();
                }
            }
        }
    }

    private void dispatchDestroy() {
        // Sets first-resume again, so observers get onFirstResume once more if this delegate is
        // later created and resumed.
        pendingFirstResume = true;
        currentState = STATE_INITIAL;
        lastEvent = EVENT_DESTROY;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = it.next();
                if (reference.get() == null) {
                    it.remove();
                } else {
                    reference.get().onDestroy();
                }
            }
        }
    }

    private void dispatchPause() {
        currentState = STATE_STARTED;
        lastEvent = EVENT_PAUSE;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = it.next();
                if (reference.get() == null) {
                    it.remove();
                } else {
                    reference.get().onPause();
                }
            }
        }
        // Only children that are still resumed are paused; a child at STARTED or lower is left
        // alone.
        synchronized (this.childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> it2 = this.childDelegates.iterator();
            while (it2.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = it2.next();
                if (reference.get() == null) {
                    it2.remove();
                } else {
                    reference.get().dispatchPauseIfResumed();
                }
            }
        }
    }

    private void dispatchResume() {
        currentState = STATE_RESUMED;
        lastEvent = EVENT_RESUME;
        synchronized (observers) {
            // This copy is taken before the loop because the field is cleared at the first live
            // observer, and later observers still need the original value.
            boolean firstResume = pendingFirstResume;
            Iterator<WeakReference<OXLifecycleObserver>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = it.next();
                if (reference.get() == null) {
                    it.remove();
                } else {
                    OXLifecycleObserver observer = reference.get();
                    // The flag is cleared at the first live observer. Every live observer gets
                    // onFirstResume in this cycle, before its onResume.
                    if (firstResume) {
                        pendingFirstResume = false;
                        observer.onFirstResume();
                    }
                    observer.onResume();
                }
            }
        }
        synchronized (childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> it2 = childDelegates.iterator();
            while (it2.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = it2.next();
                if (reference.get() == null) {
                    it2.remove();
                } else {
                    // No parent check is needed because this delegate has just reached RESUMED;
                    // the child still applies its own visibility and canDispatchResume gates.
                    reference.get().dispatchResumeIfVisible();
                }
            }
        }
    }

    private void dispatchStart() {
        currentState = STATE_STARTED;
        lastEvent = EVENT_START;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = it.next();
                if (reference.get() == null) {
                    it.remove();
                } else {
                    reference.get().onStart();
                }
            }
        }
        synchronized (childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> it2 = childDelegates.iterator();
            while (it2.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = it2.next();
                if (reference.get() == null) {
                    it2.remove();
                } else {
                    reference.get().dispatchStartIfCreated();
                }
            }
        }
    }

    private void dispatchStop() {
        currentState = STATE_CREATED;
        lastEvent = EVENT_STOP;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = it.next();
                if (reference.get() == null) {
                    it.remove();
                } else {
                    reference.get().onStop();
                }
            }
        }
        synchronized (childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> it2 = childDelegates.iterator();
            while (it2.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = it2.next();
                if (reference.get() == null) {
                    it2.remove();
                } else {
                    reference.get().dispatchStopIfStarted();
                }
            }
        }
    }

    private boolean isParentAtLeast(int state) {
        // A delegate with no parent treats the condition as met. Example: a parent at STARTED (2)
        // asked for RESUMED (3) gives false, so resume is held back.
        return parent == null || parent.getState() >= state;
    }

    private void dispatchPauseIfResumed() {
        if (currentState == STATE_RESUMED) {
            dispatchPause();
        }
    }

    private void dispatchResumeIfVisible() {
        // Matches the visibility test in onResume: a hidden OXVisibleFragment, or one whose
        // user-visible hint is false, does not resume, and any other owner counts as visible.
        boolean userVisible = true;
        if (owner instanceof OXVisibleFragment) {
            Fragment fragment = (OXVisibleFragment) owner;
            if (fragment.isHidden() || !fragment.getUserVisibleHint()) {
                userVisible = false;
            }
        }
        if (currentState == STATE_STARTED && userVisible && owner.canDispatchResume()) {
            dispatchResume();
        }
    }

    private void dispatchStartIfCreated() {
        if (currentState == STATE_CREATED) {
            dispatchStart();
        }
    }

    private void dispatchStopIfStarted() {
        if (currentState == STATE_STARTED) {
            dispatchStop();
        }
    }

    /**
     * Does not set the child's parent, which setParent does separately, and the replay runs under
     * the childDelegates lock. Example: if this delegate last dispatched EVENT_RESUME and the new
     * child is at STARTED and visible, the child resumes at once; after EVENT_CREATE,
     * EVENT_DESTROY or EVENT_NONE nothing is replayed.
     */
    public void addChild(OXLifecycleDelegate oxLifecycleDelegate) {
        synchronized (childDelegates) {
            childDelegates.add(new WeakReference<>(oxLifecycleDelegate));
            // Bring the new child up to the last event this delegate dispatched
            switch (this.lastEvent) {
                case EVENT_PAUSE:
                    oxLifecycleDelegate.dispatchPauseIfResumed();
                    return;
                case EVENT_RESUME:
                    oxLifecycleDelegate.dispatchResumeIfVisible();
                    return;
                case EVENT_START:
                    oxLifecycleDelegate.dispatchStartIfCreated();
                    return;
                case EVENT_STOP:
                    oxLifecycleDelegate.dispatchStopIfStarted();
                    return;
                default:
                    return;
            }
        }
    }

    public void addObserver(OXLifecycleObserver observer) {
        synchronized (observers) {
            observers.add(new WeakReference<>(observer));
        }
    }

    public int getState() {
        return currentState;
    }

    public void dispatchVisibilityChanged(boolean visible) {
        if (visible) {
            // One visible change can climb two steps. Example: at CREATED, with the parent RESUMED
            // and canDispatchResume true, the first check starts this delegate and the second
            // check, now seeing STARTED, resumes it.
            if (currentState == STATE_CREATED && isParentAtLeast(STATE_STARTED)) {
                dispatchStart();
            }
            if (currentState == STATE_STARTED && isParentAtLeast(STATE_RESUMED) && owner.canDispatchResume()) {
                dispatchResume();
                return;
            }
            return;
        }
        // Hiding steps down in order: a RESUMED delegate pauses to STARTED and the next check then
        // stops it to CREATED, while a STARTED delegate only stops.
        if (currentState == STATE_RESUMED) {
            dispatchPause();
        }
        if (currentState == STATE_STARTED) {
            dispatchStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        dispatchCreate();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Acts only from CREATED; a delegate still at STARTED or RESUMED ignores the event and
        // keeps its state and lastEvent.
        if (currentState == STATE_CREATED) {
            dispatchDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (currentState == STATE_RESUMED) {
            dispatchPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        boolean userVisible = true;
        if (owner instanceof OXVisibleFragment) {
            Fragment fragment = (OXVisibleFragment) owner;
            if (fragment.isHidden() || !fragment.getUserVisibleHint()) {
                userVisible = false;
            }
        }
        // Resume needs all four conditions: this delegate at STARTED, the parent at least RESUMED,
        // the owner visible and canDispatchResume true. A resume skipped here can still happen
        // later through dispatchVisibilityChanged or through a parent's cascade.
        if (currentState == STATE_STARTED && isParentAtLeast(STATE_RESUMED) && userVisible && owner.canDispatchResume()) {
            dispatchResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // If the parent has not started, this delegate stays CREATED until a parent that lists it
        // as a child starts and cascades to it.
        if (currentState == STATE_CREATED && isParentAtLeast(STATE_STARTED)) {
            dispatchStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (currentState == STATE_STARTED) {
            dispatchStop();
        }
    }

    public void removeObserver(OXLifecycleObserver observer) {
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> it = observers.iterator();
            while (it.hasNext()) {
                // Compares by identity and removes only the first matching entry.
                if (it.next().get() == observer) {
                    it.remove();
                    return;
                }
            }
        }
    }

    /**
     * Used only by isParentAtLeast to gate start and resume; it does not add this delegate to the
     * parent's children.
     */
    public void setParent(OXLifecycleDelegate oxLifecycleDelegate) {
        this.parent = oxLifecycleDelegate;
    }
}
