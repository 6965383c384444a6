package com.jalronor.udbwebview;

/**
 * Receives what an account web page reports, as an object of the given class.
 */
public abstract class IResponseCallBack<T> {
    protected final Class<T> responseClass;

    public IResponseCallBack(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public abstract void onResponse(T response);
}
