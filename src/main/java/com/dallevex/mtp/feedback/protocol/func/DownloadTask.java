/*
 * Sends boundary-encoded request parameters to a fixed URL and reports the result as text through
 * one abstract callback. runPost wraps the parameters in an anonymous FeedbackBoundaryFunction,
 * which takes its URL and timeout from this object's fields and turns the response bytes into a
 * String. Success and error both end in onResponse(success, params, message). The timeout is read
 * from the field whenever the function asks for it, so a value set with setReadTimeout before
 * runPost is the one used.
 */
package com.dallevex.mtp.feedback.protocol.func;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.param.NetworkResult;
import com.dallevex.mtp.feedback.http.BoundaryFunction;
import com.dallevex.mtp.feedback.http.FeedbackBoundaryFunction;
import com.dallevex.mtp.http.NetworkResponse;

/*
配置下载请求
 */
public abstract class DownloadTask {

    private String mUrl;
    /**
     * Default is 60 * 1000 = 60000, in whatever unit getTimeout is read in.
     */
    private int mReadTimeout = 60 * 1000;

    public DownloadTask(String url) {
        mUrl = url;
    }

    public void runPost(BoundaryFunction.RequestParams params) {
        FeedbackBoundaryFunction function = new FeedbackBoundaryFunction(params) {

            @Override
            public Class getResponseType() {
                return String.class;
            }

            @Override
            public int getTimeout() {
                return mReadTimeout;
            }

            @Override
            public String getUrl() {
                return mUrl;
            }

            @Override
            public void onError(DataException dataError) {
                // On failure the message is the DataException's text, and the same params are
                // passed back so the caller can tell which request failed.
                DownloadTask.this.onResponse(false, params, dataError.toString());
            }

            @Override
            protected Object onReadResponse(NetworkResult rsp) throws DataException {
                // Casts the raw result to NetworkResponse and decodes its body bytes with the
                // platform default charset.
                if (((NetworkResponse) rsp.mRsp).data != null) {
                    return new String(((NetworkResponse) rsp.mRsp).data);
                }
                // An empty body yields null, which the success callback below turns into "".
                return null;
            }

            @Override
            public String getCacheKey() {
                return null;
            }

            @Override
            public void onResponse(Object result, Transporter transporter) {
                // On success a null result becomes "", so the callback always gets a non-null
                // message.
                DownloadTask.this.onResponse(true, params, result == null ? "" : (String) result);
            }

            @Override
            public void onResponse(Object result, boolean isCache) {
            }
        };
        function.execute();
    }


    /**
     * Returns this so calls can be chained, e.g. task.setReadTimeout(30000).runPost(params).
     */
    public DownloadTask setReadTimeout(int readTimeout) {
        mReadTimeout = readTimeout;
        return this;
    }

    /**
     * When success is false, message is the error text; when true, it is the response body or "".
     */
    protected abstract void onResponse(boolean success, BoundaryFunction.RequestParams params, String message);
}
