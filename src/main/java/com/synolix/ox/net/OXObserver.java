/*
 * An RxJava observer for OXResult streams that splits successes from failures: OK results go to
 * onResult, while non-OK results and stream errors both go to onFailure.
 */
package com.synolix.ox.net;

import com.synolix.ox.utils.Kits;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public abstract class OXObserver<T extends OXResult>
        implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T result) {

        if (result.isOK()) {
            onResult(result);
        } else {
            onFailure(result.getCode(), new Throwable(result.getMessage()));
        }
    }

    public abstract void onResult(T result);

    @Override
    public final void onError(Throwable e) {
        Timber.e(e);

        // The error is converted to an OXError code, shown as a toast, and then handed to
        // onFailure with the OXError itself as the throwable.
        OXError oxError = OXErrorHandler.toOXError(e);
        Kits.ToastUtil.showToast("error::" + oxError.getCode());
        onFailure(oxError.getCode(), oxError);
    }


    public void onFailure(int code, Throwable e) {
        //默认空实现，具体由子类处理
    }

    @Override
    public void onComplete() {

    }
}
