/*
 * Base for the per-call request objects that protocols create. It keeps the proxy invocation's
 * target interface, proxy, method and arguments for subclasses to encode. It also derives an
 * identifier from the servant and function names, which NSCall uses in error messages.
 */
package com.dallevex.mtp.hyns;

import java.lang.reflect.Method;

/**
 * One call of an {@link NSApi} interface: the request it sends and how its reply is read.
 */
public abstract class NSMethod {

    protected final Class<?> targetCls;
    protected final Object proxy;
    protected final Method method;
    protected final Object[] args;

    public NSMethod(Class<?> targetCls, Object proxy, Method method, Object[] args) {
        this.targetCls = targetCls;
        this.proxy = proxy;
        this.method = method;
        // Proxies pass null for no-argument methods; an empty array spares subclasses the null
        // check.
        this.args = args == null ? new Object[0] : args;
    }

    public Object[] getArgs() {
        return args;
    }

    public abstract String getServantName();

    public abstract String getFuncName();

    public Object getIdentifier() {
        return getServantName() + "#" + getFuncName();
    }

    public abstract NSRequest readRequest();

    public abstract NSResponse<?> readResponse(NSResult result) throws NSException;
}
