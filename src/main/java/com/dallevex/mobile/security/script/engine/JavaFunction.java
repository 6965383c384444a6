package com.dallevex.mobile.security.script.engine;

/**
 * A Java function that scripts call by name: register() makes it the global of that name.
 */
public abstract class JavaFunction {
    protected LuaState L;

    public JavaFunction(LuaState L) {
        this.L = L;
    }

    public abstract int execute() throws LuaException;

    public void register(String name) throws LuaException {
        L.pushJavaFunction(this);
        L.setGlobal(name);
    }
}
