/*
 * Observes an RxJava stream that emits a list of JCE responses and routes it to either onResult or
 * onResultError. onNext wraps each element in ArkResult and stops at the first one whose status is
 * not 200. It passes that code to ArkUtil.handleServerCode and then to onResultError, so only a
 * list where every element is 200 reaches onResult. A null response or any exception goes through
 * onError, which also ends in onResultError.
 */
package com.duowan.base;

import com.duowan.taf.jce.JceStruct;
import com.synolix.ark.util.ArkUtil;
import com.synolix.ox.net.OXErrorHandler;
import com.synolix.ox.ui.ICompositeDisposable;
import com.synolix.ox.utils.Kits;
import com.dallevex.ark.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public abstract class ArkListObserver<T extends List<JceStruct>> implements Observer<T> {

    /**
     * Optional container; onSubscribe adds each subscription to it only when both it and its
     * composite are non-null.
     */
    protected ICompositeDisposable disposables;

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
            // 请求结果为null的情况，丢到error里去统一处理，成功回调中不用处理了
            if (response == null) {
                onError(new IllegalArgumentException("response is null"));
                return;
            }

            // An empty list never enters the loop, so this stays true and onResult receives the
            // empty list.
            boolean isOk = true;
            // 验证各个baseRsp
            for (JceStruct jce : response) {
                ArkResult rsp = ArkResult.create(jce);
                if (!rsp.isOk()) {
                    ArkUtil.handleServerCode(rsp.getCode());
                    // 验证baseRsp ，失败就直接返回
                    onResultError(rsp.getCode(), rsp.getMessage());
                    isOk = false;
                    break;
                }
            }
            if (isOk) {
                onResult(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from ArkResult.create or from onResult also land here and reach
            // onResultError through onError.
            onError(e);
        }
    }


    @Override
    public void onError(Throwable e) {
        Timber.e(e.toString());

        // The code comes from OXErrorHandler's mapping of the throwable, while the message is
        // always the generic ox_error string.
        onResultError(OXErrorHandler.toOXError(e).getCode(), Kits.Res.getStringById(R.string.ox_error));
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

}
