/*
 * Immutable description of one outgoing NS request, built through Builder and read by
 * NSTransporter. NSTransporter sends the body only when the method is 1 (POST).
 */
package com.dallevex.mtp.hyns;

/**
 * What a call sends: the body, encoded when the request goes out, to the cgi path of the host.
 */
public class NSRequest {

    public interface OnParamEncode {
        byte[] onEncode();
    }

    private final OnParamEncode paramEncode;
    private final String cgi;
    private final String contentType;
    private final int method;

    private NSRequest(Builder builder) {
        paramEncode = builder.paramEncode;
        cgi = builder.cgi;
        contentType = builder.contentType;
        method = builder.method;
    }

    public static Builder builder() {
        return new Builder();
    }

    public byte[] getBody() {
        // The encoder runs on every call, not once at build time; without an encoder the body is
        // empty.
        return paramEncode == null ? new byte[0] : paramEncode.onEncode();
    }

    public String getCgi() {
        return cgi;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * 0 GET, 1 POST.
     */
    public int getMethod() {
        return method;
    }

    public static class Builder {
        private OnParamEncode paramEncode;
        /**
         * Defaults are a POST to path "/" with the multipart content type, so a request built with
         * only an encoder is a POST to the root.
         */
        private String cgi = "/";
        private String contentType = "application/multipart-formdata; charset=UTF-8";
        private int method = 1;

        public Builder paramEncode(OnParamEncode paramEncode) {
            this.paramEncode = paramEncode;
            return this;
        }

        public Builder cgi(String cgi) {
            this.cgi = cgi;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Only 1 makes NSTransporter set POST and write a body; any other value sends a plain
         * request with no body and no content type.
         */
        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public NSRequest build() {
            return new NSRequest(this);
        }
    }
}
