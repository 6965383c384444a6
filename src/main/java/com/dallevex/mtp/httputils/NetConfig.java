package com.dallevex.mtp.httputils;

/**
 * How NetworkUtil sends a body: encrypted or not, and the size above which it is gzipped.
 */
public class NetConfig {
    final boolean encryption;
    final int gzipAbove;

    private NetConfig(Builder builder) {
        encryption = builder.encryption;
        gzipAbove = builder.gzipAbove;
    }

    public static class Builder {
        private boolean encryption;
        private int gzipAbove = Integer.MAX_VALUE;

        public Builder setEncryption(boolean encryption) {
            this.encryption = encryption;
            return this;
        }

        /**
         * Bodies longer than this many bytes are sent gzipped.
         */
        public Builder setConcentLengthGzip(int length) {
            this.gzipAbove = length;
            return this;
        }

        public NetConfig build() {
            return new NetConfig(this);
        }
    }
}
