/*
 * Encodes string and file parameters as a multipart/form-data request body and reports the
 * matching content type. getBody calls buildMultipartBody, which writes every text part, then
 * every file part, then the closing delimiter into one in-memory buffer. Text goes through a UTF-8
 * writer, while file bytes go straight to the buffer beneath it. The boundary field feeds both the
 * body and the content-type header, so it must be set before either is read.
 */
package com.duowan.ark.http.v2;

import com.duowan.ark.util.KLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

public abstract class BoundaryFunction extends HttpFunction {

    String boundary;

    RequestParams params;

    /**
     * Writes one file part: the header lines through the writer, then the file's bytes copied in 4
     * KB chunks, then a closing CRLF.
     */
    private void writeFilePart(PrintWriter writer, OutputStream stream, String name, StreamWrapper sw, String boundary) throws Exception {

        // Flushing here pushes the buffered header into the shared stream, so it lands before the
        // raw bytes that follow.
        writer.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"; filename=\"").append(sw.fileName).append("\"").append("\r\n")
                .append("Content-Type: ").append(sw.contentType).append("\r\n")
                .append("\r\n").flush();

        // raw file bytes go straight to the underlying stream, bypassing the writer
        InputStream inputStream = sw.stream;
        byte[] buffer = new byte[1024 * 4];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            stream.write(buffer, 0, len);
        }
        stream.flush();
        inputStream.close();

        // This CRLF ends the part before the next delimiter begins.
        writer.append("\r\n").flush();
    }

    private void writeTextPart(PrintWriter writer, String name, String value, String boundary) {

        writer.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append("\r\n")
                .append("Content-Type: text/plain; charset=").append("UTF-8").append("\r\n")
                .append("\r\n")
                .append(value).append("\r\n").flush();
    }

    private byte[] buildMultipartBody(RequestParams params, String boundary) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintWriter writer = new PrintWriter(
                new OutputStreamWriter(
                        byteArrayOutputStream, "UTF-8"), true);

        Map<String, String> stringParams =  params.getStringParams();
        // HashMap iteration decides the part order, so it need not match the order of insertion.
        for (String key : stringParams.keySet()) {
            writeTextPart(writer, key, stringParams.get(key), boundary);
        }

        Map<String, StreamWrapper> fileParams = params.getFileParams();
        try {
            for (String key : fileParams.keySet()) {
                writeFilePart(writer, byteArrayOutputStream, key, fileParams.get(key), boundary);
            }
        } finally {
            // Closes every file stream, including those not yet reached if an earlier part throws.
            for (StreamWrapper sw : fileParams.values()) {
                try {
                    sw.stream.close();
                } catch (Exception ignored) {
                }
            }
        }

        // With boundary abc, the body ends in --abc--; close also flushes the writer before the
        // bytes are read.
        writer.append("--").append(boundary).append("--").append("\r\n").close();
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    protected byte[] getBody() {
        byte[] ret = null;
        try {
            ret = buildMultipartBody(params, boundary);
        } catch(Exception e) {
            // On any failure the error is logged and getBody returns null.
            KLog.error("BoundaryFunction", "get body fail: %s", e);
        }
        return ret;
    }

    @Override
    public String getBodyContentType() {
        // With boundary abc this yields multipart/form-data; boundary=abc.
        return "multipart/form-data; boundary=" + boundary;
    }

    public static class RequestParams {

        private String placeholder = "";

        private String tag = "";

        private Map<String, String> stringParams = new HashMap<>();

        private Map<String, StreamWrapper> fileParams = new HashMap<>();

        public Map<String, StreamWrapper> getFileParams() {
            // Returns the map itself, so callers fill parameters by adding to it.
            return fileParams;
        }

        public Map<String, String> getStringParams() {
            return stringParams;
        }
    }

    public static class StreamWrapper {

        public InputStream stream;

        public String fileName;

        public String contentType;
    }
}
