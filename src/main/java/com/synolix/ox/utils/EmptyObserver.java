package com.synolix.ox.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Observer for calls whose result nobody waits for: results are dropped, errors only logged.
 * Subclasses override what they need.
 */
public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Timber.tag("EmptyObserver").w(e);
    }

    @Override
    public void onComplete() {
    }
}
