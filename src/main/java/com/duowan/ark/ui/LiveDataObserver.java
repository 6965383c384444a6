package com.duowan.ark.ui;

import com.duowan.ark.bind.DependencyProperty;

/**
 * Observer that is also a life cycle callback.
 * <ul>
 * <li>this is a {@link DependencyProperty.Observer}</li>
 * <li>this is a {@link LifeCycleManager.LifeCyclePairCallback}: {@link #onResume()} invokes {@link #resume()} and {@link #onPause()} invokes {@link #pause()}</li>
 * </ul>
 *
 * @see LifeCycleManager.LifeCyclePairCallback
 * @see DependencyProperty.Observer
 */
public abstract class LiveDataObserver<O> extends DependencyProperty.Observer<O> implements LifeCycleManager.LifeCyclePairCallback {
    /**
     * Each life cycle pair maps directly onto the observer: resuming the owner resumes
     * observation, pausing it pauses.
     */
    @Override
    public void onResume() {
        resume();
    }

    @Override
    public void onPause() {
        pause();
    }

    /**
     * Destroy needs nothing extra here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public int getPriority() {
        // Fixed priority, the same for every instance.
        return 2;
    }
}
