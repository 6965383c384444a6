/*
 * Holds one value: setValue stores it and, if it differs from the previous value, pushes it to a
 * snapshot of the registered observers. Each observer calls onChanged directly or posts it to a
 * Handler on its Looper, which is the main one by default. A paused observer keeps only the latest
 * value until resume. Detaching flags an observer so that a queued delivery can be dropped when
 * strictMode is off.
 */
package com.duowan.ark.bind;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * 类似于WPF的依赖属性，通过setValue方法修改数据，同时通知所有的观察者
 *
 *
 */
public class DependencyProperty<T> {
    /**
     * Shared by every property: while true, a delivery already queued still reaches onChanged
     * after its observer is detached.
     */
    public static boolean strictMode = true;

	private final T defaultValue;
    /**
     * 原子操作
     */
    private volatile T value; 
    private final Set<Observer<T>> observers;
    private final Entity<T> entity;

    public DependencyProperty(){
        this(null);
    }

    @SuppressWarnings("unchecked")
	private Observer<T>[] snapshotObservers() {
        synchronized (observers) {
            // The set is copied under the lock so dispatch runs without it, and callbacks that
            // remove observers during delivery cannot disturb the iteration.
            Observer<T>[] observers = new Observer[this.observers.size()];
            this.observers.toArray(observers);
            return observers;
        }
    }

    /**
     * 将新数据发往各个观察者
     *
     * @param newValue
     */
    private void notifyObservers(T newValue) {
        Observer<T>[] snapshots = snapshotObservers();
        dispatchTo(snapshots, newValue);
    }

    private void dispatchTo(Observer<T>[] snapshots, T newValue) {
        for (Observer<T> observer : snapshots) {
            observer.dispatchValue(newValue);
        }
    }

    public T getValue() {
        return value;
    }

    protected boolean hasChanged(T newValue) {
        // Null-safe comparison: held "a" and new "a" gives false; held null and new null gives
        // false; held "a" and new null gives true.
        return newValue == null ? value != null : !newValue.equals(value);
    }

    /**
     * 修改成员变量的值，支持多线程并发写操作。
     * 注意：决定是否必须同步，通过修改的原子性和显式修改的一致性，而不是通过读取的一致性。
     * Means:
     * (1) 不能有中间值
     * (e.g. long64 并发写后，同步读取时不允许读取到中间值;这种现象叫做'word tearing')
     * (2) 多线程操作中，必须通过同步将最新数据从CPU缓存、writeback内存buffers等
     * 写入到主内存(main memory)中后才允许进行后续操作,用以使得多线程间(特别是不同CPU之间)操作保持可见。
     * 若不同步，可能会对主内存进行连续修改，中间无任何fence，无法保证中间的修改值是可见的。
     * e.g. CPU缓存和主内存之间允许不可见、主动内存buffer和writeback之间允许不可见
     */
    public void setValue(T newValue) {
        boolean changed = hasChanged(newValue); // changed是以原始值进行判断
        // The write happens even when nothing changed, so an equal but distinct object replaces
        // the held reference without notifying.
        this.value = newValue;
        if (changed) {
            notifyObservers(newValue); // 观察者收到的永远是最新值
        }
    }

    /**
     * 取消指定观察者的订阅。
     *
     * @param observer 观察者
     */
    public void removeObserver(Observer<T> observer) {
        detachObserver(observer);
    }

    /**
     * 取消指定观察者的订阅。
     *
     * @param observer
     */
    public void detachObserver(Observer<T> observer) {
        synchronized (observers) {
            if (observer != null) {
                // The flag is set before removal so a Runnable already posted for this observer
                // can see it and skip onChanged.
                observer.detached = true;
            }
            observers.remove(observer);
        }
    }

    @Override
    public String toString() {
        return String.format("Dp@%s[%s]", Integer.toHexString(hashCode()), String.valueOf(value));
    }

    public static abstract class Observer<T> {
        private Handler handler;
        private boolean paused;
        private T pendingValue;
        private boolean hasPending;
        // 数据post到handler的过程中观察者可能已被解除绑定，
        // 用detached标识，在各个途径加以判断
        private volatile boolean detached;

        public Observer() {
        }

        private Handler getHandler() {
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            return handler;
        }

        private void dispatchValue(final T value) {
            synchronized (this) {
                // While paused, only the newest value is kept, overwriting any earlier pending
                // one, so resume delivers a single value.
                if (paused) {
                    this.pendingValue = value;
                    this.hasPending = true;
                    return;
                }
            }
            // A null Looper from an overriding getLooper means onChanged runs synchronously on the
            // calling thread.
            if (getLooper() == null) {
                if (!strictMode && detached) {
                    return;
                }
                onChanged(value);
            } else {
                // The Runnable captures the value, so later writes, or resume clearing
                // pendingValue, do not change what this delivery sees.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!strictMode && detached) {
                            return;
                        }
                        onChanged(value);
                    }
                });
            }
        }

        public Looper getLooper() {
            return Looper.getMainLooper();
        }

        public synchronized void pause() {
            if (paused == true) {
                return;
            }
            paused = true;
        }

        public synchronized void resume() {
            if (paused == false) {
                return;
            }
            paused = false;
            if (hasPending) {
                // This runs with paused already false, so the pending value is delivered rather
                // than stored again; the lock on this object is reentrant.
                dispatchValue(pendingValue);
                pendingValue = null;
                hasPending = false;
            }
        }

        public abstract void onChanged(T value);

    }

    /**
     * 用于取消观察的入口
     */
    public interface Entity<T> {
        /**
         * 取消观察
         */
        public void detach(Observer<T> observer);
    }

    public DependencyProperty(T defaultValue) {
        observers = new HashSet<Observer<T>>();
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        // Routes detach through removeObserver, giving holders of only an Entity a way to
        // unsubscribe.
        this.entity = new Entity<T>() {

            @Override
            public void detach(Observer<T> observer) {
                removeObserver(observer);
            }
        };
    }
}
