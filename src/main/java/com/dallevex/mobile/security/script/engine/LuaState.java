package com.dallevex.mobile.security.script.engine;

/**
 * One Lua state of the native script library hyscript. Every method is native: the class is only
 * used after LuaStateFactory has loaded the library, and its own not-loaded answers stand when the
 * library is missing.
 */
public class LuaState {
    private final int stateId;
    private long luaState;

    LuaState(int stateId) {
        this.stateId = stateId;
        this.luaState = _open();
    }

    public int getStateId() {
        return stateId;
    }

    public long getCPtrPeer() {
        return luaState;
    }

    private native long _open();

    public native void openLibs();

    public native void pushJavaObject(Object obj);

    public native void pushString(String str);

    public native void setGlobal(String name);

    public native String toString(int idx);

    public native Object toJavaObject(int idx) throws LuaException;

    public native void pushJavaFunction(JavaFunction func) throws LuaException;

    public static native boolean getRootState();

    public static native boolean getSignState();

    public static native void initLibs();

    public static native void setSmidAndSdid(String smid, String sdid);

    public static native byte[] verify(byte[] data);

    public static native byte[] verify1(byte[] data);
}
