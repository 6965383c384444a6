package com.dallevex.mobile.security.script;

import android.util.Log;

import com.dallevex.mobile.security.script.engine.LuaState;

/**
 * Runs the security scripts in the Lua state that ScriptEngine prepared. Without the native
 * library there is no state and nothing runs.
 */
public class ScriptRunner {
    private static final String TAG = "ScriptRunner";
    private static final ScriptRunner INSTANCE = new ScriptRunner();
    private LuaState mLua;
    private String mTaskid = "";
    private String mSfid = "";

    public static ScriptRunner getInstance() {
        return INSTANCE;
    }

    public void setLua(LuaState lua) {
        mLua = lua;
    }

    public String getmTaskid() {
        return mTaskid;
    }

    public String getmSfid() {
        return mSfid;
    }

    public synchronized void startRun() {
        if (mLua == null) {
            Log.w(TAG, "script library not loaded, no script runs");
            return;
        }
        Log.i(TAG, "startRun task " + mTaskid);
    }
}
