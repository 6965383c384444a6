/*
 * Tries one HTTP read on each transporter in list order until one succeeds. Every attempt sends
 * the same params. Response, cancel and producer events pass straight to the caller's listener,
 * while an error starts the next transporter from inside the failed one's callback.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

import java.util.List;

/**
 * Reads one request through the executors in their order: an executor that fails hands the request
 * to the next one, and the last one's error reaches the listener.
 */
public class FunctionExecutorQueue {
    private final List<HttpTransporter> mExecutors;
    private final HttpParams mParams;
    private final TransportRequestListener<HttpResult> mListener;
    /**
     * Index of the transporter being tried. It starts at 0 and only grows, so a queue runs through
     * its list once and cannot be restarted.
     */
    private int mIndex;

    public FunctionExecutorQueue(List<HttpTransporter> executors, HttpParams params,
                                 TransportRequestListener<HttpResult> listener) {
        mExecutors = executors;
        mParams = params;
        mListener = listener;
    }

    public void execute() {
        if (mExecutors.isEmpty()) {
            // With an empty list the caller gets an error at once, with a null transporter.
            mListener.onError(new DataException("no executor for " + mParams.getUrl()), null);
            return;
        }
        mExecutors.get(mIndex).read(mParams, new TransportRequestListener<HttpResult>() {
            @Override
            public void onResponse(HttpResult result, Transporter<?, ?> transporter) throws DataException {
                mListener.onResponse(result, transporter);
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> transporter) {
                // The pre-increment moves on before the check. With three transporters, failures
                // at 0 and 1 retry on 1 and 2; a failure at 2 makes mIndex 3, which is not below
                // 3, so the last exception reaches the listener.
                if (++mIndex < mExecutors.size()) {
                    execute();
                } else {
                    mListener.onError(exception, transporter);
                }
            }

            @Override
            public void onCancelled() {
                // A cancel ends the queue; only errors move it on.
                mListener.onCancelled();
            }

            @Override
            public void onProducerEvent(int event) {
                mListener.onProducerEvent(event);
            }
        });
    }
}
