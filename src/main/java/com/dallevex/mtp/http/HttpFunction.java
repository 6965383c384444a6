/*
 * Bridges a self-describing HTTP request to an HttpTransporter and hands the outcome back to
 * subclass callbacks. execute() picks the transporter, and the anonymous listener decodes the
 * reply with onReadResponse on the transporter's callback thread. deliver() then runs onResponse
 * or the onError chain, either right there or posted to the main looper. A subclass supplies the
 * response type, the default transporter, the decoding step and onResponse(T, boolean). The
 * request settings here fix one retry with no backoff growth.
 */
package com.dallevex.mtp.http;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.data.DataListener;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.data.transporter.param.NetworkResult;

/**
 * An HTTP request that is its own params: execute() hands it to the executor set by
 * setFunctionExecutor (else to initDefaultTransporter()), reads the answer with onReadResponse and
 * delivers it to onResponse, or the failure to onError, on the main thread unless
 * shouldDeliverInBackground() says otherwise.
 */
public abstract class HttpFunction<T> extends com.duowan.ark.http.v2.HttpFunction<T>
        implements HttpParams, DataListener<T> {

    /**
     * Shared by every instance and created on the first main-thread delivery, under the class
     * lock.
     */
    private static Handler sMainHandler;

    /**
     * Null until setFunctionExecutor is called; once set, execute() uses it instead of
     * initDefaultTransporter().
     */
    private HttpTransporter mFunctionExecutor;

    public abstract Class<T> getResponseType();

    public abstract HttpTransporter initDefaultTransporter();

    protected abstract T onReadResponse(NetworkResult result) throws DataException;

    public abstract void onResponse(T response, boolean fromCache);

    public void setFunctionExecutor(HttpTransporter executor) {
        mFunctionExecutor = executor;
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String getReportId() {
        return null;
    }

    @Override
    public int getTimeout() {
        return 10000;
    }

    @Override
    public int getTimeoutIncrement() {
        return 0;
    }

    @Override
    public int getMaxRetryTimes() {
        return 1;
    }

    @Override
    public int getBackoffMultiplier() {
        return 1;
    }

    /**
     * The function's own timeout does not grow with retries.
     */
    @Override
    public void updateCurrentRetryTimes(int retryTimes) {
    }

    public boolean shouldDeliverInBackground() {
        return false;
    }

    public void execute() {
        // While no executor is set, initDefaultTransporter() is called again on each execute().
        HttpTransporter transporter = mFunctionExecutor != null ? mFunctionExecutor : initDefaultTransporter();
        transporter.read(this, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult result, Transporter<?, ?> from) throws DataException {
                // Decoding happens before delivery, so a DataException thrown here goes back to
                // the transporter and neither callback runs.
                T response = onReadResponse((NetworkResult) result);
                deliver(() -> HttpFunction.this.onResponse(response, from));
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> from) {
                deliver(() -> HttpFunction.this.onError(exception, from));
            }

            // A cancelled request reaches neither onResponse nor onError.
            @Override
            public void onCancelled() {
            }

            @Override
            public void onProducerEvent(int event) {
                // Producer events bypass deliver() and run on the transporter's thread.
                HttpFunction.this.onProducerEvent(event);
            }
        });
    }

    private void deliver(Runnable delivery) {
        // Background delivery runs the callback synchronously on the transporter's thread;
        // otherwise the callback is queued on the main looper and runs later.
        if (shouldDeliverInBackground()) {
            delivery.run();
            return;
        }
        synchronized (HttpFunction.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(delivery);
    }

    /**
     * Responses from the network path always arrive here, so onResponse(T, boolean) always sees
     * fromCache false.
     */
    public void onResponse(T response, Transporter<?, ?> transporter) {
        onResponse(response, false);
    }

    /**
     * Errors pass to onError(DataException, boolean) with fromCache false and then to
     * onError(DataException). That last method ignores them unless a subclass overrides one of the
     * three.
     */
    public void onError(DataException error, Transporter<?, ?> transporter) {
        onError(error, false);
    }

    public void onError(DataException error, boolean fromCache) {
        onError(error);
    }

    public void onError(DataException error) {
    }
}
