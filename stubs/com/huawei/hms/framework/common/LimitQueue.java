package com.huawei.hms.framework.common;

import java.util.LinkedList;

/**
 * Stand-in for the HMS framework's LimitQueue (the HMS SDK is not served): a queue holding at most
 * the given number of elements; adding to a full queue drops the oldest.
 */
public class LimitQueue<E> extends LinkedList<E> {
    private final int limit;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        while (size() >= limit) {
            removeFirst();
        }
        return super.add(e);
    }
}
