/*
 * Builds a multipart/form-data POST body for an HttpFunction from a RequestParams holder of text
 * fields, stream parts and headers. encodeBody calls toBody, which writes each text field and then
 * each stream with boundary framing into a byte array. getBodyContentType announces the same
 * per-instance boundary. When a result arrives, onError and onResponse first call the subclass
 * hooks and then send an UploadRequestReport built from the APPID and TOKEN request headers.
 */
package com.dallevex.sdk.uploader;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.http.HttpFunction;
import com.dallevex.mtp.hyns.volley.MtpVolleyTransporter;
import com.dallevex.sdk.uploader.report.UploadRequestReport;
import com.dallevex.sdk.uploader.util.YCLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BoundaryFunction extends HttpFunction {
    private static final String TAG = "BoundaryFunction";
    RequestParams mParams;
    /**
     * Set once per instance from the current time, like "===<millis>===". Both encodeBody and
     * getBodyContentType read this field, so one request's body and header always agree on it.
     */
    final String BOUNDARY = "===" + System.currentTimeMillis() + "===";
    private static final String CHARSET = "UTF-8";
    private static final String LINE_FEED = "\r\n";
    private static final String DOUBLE_LINE = "--";

    public BoundaryFunction(RequestParams params) {
        mParams = params;
    }

    @Override
    public String getCgi() {
        return "";
    }

    @Override
    protected byte[] encodeBody() {
        byte[] bytes = null;
        try {
            // Any failure while building the body is logged, and null is returned as the body.
            bytes = toBody(mParams, BOUNDARY);
        } catch (Exception e) {
            YCLog.error(TAG, "get body fail: %s", e);
        }
        return bytes;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the map held by the params object. The reports below read APPID and TOKEN from
        // it.
        return mParams.getHeaders();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return new MtpVolleyTransporter();
    }

    abstract void onErrorNotify(DataException error, boolean fromCache);

    @Override
    public void onError(DataException error, boolean fromCache) {
        // The subclass is notified first. The failure is then reported with an empty vid, success
        // 0 and error code "0", and the error message goes as the message.
        onErrorNotify(error, fromCache);
        String vid = "";
        new UploadRequestReport("/upload/clip", getHeaders().get("APPID"), getHeaders().get("TOKEN"), vid, 0, "0", error.getMessage()).report();
    }

    abstract void onResponseNotify(Object response, boolean fromCache);

    @Override
    public void onResponse(Object response, boolean fromCache) {
        // After the subclass is notified, a non-null response must be JSON with success,
        // requestId, errCode and errMsg. If any of these is missing or has the wrong type, the
        // JSONException is logged and nothing is reported.
        onResponseNotify(response, fromCache);
        if (null != response) {
            String requestId = "";
            int success = 0;
            String errCode = "";
            String errMsg = "";
            try {
                JSONObject jsonObj = new JSONObject(new JSONTokener((String)response));
                success = jsonObj.getInt("success");
                requestId = jsonObj.getString("requestId");
                errCode = jsonObj.getString("errCode");
                errMsg = jsonObj.getString("errMsg");
                new UploadRequestReport("/upload/clip", getHeaders().get("APPID"), getHeaders().get("TOKEN"), requestId, success, errCode, errMsg).report();
            } catch (JSONException e) {
                YCLog.error(TAG, "get response fail: %s", e);
            }
        }
    }

    private void addUrlParams(PrintWriter writer, String name, String value, String boundary) {
        // Writes one text part. For name vid and value abc it emits "--B", a Content-Disposition
        // line naming vid, a text/plain UTF-8 type line, a blank line and "abc", each ended by
        // CRLF.
        writer.append(DOUBLE_LINE).append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    /**
     * Header text goes through the writer, which is flushed before raw bytes are written to the
     * same underlying stream. Without that flush, buffered header text could land after the data.
     * The stream is copied in 4096-byte blocks and closed, and a CRLF ends the part.
     */
    private void addSteamParams(PrintWriter writer, OutputStream outStream, String name, StreamWrapper value, String boundary) throws Exception {
        writer.append(DOUBLE_LINE).append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name)
                .append("\"; filename=\"").append(value.name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(value.contentType).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.flush();
        InputStream inputStream = value.inputStream;
        byte[] buffer = new byte[4096];
        int bytesRead = -1;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, bytesRead);
        }
        outStream.flush();
        inputStream.close();
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * All text fields are written before all stream parts, and within each group the order follows
     * HashMap iteration. The finally block closes every wrapper stream even when a copy fails and
     * ignores errors from closing.
     */
    private byte[] toBody(RequestParams params, String boundary) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Autoflush does not fire on append, so the helpers call flush themselves.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(bos, CHARSET), true);
        Map<String, String> stringMap = params.getUrlParams();
        for (String key : stringMap.keySet()) {
            String value = stringMap.get(key);
            addUrlParams(writer, key, value, boundary);
        }
        Map<String, BoundaryFunction.StreamWrapper> streamMap = params.getStreamParams();
        try {
            for (String key : streamMap.keySet()) {
                BoundaryFunction.StreamWrapper streamWrapper = streamMap.get(key);
                addSteamParams(writer, bos, key, streamWrapper, boundary);
            }
        } finally {
            for (BoundaryFunction.StreamWrapper streamWrapper : streamMap.values()) {
                try {
                    streamWrapper.inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        // The closing "--B--" line ends the body. close() flushes the remaining writer text into
        // bos before the bytes are taken.
        writer.append(DOUBLE_LINE).append(boundary).append(DOUBLE_LINE).append(LINE_FEED).close();

        byte[] body = bos.toByteArray();
        return body;
    }

    /**
     * Pairs a stream with the file name and content type written into its part header.
     */
    public static class StreamWrapper {
        public InputStream inputStream;
        public String name;
        public String contentType;

        public StreamWrapper(InputStream inputStream, String name, String contentType) {
            this.inputStream = inputStream;
            this.name = name;
            this.contentType = contentType;
        }
    }

    /**
     * Collects what one multipart request sends: text fields, stream parts keyed by field name,
     * headers and a cache key. Putting an existing key replaces the earlier value.
     */
    public static class RequestParams {
        private String mHostUrl = "";
        private String mHostIp = "";
        private Map<String, String> mUrlParams = new HashMap<>();
        private Map<String, StreamWrapper> mStreamParams = new HashMap<>();
        private String mCacheKey;
        private Map<String, String> mHeaders = new HashMap<>();

        public String getCacheKey() {
            return mCacheKey;
        }

        public Map<String, String> getHeaders() {
            return mHeaders;
        }

        public String getHostIp() {
            return mHostIp;
        }

        public String getHostUrl() {
            return mHostUrl;
        }

        public Map<String, StreamWrapper> getStreamParams() {
            return mStreamParams;
        }

        public Map<String, String> getUrlParams() {
            return mUrlParams;
        }

        public void put(String key, String value) {
            this.mUrlParams.put(key, value);
        }

        public void setCacheKey(String cacheKey) {
            this.mCacheKey = cacheKey;
        }

        public void setHeaders(Map<String, String> headers) {
            // Keeps the given map by reference, and BoundaryFunction.getHeaders returns this same
            // map.
            this.mHeaders = headers;
        }

        @Deprecated
        public void setHost(String hostUrl, String hostIp) {
            mHostUrl = hostUrl;
            mHostIp = hostIp;
        }

        public void put(String key, File file) throws FileNotFoundException {
            // A null file is ignored. The FileInputStream opened here is closed by toBody during
            // encoding, and its content type is guessed from the file name.
            if (file == null)
                return;
            String name = file.getName();
            put(key, new FileInputStream(file), name, URLConnection.guessContentTypeFromName(name));
        }

        public void put(String key, InputStream inputStream, String name, String contentType) {
            // The stream is not read here; it is consumed and closed when toBody encodes the body.
            StreamWrapper wrapper = new StreamWrapper(inputStream, name, contentType);
            mStreamParams.put(key, wrapper);
        }
    }
}
