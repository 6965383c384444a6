/*
 * Base presenter that holds its view through a WeakReference and owns a CompositeDisposable for Rx
 * subscriptions. attachView must run first: it stores the view and creates a fresh container,
 * which destroy disposes. After detachView drops the reference, getView throws and isViewDetached
 * reports true.
 */
package com.synolix.ox.ui;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

public abstract class OXPresent<V extends IView> implements
    IPresent<V>, ICompositeDisposable {

    protected CompositeDisposable disposables;
    private WeakReference<V> viewRef;

    @Override public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }

    @Override public void detachView() {
        if(viewRef.get()!=null){
            viewRef.clear();
        }
        viewRef = null;
    }

    @Override public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        disposables = new CompositeDisposable();
    }

    @Override public void destroy() {
        disposables.dispose();
    }

    public V getView(){
        if(viewRef == null || viewRef.get() == null){
            throw new IllegalStateException("v can not be null");
        }
        return viewRef.get();
    }

    public boolean isViewDetached(){
        return viewRef == null || viewRef.get() == null;
    }
}
