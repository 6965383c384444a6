/*
 * Stand-in for the UDB account SDK (com.sydarel): receives the SDK's log lines.
 */
package com.sydarel.inter;

public interface IHuyaAuthLogCallback {
    void log(String message);
}
