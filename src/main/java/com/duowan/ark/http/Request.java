/*
 * Declares an abstract comparable request with an empty Method interface and a six-constant
 * Priority enum declared from IMMEDIATE to LOW.
 */
package com.duowan.ark.http;

/**
 * Http协议指令的声明. 以此声明继承对象.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    public interface Method {

    }

    public enum Priority {
        /** 紧急执行优先级. */
        IMMEDIATE,

        /** 第一条执行优先级. */
        HIGH,

        NO_USE_1,

        /** 默认执行优先级. */
        NORMAL,

        NO_USE_2,

        /** 最后执行优先级. */
        LOW;
    }
}
