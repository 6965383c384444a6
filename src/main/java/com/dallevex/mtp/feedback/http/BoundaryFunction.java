/*
 * Builds a multipart/form-data request body in memory from a RequestParams holder: every text
 * field first, then every stream part, then the closing delimiter. encodeBody passes the
 * per-instance BOUNDARY to toBody, and getBodyContentType advertises that same value, so the two
 * must stay in step. RequestParams gathers string pairs and StreamWrapper entries keyed by field
 * name, and a StreamWrapper carries an input stream with its file name and content type. Building
 * the body reads each stream to its end and then closes it.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.http.HttpFunction;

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

public abstract class BoundaryFunction extends HttpFunction {
    private static final String TAG = "BoundaryFunction";
    /**
     * Fixed at construction from the clock, so a time of 12345 ms gives "===12345===". Every part
     * delimiter and the Content-Type header reuse it.
     */
    final String BOUNDARY;
    RequestParams mParams;
    private static final String CHARSET = "UTF-8";
    private static final String LINE_FEED = "\r\n";
    private static final String DOUBLE_LINE = "--";


    public BoundaryFunction(RequestParams requestParams) {
        BOUNDARY = "===" + System.currentTimeMillis() + "===";
        mParams = requestParams;
    }

    /**
     * Writes one file part: the header text goes through paramWriter and the raw bytes go straight
     * to realOutputStream. Both wrap the same byte array, so the header has to be flushed before
     * the bytes are written, or buffered text would land after the data.
     */
    private void addSteamParams(PrintWriter paramWriter, OutputStream realOutputStream, String paramName, StreamWrapper stream, String boundary) throws Exception {
        StringBuilder partHeader = new StringBuilder().append("--").append(boundary).append(LINE_FEED);
        paramWriter.append(partHeader.append("Content-Disposition: form-data; name=\"").append(paramName).append("\"; filename=\"").append(stream.name).append("\"").append(LINE_FEED).append("Content-Type: ").append(stream.contentType).append(LINE_FEED).append(LINE_FEED).toString()).flush();
        InputStream inputStream = stream.inputStream;
        // Copies the stream in 4096-byte chunks until read returns -1, so an empty stream yields a
        // part with a header and no body bytes.
        byte[] bytes = new byte[4096];
        while (true) {
            int length = inputStream.read(bytes);
            if (length == -1) {
                break;
            }
            realOutputStream.write(bytes, 0, length);
        }
        realOutputStream.flush();
        inputStream.close();
        // The CRLF after the data ends the part before the next delimiter.
        paramWriter.append(LINE_FEED).flush();
    }

    /**
     * A text part is the delimiter line, a Content-Disposition naming the field, a UTF-8
     * text/plain type, a blank line, then the value and CRLF.
     */
    private void addUrlParams(PrintWriter paramWriter, String paramName, String paramValue, String boundary) {
        StringBuilder part = new StringBuilder().append("--").append(boundary).append(LINE_FEED);
        paramWriter.append(part.append("Content-Disposition: form-data; name=\"").append(paramName).append("\"").append(LINE_FEED).append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_FEED).append(LINE_FEED).append(paramValue).append(LINE_FEED).toString()).flush();
    }

    /**
     * All text parts are written before any stream part, whatever order put was called in.
     */
    private byte[] toBody(RequestParams requestParams, String boundary) throws Exception {
        ByteArrayOutputStream realOutputStream = new ByteArrayOutputStream();
        // The writer auto-flushes only on println-style calls, which is why each helper calls
        // flush itself.
        PrintWriter paramWriter = new PrintWriter(new OutputStreamWriter(realOutputStream, CHARSET), true);
        for (String key : requestParams.getUrlParams().keySet()) {
            addUrlParams(paramWriter, key, (requestParams.mUrlParams).get(key), boundary);
        }
        // The finally block closes every stream, including the ones not yet reached, when a part
        // throws partway through.
        try {
            for (String key : requestParams.getStreamParams().keySet()) {
                addSteamParams(paramWriter, realOutputStream, key, requestParams.getStreamParams().get(key), boundary);
            }
        } finally {
            for (StreamWrapper stream : requestParams.getStreamParams().values()) {
                try {
                    stream.inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        StringBuilder closingDelimiter = new StringBuilder().append("--").append(boundary).append("--");
        // Closing the writer flushes the last text into the byte array, which toByteArray needs to
        // see the terminator.
        paramWriter.append(closingDelimiter.append(LINE_FEED).toString()).close();

        return realOutputStream.toByteArray();
    }

    @Override
    protected byte[] encodeBody() {
        // Any failure while building the body is logged and turned into a null body.
        try {
            return toBody(mParams, BOUNDARY);
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG, "get body onFail: %s", e);
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public String getCgi() {
        return null;
    }

    @Override
    public int getMethod() {
        // Method code 1 is the code JsonFunction treats as its form-post branch.
        return 1;
    }

    @Override
    public HttpTransporter initDefaultTransporter() {
        return null;
    }

    /**
     * Collects the fields for one multipart body. The two maps are HashMaps, so part order follows
     * hash iteration, and putting the same key twice keeps only the last value.
     */
    public static class RequestParams {
        private String mHostUrl = "";
        private String mHostIp = "";

        private Map<String, String> mUrlParams;
        private Map<String, StreamWrapper> mStreamParams;
        private String mCacheKey;


        public RequestParams() {
            mUrlParams = new HashMap<>();
            mStreamParams = new HashMap<>();
        }

        public void put(String key, String value) {
            mUrlParams.put(key, value);
        }

        /**
         * A null file is ignored. Otherwise the file is opened at once, which throws
         * FileNotFoundException for a missing file, and the content type is guessed from the file
         * name.
         */
        public void put(String key, File file) throws FileNotFoundException {
            if (file == null) {
                return;
            }
            String realFileName = file.getName();
            put(key, new FileInputStream(file), realFileName, URLConnection.guessContentTypeFromName(realFileName));
        }

        public void put(String key, InputStream inputStream, String name, String contentType) {
            mStreamParams.put(key, new StreamWrapper(inputStream, name, contentType));
        }

        public void setCacheKey(String key) {
            mCacheKey = key;
        }

        public String getCacheKey() {
            return mCacheKey;
        }

        @Deprecated
        public void setHost(String hostUrl, String ip) {
            mHostUrl = hostUrl;
            mHostIp = ip;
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
    }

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
}
