/*
 * A lazily created singleton that builds one ApiStatProxy over a Volley transporter with isWup
 * true, plus a MultiHttpTransporter with that proxy as its only child. getTransporter maps a frame
 * code to one of the two. ApiStatProxy forwards read and cancel to its wrapped transporter,
 * wrapping each listener in a ProxyListener. The ProxyListener records the start time, the URL
 * (only for a Volley transporter) and the underlying HttpFunction, then passes every callback on
 * unchanged.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;

/**
 * 网络框架持有类.
 */

public class TransporterHolder {
    private static final String TAG = "TransporterHolder";
    //volley
    public static final int ONLY_HTTP = 2;
    //mars
    public static final int ONLY_MARS = 4;
    public static final int MULITI_HTTP = 5;

    private HttpTransporter mVolleyRequestExecutor = null;
    private HttpTransporter mHysignal = null;
    private MultiHttpTransporter mVolleyTransporter;

    private TransporterHolder() {
        mVolleyRequestExecutor = new ApiStatProxy(new MtpVolleyTransporter(), true);
        mVolleyTransporter = new MultiHttpTransporter(mVolleyRequestExecutor);
    }

    public static TransporterHolder instance() {
        return Holder.INSTANCE;
    }

    /**
     * Only 5 selects the multi transporter; 2, 4 and any other value return the single proxy.
     */
    public HttpTransporter getTransporter(int frame) {
        switch (frame) {
            case ONLY_HTTP:
                return mVolleyRequestExecutor;
            case MULITI_HTTP:
                return mVolleyTransporter;
            default:
                return mVolleyRequestExecutor;
        }
    }

    public static class ApiStatProxy extends HttpTransporter {

        private HttpTransporter mRealTransporter;
        private boolean mIsWup = true;

        public ApiStatProxy(HttpTransporter httpTransporter, boolean isWup) {
            mRealTransporter = httpTransporter;
            mIsWup = isWup;
        }

        @Override
        public String toString() {
            return mRealTransporter.toString();
        }

        @Override
        public boolean cancel(HttpParams httpParams) {
            return mRealTransporter.cancel(httpParams);
        }

        @Override
        public void read(HttpParams params, TransportRequestListener<HttpResult> listener) {
            // A new ProxyListener is made for each read, so its recorded state belongs to that one
            // request.
            mRealTransporter.read(params, new ProxyListener(mRealTransporter, listener, params, mIsWup));
        }

        private static class ProxyListener implements TransportRequestListener<HttpResult> {

            private final HttpTransporter mTransporter;
            private TransportRequestListener<HttpResult> mRealListener;
            private HttpResult mHttpResult;
            private String mService;
            private String mFunction;
            private HttpFunction mBaseFunction;
            private String mUrl;

            private long mStart = 0;

            private boolean mIsWup;

            public ProxyListener(HttpTransporter transporter, TransportRequestListener<HttpResult> listener,
                                 HttpParams params, boolean isWup) {
                mTransporter = transporter;
                mStart = System.currentTimeMillis();
                mRealListener = listener;
                mIsWup = isWup;
                // Null params return early, leaving the URL and the function unset, while the
                // start time and the listener are still kept.
                if (params == null) {
                    return;
                } else {
                    if (transporter instanceof MtpVolleyTransporter) {
                        mUrl = params.getUrl();
                    }
                    // The delegate is unwrapped first because it only implements HttpParams, so
                    // the HttpFunction check would fail on it.
                    if (params instanceof CustRetryTimeRequestDelegate) {
                        params = ((CustRetryTimeRequestDelegate) params).getRealParams();
                    }

                    if (params instanceof HttpFunction) {
                        mBaseFunction = (HttpFunction) params;
                    }
                }
            }

            @Override
            public void onCancelled() {
                mRealListener.onCancelled();
            }

            @Override
            public void onError(DataException exception, Transporter<?, ?> transporter) {
                System.currentTimeMillis();
                mRealListener.onError(exception, transporter);
            }


            @Override
            public void onProducerEvent(int i) {
                mRealListener.onProducerEvent(i);
            }

            @Override
            public void onResponse(HttpResult httpResult, Transporter<?, ?> transporter) throws DataException {
                System.currentTimeMillis();
                // The result is stored before forwarding, and a DataException from the real
                // listener passes straight to the caller.
                mHttpResult = httpResult;
                mRealListener.onResponse(mHttpResult, transporter);
            }
        }
    }

    /**
     * The instance is built during class initialization of Holder, which happens on the first call
     * to instance().
     */
    private static class Holder {
        private static final TransporterHolder INSTANCE = new TransporterHolder();
    }
}
