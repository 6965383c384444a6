/*
 * Single-method contract for sending an event object onward.
 */
package com.dallevex.oak.componentkit.service;

public interface IXEventDispatcher {
    void sendEvent(Object event);
}
