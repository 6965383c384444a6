/*
 * Loads the hyscript native library once when the class initializes and forwards calls to LuaState
 * only if that load succeeded, returning false or null otherwise. It also keeps a static registry
 * of LuaState objects in which a state's list position is its index. removeLuaState nulls a slot,
 * and getNextStateIndex hands the lowest null slot out again. The registry methods are static
 * synchronized, so they share the class monitor.
 */
package com.dallevex.mobile.security.script.engine;

import java.util.ArrayList;
import java.util.List;

public final class LuaStateFactory {
    /**
     * Fixed at class initialization; a failed load is printed and leaves this false for the life
     * of the process.
     */
    private static final boolean isLuaLibLoaded;
    /**
     * Slots may hold null after removal, so the list size counts used and freed slots alike.
     */
    private static final List<Object> states;
    private static volatile LuaStateFactory mInstance = null;

    static {
        boolean loaded;
        try {
            System.loadLibrary("hyscript");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            loaded = false;
        }
        isLuaLibLoaded = loaded;
        states = new ArrayList<>();
    }

    private LuaStateFactory() {
    }

    /**
     * Returns null for a removed slot; an index at or past the list size makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public static synchronized LuaState getExistingState(int index) {
        return (LuaState)states.get(index);
    }

    public static LuaStateFactory getInstance() {
        if (mInstance == null) {
            synchronized (LuaStateFactory.class) {
                if (mInstance == null) {
                    mInstance = new LuaStateFactory();
                }
            }
        }
        return mInstance;
    }

    // First free (null) slot, or the end of the list when none is free
    private static synchronized int getNextStateIndex() {
        int index;
        for (index = 0;index < states.size() && states.get(index) != null;++index);
        return index;
    }

    public static boolean getRootState() {
        if (isLuaLibLoaded) {
            return LuaState.getRootState();
        }
        return false;
    }

    public static boolean getSignState() {
        if (isLuaLibLoaded) {
            return LuaState.getSignState();
        }
        return false;
    }

    public static void initLibs() {
        if (isLuaLibLoaded) {
            LuaState.initLibs();
        }
    }

    /**
     * If a registered state has the same native peer, its slot is returned and nothing is stored;
     * otherwise the state goes into the first free slot. Example: with slots [A, null, B], a state
     * whose peer matches B returns 2, and one that matches none is stored at 1.
     */
    public static synchronized int insertLuaState(LuaState state) {
        int index;
        int i = 0;
        for (; ; ) {
            index = i;
            if (i >= states.size()) {
                break;
            }
            LuaState existing = (LuaState) states.get(i);
            if (existing != null) {
                if (existing.getCPtrPeer() == state.getCPtrPeer()) {
                    state = null;
                    break;
                }
            }

            ++i;
        }

        if (state != null) {
            index = getNextStateIndex();
            if (index < states.size()) {
                states.set(index, state);
            } else {
                states.add(state);
            }
        }
        return index;
    }

    public static synchronized LuaState newLuaState() {
        if (!isLuaLibLoaded) {
            return null;
        }

        int index = getNextStateIndex();
        LuaState state = new LuaState(index);
        // A free slot is reused; otherwise index equals the list size, so the add at that index
        // appends.
        if (index < states.size()) {
            states.set(index, state);
        } else {
            states.add(index, state);
        }
        return state;
    }

    public static synchronized void removeLuaState(int index) {
        states.set(index, null);
    }

    public static void setSmidAndSdid(String smid, String sdid) {
        if (isLuaLibLoaded) {
            LuaState.setSmidAndSdid(smid, sdid);
        }
    }

    public static byte[] verify(byte[] data) {
        if (isLuaLibLoaded) {
            return LuaState.verify(data);
        }
        return null;
    }

    public static byte[] verify1(byte[] data) {
        if (isLuaLibLoaded) {
            return LuaState.verify1(data);
        }
        return null;
    }
}
