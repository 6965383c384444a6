/*
 * Turns calls on annotated service interfaces into WUP requests sent over HTTP. accept selects the
 * interfaces, and getMethod wraps each call in a WupMethod. Its readRequest builds and numbers the
 * packet, and its readResponse decodes the reply, checks the return code and fills a response
 * struct made by reflection. The struct class comes from WupRsp, or else from the method's generic
 * return type.
 */
package com.dallevex.mtp.hyns.wup;

import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSHttpProtocol;
import com.dallevex.mtp.hyns.NSMethod;
import com.dallevex.mtp.hyns.NSRequest;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.NSResult;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves interfaces marked {@link WupServant}: a call sends a WUP packet for the servant and the
 * function (the method's name or {@link WupFunc}) with its argument under "tReq" (or
 * {@link WupReq}) as an HTTP POST to /servant/func, and reads the reply's struct under "tRsp" (or
 * {@link WupRsp}). A return code other than 0 fails the call.
 */
public class WupProtocol extends NSHttpProtocol {

    private static final String DEFAULT_REQ_KEY = "tReq";
    private static final String DEFAULT_RSP_KEY = "tRsp";
    /**
     * Shared by all calls so that each packet gets a new request id; it starts at 1 and wraps
     * around on overflow.
     */
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    @Override
    public boolean accept(Class<?> cls) {
        return cls.isAnnotationPresent(WupServant.class);
    }

    @Override
    public <T> NSMethod getMethod(Class<T> targetCls, Object proxy, Method method, Object[] args) {
        return new WupMethod(targetCls, proxy, method, args);
    }

    static class WupMethod extends NSMethod {

        WupMethod(Class<?> targetCls, Object proxy, Method method, Object[] args) {
            super(targetCls, proxy, method, args);
        }

        @Override
        public String getServantName() {
            // Relies on the interface carrying WupServant, which accept checks for interfaces
            // served by this protocol.
            return targetCls.getAnnotation(WupServant.class).value();
        }

        @Override
        public String getFuncName() {
            WupFunc func = method.getAnnotation(WupFunc.class);
            return func != null ? func.value() : method.getName();
        }

        @Override
        public NSRequest readRequest() {
            String reqKey = DEFAULT_REQ_KEY;
            // With no arguments, null goes to WupUtil.create as the request.
            JceStruct req = null;
            if (args.length > 0) {
                // Only the first argument is sent, and it must be a JceStruct or the cast fails;
                // any further arguments are ignored.
                req = (JceStruct) args[0];
                for (Annotation annotation : method.getParameterAnnotations()[0]) {
                    if (annotation instanceof WupReq) {
                        // WupReq on the first parameter replaces the tReq key.
                        reqKey = ((WupReq) annotation).value();
                    }
                }
            }
            UniPacket packet = WupUtil.create(getServantName(), getFuncName(), reqKey, req, null);
            packet.setRequestId(REQUEST_SEQ.incrementAndGet());
            return NSRequest.builder()
                    .paramEncode(packet::encode)
                    .cgi("/" + packet.getServantName() + "/" + packet.getFuncName())
                    .method(1)
                    .build();
        }

        @Override
        public NSResponse<?> readResponse(NSResult result) throws NSException {
            UniPacket packet = new UniPacket();
            Object rsp;
            int code;
            try {
                // A decode or read failure, including reflection errors while building the struct,
                // becomes an NSException that names the call.
                packet.decode(result.data);
                code = WupUtil.getCode(packet, WupUtil.RET_CODE_KEY);
                rsp = readBody(packet);
            } catch (RuntimeException | ReflectiveOperationException e) {
                throw new NSException("bad reply of " + getIdentifier(), e);
            }
            if (code != 0) {
                String message = "server return code:" + code + " when executing function:" + getFuncName();
                // The WupError cause carries the code, the function name and whatever struct was
                // read, for callers that unwrap it.
                throw new NSException(message, new WupError(message, null, code, getFuncName(),
                        rsp instanceof JceStruct ? (JceStruct) rsp : null, false));
            }
            return new NSResponse<>(rsp, code);
        }

        private Object readBody(UniPacket packet) throws ReflectiveOperationException {
            String rspKey = DEFAULT_RSP_KEY;
            Class<?> rspClass = null;
            WupRsp wupRsp = method.getAnnotation(WupRsp.class);
            // Only the first key and the first class of WupRsp are used.
            if (wupRsp != null && wupRsp.keys().length > 0) {
                rspKey = wupRsp.keys()[0];
            }
            if (wupRsp != null && wupRsp.classes().length > 0) {
                rspClass = wupRsp.classes()[0];
            } else {
                // Example: a return type like NSCall<SomeRsp> gives SomeRsp, while a raw type or a
                // wildcard argument gives no class, and the body is skipped.
                Type type = method.getGenericReturnType();
                if (type instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        rspClass = (Class<?>) arg;
                    }
                }
            }
            // Void or no class means no body is read, and the response holds null.
            if (rspClass == null || rspClass == Void.class) {
                return null;
            }
            // The class needs a no-argument constructor; the packet's value under rspKey is read
            // into the new instance.
            return WupUtil.getObject(packet, rspKey, rspClass.getDeclaredConstructor().newInstance());
        }
    }
}
