/*
 * Exposes an RxJava CompositeDisposable that holds an owner's subscriptions.
 */
package com.synolix.ox.ui;

import io.reactivex.disposables.CompositeDisposable;

public interface ICompositeDisposable {
    CompositeDisposable getCompositeDisposable();
}
