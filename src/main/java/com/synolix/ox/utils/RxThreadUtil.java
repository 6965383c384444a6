/*
 * Helpers for RxJava observables: ioToMain returns a new OXNet.ThreadTransformer on each call, and
 * bindLifecycle returns a subscribe proxy. With a lifecycle owner, AutoDispose disposes
 * subscriptions when the owner reaches ON_DESTROY. With a null owner, NoLifecycleObservableProxy
 * subscribes directly and nothing is disposed automatically, so callers must keep and dispose the
 * returned Disposable themselves.
 */
package com.synolix.ox.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.synolix.ox.net.OXNet;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.TestObserver;

public class RxThreadUtil {

    public static <T> OXNet.ThreadTransformer<T> ioToMain() {
        return new OXNet.ThreadTransformer<>();
    }

    public static <T> ObservableSubscribeProxy<T> bindLifecycle(Observable<T> observable, LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return new NoLifecycleObservableProxy<>(observable);
        }
        // ON_DESTROY is fixed as the end event, so a subscription made in onStart or onResume also
        // lives until destroy, not until the matching stop or pause.
        return observable.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner,
                Lifecycle.Event.ON_DESTROY)));
    }

    /**
     * Passes each subscribe variant straight to the wrapped observable. When the observable is
     * null, the Disposable-returning variants return null, the void variant does nothing and
     * subscribeWith hands back the observer unsubscribed.
     */
    static class NoLifecycleObservableProxy<T> implements ObservableSubscribeProxy<T> {

        private final Observable<T> observable;

        NoLifecycleObservableProxy(Observable<T> observable) {
            this.observable = observable;
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            if (observable != null) {
                return observable.subscribe(onNext, onError);
            } else {
                return null;
            }
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext) {
            if (observable != null) {
                return observable.subscribe(onNext);
            } else {
                return null;
            }
        }

        @Override
        public void subscribe(Observer<? super T> observer) {
            if (observable != null) {
                observable.subscribe(observer);
            }
        }

        @Override
        public Disposable subscribe() {
            return observable != null ? observable.subscribe() : null;
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
            return observable != null ? observable.subscribe(onNext, onError, onComplete) : null;
        }

        @Override
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                                    Consumer<? super Disposable> onSubscribe) {
            return observable != null ? observable.subscribe(onNext, onError, onComplete, onSubscribe) : null;
        }

        @Override
        public <E extends Observer<? super T>> E subscribeWith(E observer) {
            // Returns the given observer so chained calls still work when nothing was subscribed.
            return observable != null ? observable.subscribeWith(observer) : observer;
        }

        @Override
        public TestObserver<T> test() {
            return observable.test();
        }

        @Override
        public TestObserver<T> test(boolean dispose) {
            return observable.test(dispose);
        }
    }

}
