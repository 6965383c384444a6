/*
 * Wraps an HttpParams and forwards every call except two. getMaxRetryTimes reports 0, while the
 * wrapped value stays reachable through getRealMaxRetryTimes. getTimeout grows with the retry
 * count last given to updateCurrentRetryTimes. The wrapped object is exposed by getRealParams,
 * which ProxyListener in TransporterHolder uses to reach the underlying HttpFunction.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.http.Request;

import java.util.Map;

public class CustRetryTimeRequestDelegate implements HttpParams {
    /**
     * Caps how many increments the timeout can grow by, however many retries are reported.
     */
    private static final int MAX_TIMEOUT_INCREMENT_TIMES = 3;

    private HttpParams mHttpParams;
    private int mCurrentRetryTimes = 0;
    private int mBaseTimeout;

    public CustRetryTimeRequestDelegate(HttpParams httpParams) {
        mHttpParams = httpParams;
        // The base timeout is read once here, so later changes to the wrapped timeout are not
        // seen.
        mBaseTimeout = mHttpParams.getTimeout();
    }

    @Override
    public int getBackoffMultiplier() {
        return mHttpParams.getBackoffMultiplier();
    }

    @Override
    public byte[] getBody() {
        return mHttpParams.getBody();
    }

    @Override
    public String getBodyContentType() {
        return mHttpParams.getBodyContentType();
    }

    @Override
    public String getCacheKey() {
        return mHttpParams.getCacheKey();
    }

    @Override
    public String getCgi() {
        return mHttpParams.getCgi();
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHttpParams.getHeaders();
    }

    /**
     * Callers that go through the HttpParams interface see zero retries; the wrapped count is only
     * available through getRealMaxRetryTimes.
     */
    @Override
    public int getMaxRetryTimes() {
        return 0;
    }

    @Override
    public int getMethod() {
        return mHttpParams.getMethod();
    }

    @Override
    public Map<String, String> getParams() {
        return mHttpParams.getParams();
    }

    @Override
    public Request.Priority getPriority() {
        return mHttpParams.getPriority();
    }

    public int getRealMaxRetryTimes() {
        return mHttpParams.getMaxRetryTimes();
    }

    public HttpParams getRealParams() {
        return mHttpParams;
    }

    @Override
    public String getReportId() {
        return mHttpParams.getReportId();
    }

    @Override
    public int getTimeout() {
        // For example, a base of 10000, an increment of 5000 and 5 retries caps the count at 3,
        // which gives 25000.
        int adjust = mCurrentRetryTimes;
        if (adjust > MAX_TIMEOUT_INCREMENT_TIMES) {
            adjust = MAX_TIMEOUT_INCREMENT_TIMES;
        }
        return mBaseTimeout + adjust * getTimeoutIncrement();
    }

    @Override
    public int getTimeoutIncrement() {
        return mHttpParams.getTimeoutIncrement();
    }

    @Override
    public String getUrl() {
        return mHttpParams.getUrl();
    }

    @Override
    public void updateCurrentRetryTimes(int retryTimes) {
        // The count is kept locally for getTimeout and also forwarded, so the wrapped params stay
        // in step.
        mCurrentRetryTimes = retryTimes;
        mHttpParams.updateCurrentRetryTimes(retryTimes);
    }
}
