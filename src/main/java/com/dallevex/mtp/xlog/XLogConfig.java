/*
 * Immutable set of xlog settings built through a chained Builder. XLogClient reads the
 * package-private fields directly when it validates and applies the config in init. Any field left
 * unset keeps its Builder default.
 */
package com.dallevex.mtp.xlog;

public class XLogConfig {

    /**
     * Package-private so XLogClient, in the same package, can read them without getters.
     */
    final boolean isConsoleLogOpen;
    final int level;
    final int mode;
    final String cacheDir;
    final String logDir;
    final String namePrefix;
    final int maxFileCount;
    final long maxFileByteSize;
    final boolean fsProtMode;
    final int apiLevel;


    /**
     * Copies the builder's values at build time, so later changes to the Builder do not reach a
     * config that is already built.
     */
    private XLogConfig(Builder builder) {
        this.isConsoleLogOpen = builder.isConsoleLogOpen;
        this.level            = builder.level;
        this.mode             = builder.mode;
        this.cacheDir         = builder.cacheDir;
        this.logDir           = builder.logDir;
        this.namePrefix       = builder.namePrefix;
        this.maxFileCount     = builder.maxFileCount;
        this.maxFileByteSize  = builder.maxFileByteSize;
        this.fsProtMode       = builder.fsProtMode;
        this.apiLevel         = builder.apiLevel;
    }

    public static class Builder {

        /**
         * Defaults are level 0 (verbose), mode 0 (async) and empty but non-null directory and
         * prefix strings, so these pass the null checks in XLogClient.checkConfig. A file size and
         * count of zero also pass.
         */
        boolean isConsoleLogOpen = false;
        int level = 0;
        int mode = 0;
        String cacheDir = "";
        String logDir = "";
        String namePrefix = "";
        long maxFileByteSize = 0;
        int maxFileCount = 0;
        boolean fsProtMode = false;
        /**
         * If setApiLevel is never called, -1 is passed unchanged to Xlog.setApiLevel during init.
         */
        int apiLevel = -1;

        public Builder isConsoleLogOpen(boolean isConsole) {
            this.isConsoleLogOpen = isConsole;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return  this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return  this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return  this;
        }

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return  this;
        }

        public Builder setNamePrefix(String namePrefix) {
            this.namePrefix = namePrefix;
            return  this;
        }

        public Builder setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;
            return  this;
        }

        public Builder setMaxFileByteSize(long maxFileByteSize) {
            this.maxFileByteSize = maxFileByteSize;
            return  this;
        }

        public Builder setFsProtMode(boolean fsProt) {
            this.fsProtMode = fsProt;
            return  this;
        }

        public Builder setApiLevel(int apiLevel) {
            this.apiLevel = apiLevel;
            return  this;
        }


        /**
         * Does no validation; out-of-range values are caught only when the config reaches
         * XLogClient.init.
         */
        public XLogConfig build() {
            return new XLogConfig(this);
        }

    }


}
