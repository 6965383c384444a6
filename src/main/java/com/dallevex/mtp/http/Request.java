package com.dallevex.mtp.http;

/**
 * The mtp name of ark's request declaration; its Priority is ark's.
 */
public abstract class Request<T> extends com.duowan.ark.http.Request<T> {
}
