/*
 * Object pool front: borrow hands out a pooled object, or a new one from create when the pool
 * yields none, and recycle runs reset before handing the object back to the pool. Subclasses
 * supply create and reset; the pool size defaults to 10.
 */
package com.duowan.ark.pool;

/**
 * 对象池
 */
public abstract class AbsPoolFactory<T> {

    private BorrowPools.IPool pool;

    public AbsPoolFactory() {
        pool = new BorrowPools.SynchronizedObjectPool<>(10);
    }

    public AbsPoolFactory(int max) {
        pool = new BorrowPools.SynchronizedObjectPool<>(max);
    }

    /**
     * 获取
     *
     * @return
     */
    public T borrow() {
        Object result = pool.borrow();

        if (null == result) {
            result = create();
        }

        return (T) result;
    }

    /**
     * 归还
     *
     * @param object
     */
    public void recycle(T object) {
        reset(object);
        pool.revert(object);
    }

    /**
     * 创建一个对象
     *
     * @return
     */
    protected abstract T create();

    /**
     * 重置一个对象
     *
     * @param object
     */
    protected abstract void reset(T object);
}
