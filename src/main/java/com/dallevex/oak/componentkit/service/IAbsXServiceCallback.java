/*
 * Callback contract for a service starting, stopping and dispatching events.
 */
package com.dallevex.oak.componentkit.service;

public interface IAbsXServiceCallback {
    void onServiceStart(Object service);

    void onServiceStop(Object service);

    void dispatchEvent(Object service, Object event);
}
