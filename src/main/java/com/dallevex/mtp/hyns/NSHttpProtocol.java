package com.dallevex.mtp.hyns;

import java.lang.reflect.Method;

/**
 * A protocol of {@link NSApi} interfaces: it builds the {@link NSMethod} that encodes one call and
 * decodes its reply.
 */
public abstract class NSHttpProtocol {

    public abstract boolean accept(Class<?> cls);

    public abstract <T> NSMethod getMethod(Class<T> targetCls, Object proxy, Method method, Object[] args);
}
