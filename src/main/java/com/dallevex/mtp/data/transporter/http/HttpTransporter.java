package com.dallevex.mtp.data.transporter.http;

import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.Transporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

/**
 * Sends HTTP requests described by HttpParams.
 */
public abstract class HttpTransporter extends Transporter<HttpParams, HttpResult> {

    public abstract void read(HttpParams params, TransportRequestListener<HttpResult> listener);

    public abstract boolean cancel(HttpParams params);
}
