package com.dallevex.mtp.openinstall;

public final class R {
    private R() {
    }
}
