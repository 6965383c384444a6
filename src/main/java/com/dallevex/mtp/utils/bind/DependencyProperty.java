/*
 * Observable value holder. set() stores the new value and, when it differs from the old one by a
 * null-safe equals(), calls every bound observer on the setter's thread, in bind order.
 */
package com.dallevex.mtp.utils.bind;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that observers bind to: each set() that changes it tells every bound observer.
 */
public class DependencyProperty<T> {
    public abstract static class Observer<T> {
        public abstract void onPropChange(T value);
    }

    private volatile T value;
    /**
     * The list is copy-on-write, so observers may bind or unbind during a notification; that
     * notification still walks the list as it was. Binding one observer twice notifies it twice.
     */
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public DependencyProperty(T initial) {
        value = initial;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        T old = value;
        value = newValue;
        // Two nulls count as equal, so set(null) on a null value notifies nobody.
        if (old == null ? newValue == null : old.equals(newValue)) {
            return;
        }
        for (Observer<T> observer : observers) {
            observer.onPropChange(newValue);
        }
    }

    public void bind(Observer<T> observer) {
        observers.add(observer);
    }

    public void unbind(Observer<T> observer) {
        observers.remove(observer);
    }
}
