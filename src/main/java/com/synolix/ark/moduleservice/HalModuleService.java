/*
 * Runs NSCall requests and can tie each one to a LifecycleOwner so that pending requests are
 * cancelled when the owner is destroyed. enqueueCallForOwner records an owned call in OWNER_CALLS,
 * registers this service as a lifecycle observer and enqueues the call. On response, error or
 * cancel the call is removed again, and results are posted to the main thread. onDestroy cancels
 * whatever the owner still has pending, and sendRequest wraps the unowned path in an RxJava
 * Observable. init must run first, since it builds the settings that every enqueue uses.
 */
package com.synolix.ark.moduleservice;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.moduleservice.IHalService;
import com.synolix.ox.utils.ACallbackP;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.NSSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * OWNER_CALLS exists from construction, so requests with an owner may come before reportStat.
 * Calling reportStat starts a new empty map.
 */
@Route(path = "/hal/service")
public class HalModuleService implements IHalService, LifecycleObserver {

    private Context context;
    private NSSettings NSSettings;

    /**
     * Maps each owner to its still-pending calls. CopyOnWriteArrayList lets callbacks remove
     * entries while another thread iterates the list.
     */
    private ConcurrentHashMap<LifecycleOwner, CopyOnWriteArrayList<NSCall>> OWNER_CALLS = new ConcurrentHashMap<>();

    private void addCall(NSCall call, LifecycleOwner owner) {

        if (owner == null) {
            return;
        }

        // The first call for an owner creates its list; later calls append to it.
        if (OWNER_CALLS.containsKey(owner)) {
            OWNER_CALLS.get(owner).add(call);
        } else {
            CopyOnWriteArrayList<com.dallevex.mtp.hyns.NSCall> calls = new CopyOnWriteArrayList<>();
            calls.add(call);
            OWNER_CALLS.put(owner, calls);
        }
        // Registering the observer is what makes onDestroy fire for this owner.
        owner.getLifecycle().addObserver(this);
        Timber.tag("HalModuleService").d("======>new call owner = %s  ,call = %s", owner, call);
    }

    @Override
    public String getGuid() {
        return Warehouse.INSTANCE.getGuid();
    }

    @Override
    public void init(Context context) {
        this.context = context;
        com.dallevex.mtp.hyns.NSSettings.Builder builder = new com.dallevex.mtp.hyns.NSSettings.Builder();
        // All calls share these settings, with a timeout value of 30 * 1000 = 30000.
        NSSettings = builder.timeOut(30 * 1000).build();
    }

    /**
     * 页面销毁返回的时候，相应取消所有的网络请求，不可再执行回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        Timber.tag("HalModuleService").d("======>onDestroy :" + owner);
        cancelOwnerCalls(owner);
    }

    @Override
    public void reportStat(long guid, String appId) {
        OWNER_CALLS = new ConcurrentHashMap<>();
    }

    private void removeCall(NSCall call, LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        CopyOnWriteArrayList<NSCall> calls = OWNER_CALLS.get(owner);
        if (calls == null) {
            return;
        }
        // Only the first equal entry is removed. Iteration runs over a snapshot, so removing
        // inside the loop does not disturb it.
        for (NSCall mCall : calls) {
            if (mCall.equals(call)) {
                calls.remove(mCall);
                Timber.tag("HalModuleService").d("======>remove call , call = %s ", call);
                break;
            }
        }
    }

    @Override
    public <T> Observable<T> sendRequest(NSCall<T> call) {

        // Each subscription runs emitCall, which enqueues the call without an owner, so
        // OWNER_CALLS does not track it.
        return Observable.create(emitter -> emitCall(call, emitter));
    }

    private <T> void emitCall(NSCall<T> NSCall, ObservableEmitter<T> emitter) throws Exception {
        this.enqueueCall(NSCall, new ACallbackP<T>() {
            // A success emits exactly one item and then completes. This runs on the main thread
            // because enqueueCallForOwner posts the callback there.
            public void call(T result) {
                emitter.onNext(result);
                emitter.onComplete();
            }
        }, new ACallbackP<NSException>() {
            public void call(NSException result) {
                Timber.tag("HalModuleService").e("ns exception %s", result);
                emitter.onError(result);
            }
        });
    }

    private void cancelOwnerCalls(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (!OWNER_CALLS.containsKey(owner)) {
            return;
        }
        CopyOnWriteArrayList<NSCall> calls = OWNER_CALLS.get(owner);
        // Once every pending call is cancelled, the entry and the observer are removed, so a later
        // call for the same owner starts a new list and registers again.
        for (NSCall mCall : calls) {
            mCall.cancel();
            Timber.tag("HalModuleService").d("======>cancel call , call = %s ", mCall);
        }
        OWNER_CALLS.remove(owner);
        owner.getLifecycle().removeObserver(this);
        Timber.tag("HalModuleService").d("======>removeHistory , owner = %s ", owner);
    }

    /**
     * 移动端网络总入口,为避免外层(表现层)需要取消网络任务,方法入参中入参均能拿到call对象,由外层决定是否取消网络访问.
     *
     * @param callback 业务成功回调
     * @param error    业务失败回调
     * @param <T>      数据结构
     */
    public <T> NSCall<T> enqueueCall(NSCall<T> call, ACallbackP<T> callback,
                                     ACallbackP<NSException> error) {
        return enqueueCallForOwner(call, callback, error, null);
    }

    /**
     * 与{@link #enqueueCall}区别为:接纳发起请求者相关联的LifecycleOwner(ContextProvider),方便业务层调用时,只需关注onStart,onStop这种生命周期方法,而不用关注onDestory这个生命周期方法.
     *
     * @param callback     业务成功回调
     * @param error        业务失败回调
     * @param owner        接纳发起请求者相关联的LifecycleOwner(ContextProvider),方便业务层调用时,只需关注onStart,onStop这种生命周期方法,而不用关注onDestory这个生命周期方法.
     */
    public <T> NSCall<T> enqueueCallForOwner(NSCall<T> call, ACallbackP<T> callback,
                                             ACallbackP<NSException> error, LifecycleOwner owner) {

        // The owner is recorded before enqueue so that a destroy arriving while the request is in
        // flight can still find and cancel it.
        if (owner != null) {
            addCall(call, owner);
        }
        call.enqueue(new NSCallback<T>() {
            @Override
            public void onCancelled() {

                if (owner != null) {
                    removeCall(call, owner);
                }
            }

            @Override
            public void onResponse(final NSResponse<T> response) {
                // Tracking is removed before the result is posted to the main handler, so an owner
                // destroyed afterwards finds nothing to cancel for this call.
                if (owner != null) {
                    removeCall(call, owner);
                }
                OXBaseApplication.getMainHandler().post(() -> callback.call(response.getData()));
            }

            @Override
            public void onError(final NSException e) {
                if (owner != null) {
                    removeCall(call, owner);
                }
                // Errors follow the same path and are delivered to error on the main thread.
                OXBaseApplication.getMainHandler().post(() -> error.call(e));
            }
        }, NSSettings);
        // Returning the call lets the caller cancel it directly.
        return call;
    }
}
