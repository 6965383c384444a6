/*
 * Declares an interface with no members, implemented by KHandlerThread.
 */
package com.duowan.ark.util.thread;

public interface HandlerWrapper {
}
