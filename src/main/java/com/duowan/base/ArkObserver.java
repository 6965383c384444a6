/*
 * Single-response counterpart of the list observer. onNext checks the response's BaseRsp through
 * ArkResult and calls onResult when the status is 200. Otherwise it calls ArkUtil.handleServerCode
 * and then onResultError with the server code and message. A null response, or any exception
 * inside onNext (including one thrown by onResult), goes to onError.
 */
package com.duowan.base;

import com.duowan.taf.jce.JceStruct;
import com.synolix.ark.util.ArkUtil;
import com.synolix.ox.ui.ICompositeDisposable;
import com.synolix.ox.utils.Kits;
import com.dallevex.ark.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * rxjava 请求拦截器，对事件响应进行包装处理
 * 1、后台默认的err、msg 拦截
 *
 * @param <T> 请求数据
 */
public abstract class ArkObserver<T extends JceStruct> implements Observer<T> {
    /**
     * Set only by the one-argument constructor; while null, onSubscribe tracks nothing.
     */
    private ICompositeDisposable disposables;

    public abstract void onResult(@NonNull T data);

    /**
     * 请求失败的回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public void onResultError(int code, String msg) {
        Timber.e("onError"
                + " , code = " + code
                + " msg = " + msg);
    }

    @Override
    public void onNext(@NonNull T response) {
        try {
            if (response == null) {
                onError(new IllegalArgumentException("response is null"));
            } else {
                // Example: a response whose baseRsp carries code 401 fails isOk and takes the else
                // branch with 401.
                ArkResult<T> rsp = ArkResult.create(response);
                if (rsp.isOk()) {
                    onResult(response);
                } else {
                    ArkUtil.handleServerCode(rsp.getCode());
                    onResultError(rsp.getCode(), rsp.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }


    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        Timber.e(e.toString());

        onResultError(Integer.MIN_VALUE, Kits.Res.getStringById(R.string.ox_error));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (null != disposables && null != disposables.getCompositeDisposable()) {
            disposables.getCompositeDisposable().add(d);
        }
    }

    public ArkObserver() {
    }

    public ArkObserver(ICompositeDisposable disposables) {
        this.disposables = disposables;
    }
}
