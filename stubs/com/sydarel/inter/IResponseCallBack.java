/*
 * Stand-in for the UDB account SDK (com.sydarel): callback of an SDK request.
 */
package com.sydarel.inter;

public abstract class IResponseCallBack<T> {
    protected final Class<T> responseClass;

    public IResponseCallBack(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public abstract void onResponse(T response);
}
