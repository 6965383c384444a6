/*
 * Groups an ordered list of child HttpTransporters, guarded by synchronizing on the list itself.
 * read takes a copy of the list and hands it, with the params and listener, to a new
 * FunctionExecutorQueue that it then executes. cancel forwards to every child under the lock and
 * reports true only if each child returned true.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiHttpTransporter extends HttpTransporter {
    private List<HttpTransporter> mFunctionExecutors = new ArrayList<>();

    public MultiHttpTransporter(List<HttpTransporter> functionTransporters) {
        mFunctionExecutors.addAll(functionTransporters);
    }

    /**
     * The copy lets a request in flight keep its child list while other threads add or remove
     * children.
     */
    private List<HttpTransporter> createFunctionExecutors() {
        synchronized (mFunctionExecutors) {
            return new ArrayList<>(mFunctionExecutors);
        }
    }

    /**
     * 添加FunctionExecutor
     *
     * @param executor 子executor
     */
    public void addExecutor(HttpTransporter executor) {
        synchronized (mFunctionExecutors) {
            mFunctionExecutors.add(executor);
        }
    }

    /**
     * 添加FunctionExecutor到头部
     *
     * @param executor 子executor
     */
    public void addExecutorToHead(HttpTransporter executor) {
        synchronized (mFunctionExecutors) {
            mFunctionExecutors.add(0, executor);
        }
    }

    /**
     * 判断是否存在子executor
     *
     * @param executor 存在的executor
     * @return 返回结果
     */
    public boolean hasExecutor(HttpTransporter executor) {
        synchronized (mFunctionExecutors) {
            return mFunctionExecutors.contains(executor);
        }
    }

    public void removeExecutor(HttpTransporter executor) {
        synchronized (mFunctionExecutors) {
            mFunctionExecutors.remove(executor);
        }
    }

    /**
     * 在所有子executor上取消请求
     *
     * @param httpParams 要取消的请求
     * @return 是否全部成功
     */
    @Override
    public boolean cancel(HttpParams httpParams) {
        synchronized (mFunctionExecutors) {
            boolean allSuccess = true;
            for (HttpTransporter executor : mFunctionExecutors) {
                // The non-short-circuit &= means every child is still asked to cancel after one
                // returns false.
                allSuccess &= executor.cancel(httpParams);
            }
            return allSuccess;
        }
    }

    @Override
    public void read(HttpParams params, TransportRequestListener<HttpResult> listener) {
        FunctionExecutorQueue executors = new FunctionExecutorQueue(createFunctionExecutors(), params, listener);
        executors.execute();
    }

    /**
     * Fills the list without locking; this runs before the object can be shared.
     */
    public MultiHttpTransporter(HttpTransporter... functionTransporters) {
        Collections.addAll(mFunctionExecutors, functionTransporters);
    }
}
