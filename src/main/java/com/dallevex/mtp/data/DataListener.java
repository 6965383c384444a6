package com.dallevex.mtp.data;

/**
 * Hears the steps of producing a response, such as 106, 107 and 108 while a WUP reply is decoded.
 */
public interface DataListener<Rsp> extends com.duowan.ark.data.DataListener<Rsp> {

    void onProducerEvent(int event);
}
