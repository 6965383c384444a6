package com.dallevex.mtp.wrapper.did.api;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820575;
        private string() {
        }
    }
}
