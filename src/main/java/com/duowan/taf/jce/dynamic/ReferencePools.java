/*
 * Groups three nested types, each declared here with an empty body.
 */
package com.duowan.taf.jce.dynamic;

/**
 * 对象引用池管理。
 */
public class ReferencePools {
    public interface ReuseablePoolFactory {
    }

    public abstract class Reuseable {
    }

    public static class ReuseablePool {
    }
}
