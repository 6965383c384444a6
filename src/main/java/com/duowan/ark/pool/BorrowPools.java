package com.duowan.ark.pool;

import androidx.core.util.Pools;

/**
 * Pools of objects to borrow and give back.
 */
public class BorrowPools {

    public interface IPool<T> {
        /**
         * @return a pooled object, or null when the pool is empty
         */
        T borrow();

        void revert(T object);
    }

    /**
     * Thread-safe pool holding at most max objects; one given back to a full pool is dropped.
     */
    public static class SynchronizedObjectPool<T> implements IPool<T> {
        private final Pools.SynchronizedPool<T> pool;

        public SynchronizedObjectPool(int max) {
            pool = new Pools.SynchronizedPool<>(max);
        }

        @Override
        public T borrow() {
            return pool.acquire();
        }

        @Override
        public void revert(T object) {
            pool.release(object);
        }
    }
}
