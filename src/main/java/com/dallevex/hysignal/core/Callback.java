package com.dallevex.hysignal.core;

public interface Callback {

    /**
     * @param response the reply body, empty when error.getType() is not 0
     */
    void onResponse(byte[] response, HySignalError error);
}
