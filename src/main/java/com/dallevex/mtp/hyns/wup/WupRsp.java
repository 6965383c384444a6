package com.dallevex.mtp.hyns.wup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The packet key of the reply and its class; without it the key is "tRsp" and the class is the
 * type argument of the method's NSCall.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WupRsp {
    String[] keys();

    Class<?>[] classes();
}
