/*
 * Callbacks of a script run: failure or success with a message, or an injection warning.
 */
package com.dallevex.mobile.security.script;

public interface ScriptResultListener {
    void failed(String message);

    void injectionWarning();

    void success(String message);
}
