/*
 * Stand-in for the UDB account SDK (com.sydarel, a sign-in service that can't be had here): its
 * message handler. A subclass marks methods with @MessageHandler(message = N); a message with that
 * "what" is handed to each such method whose parameter takes the message's object.
 */
package com.sydarel.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

public class HYHandler extends Handler {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    public HYHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        for (Class<?> c = getClass(); c != null && c != Handler.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                MessageHandler handler = method.getAnnotation(MessageHandler.class);
                Class<?>[] types = method.getParameterTypes();
                if (handler == null || handler.message() != msg.what || types.length != 1
                        || (msg.obj != null && !types[0].isInstance(msg.obj))) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(this, msg.obj);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
                return;
            }
        }
    }
}
