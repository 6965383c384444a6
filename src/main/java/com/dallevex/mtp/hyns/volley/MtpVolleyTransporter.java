/*
 * Runs HTTP transport requests on one lazily created Volley queue shared by all instances. read
 * wraps the params in a ParamsRequest tagged with the params object, so cancel drops every request
 * made from that same object. The request takes method, url, headers, body and priority from the
 * params, and a ParamsRetryPolicy takes the timeout and retry limit from them. Successful replies
 * reach the listener as a NetworkResult, and Volley errors reach it as a DataException.
 */
package com.dallevex.mtp.hyns.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.http.NetworkResponse;

import java.util.Collections;
import java.util.Map;

/**
 * Sends HttpParams through one Volley request queue (no disk cache). Answers and errors are handed
 * to the listener on Volley's network thread; an HTTP status of 400 or more is an error.
 */
public class MtpVolleyTransporter extends HttpTransporter {

    private static RequestQueue sQueue;

    private static synchronized RequestQueue queue() {
        if (sQueue == null) {
            // Runnable::run as the delivery executor runs each callback directly where Volley
            // delivers it, without posting to a Handler; four is the number of network threads.
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(Runnable::run));
            sQueue.start();
        }
        return sQueue;
    }

    @Override
    public void read(HttpParams params, TransportRequestListener<HttpResult> listener) {
        // Tagging with the params object lets cancel find the request by that same object.
        queue().add(new ParamsRequest(params, listener)).setTag(params);
    }

    @Override
    public boolean cancel(HttpParams params) {
        queue().cancelAll(params);
        // Returns true whatever was queued, because cancelAll does not report whether anything
        // matched.
        return true;
    }

    private class ParamsRequest extends Request<NetworkResponse> {
        private final HttpParams mParams;
        private final TransportRequestListener<HttpResult> mListener;

        ParamsRequest(HttpParams params, TransportRequestListener<HttpResult> listener) {
            // The error listener is null because deliverError is overridden and never calls it.
            super(params.getMethod(), params.getUrl(), null);
            mParams = params;
            mListener = listener;
            setShouldCache(false);
            setRetryPolicy(new ParamsRetryPolicy(params));
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = mParams.getHeaders();
            // Volley needs a map, so missing headers become an empty one.
            return headers != null ? headers : Collections.emptyMap();
        }

        @Override
        public String getBodyContentType() {
            return mParams.getBodyContentType();
        }

        @Override
        public byte[] getBody() {
            return mParams.getBody();
        }

        @Override
        public Priority getPriority() {
            // Mapped by constant name, so the params' priority enum must use the same names as
            // Volley's.
            return Priority.valueOf(mParams.getPriority().name());
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(com.android.volley.NetworkResponse response) {
            // Every reply that reaches here is wrapped as it is; the cache entry is null because
            // caching is off.
            return Response.success(new NetworkResponse(response.statusCode, response.data, response.headers,
                    response.notModified, response.networkTimeMs), null);
        }

        @Override
        protected void deliverResponse(NetworkResponse response) {
            try {
                // If building the result or the listener throws DataException, the same listener
                // gets onError, so a received reply can still end as an error.
                mListener.onResponse(new NetworkResult(response), MtpVolleyTransporter.this);
            } catch (DataException e) {
                mListener.onError(e, MtpVolleyTransporter.this);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            // The message holds the HTTP status when the server answered, and the error itself
            // otherwise, followed by the url.
            String message = error.networkResponse != null
                    ? "HTTP " + error.networkResponse.statusCode + " from " + getUrl()
                    : error + " from " + getUrl();
            mListener.onError(new DataException(message, error), MtpVolleyTransporter.this);
        }
    }

    /**
     * Takes the timeout and the number of retries from the params and tells them of each retry.
     */
    private static class ParamsRetryPolicy implements RetryPolicy {
        private final HttpParams mParams;
        private int mRetries;

        ParamsRetryPolicy(HttpParams params) {
            mParams = params;
        }

        @Override
        public int getCurrentTimeout() {
            // Read again on each try, so a timeout changed on the params applies to later retries.
            return mParams.getTimeout();
        }

        @Override
        public int getCurrentRetryCount() {
            return mRetries;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            // Example: with a maximum of 2, the first two failures retry with counts 1 and 2 and
            // the third rethrows, so there are at most three tries.
            if (mRetries >= mParams.getMaxRetryTimes()) {
                throw error;
            }
            mRetries++;
            mParams.updateCurrentRetryTimes(mRetries);
        }
    }
}
