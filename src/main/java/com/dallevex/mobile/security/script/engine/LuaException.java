/*
 * Checked exception of the Lua engine, carrying only a message.
 */
package com.dallevex.mobile.security.script.engine;

public class LuaException extends Exception {
    public LuaException(String message) {
        super(message);
    }
}
