/*
 * Acts as a process-wide entry point for the security script runtime. init stores device and app
 * identifiers in CommonUtil. On the first call that sets up Lua without an exception, it builds a
 * Lua state, exposes Context, Log, Feedback and the RegFunctions functions as globals, and hands
 * that state to ScriptRunner. Across all calls, init starts the trust-device daemon once. startRun
 * then hands control to ScriptRunner. The result listener must be set before init, and init must
 * succeed before startRun has a Lua state to use.
 */
package com.dallevex.mobile.security.script;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dallevex.mobile.security.script.engine.LuaState;
import com.dallevex.mobile.security.script.engine.LuaStateFactory;
import com.dallevex.mobile.security.script.utils.AndroidUtil;
import com.dallevex.mobile.security.script.utils.CommonUtil;
import com.dallevex.mobile.security.script.utils.Feedback;
import com.dallevex.mobile.security.trustdevicesdk.TrustDeviceEntry;

import java.util.HashMap;
import java.util.Map;

public class ScriptEngine {

    private static final String TAG = "ScriptEngine";
    private Context mContext;

    /**
     * Created eagerly; getInstance always returns this one object, and the Lua state and flags
     * below are static and shared.
     */
    private static ScriptEngine mScriptEngine = new ScriptEngine();
    private static LuaState lua;


    private static boolean runAlready = false;
    private static boolean initAlready = false;
    private static boolean daemonStarted = false;
    public ScriptResultListener scriptResultListener = null;

    /**
     * Maps an appid to the prefix of the daemon service name. "1003" gives "live.security.daemon",
     * while an unlisted appid such as "9999" gives "9999.security.daemon".
     */
    private static Map<String, String> appidsMap = new HashMap<String, String>() {
        {
            put("5008", "kiwi");
            put("1003", "live");
            put("1007", "pitaya");
            put("1008", "domi");
            put("1020", "nimo");
            put("1022", "nimolive");
        }
    };


    public static ScriptEngine getInstance() {
        return mScriptEngine;
    }

    /**
     * Returns false if any step throws. The static lua field may then hold a partly set up state,
     * and ScriptRunner receives a state only when every step succeeds.
     */
    private boolean initLuaLIb() {
        Feedback feedback = Feedback.getInstance();
        boolean ret = true;

        try {
            LuaStateFactory.getInstance();
            lua = LuaStateFactory.newLuaState();
            lua.openLibs();
            // Relies on init having set mContext first; scripts reach these objects through the
            // globals Context, Log and Feedback.
            lua.pushJavaObject(mContext);
            lua.setGlobal("Context");

            lua.pushJavaObject(Log.class);
            lua.setGlobal("Log");
            lua.pushJavaObject(feedback);
            lua.setGlobal("Feedback");

            // Each registration failure is swallowed inside register, so a missing Lua function
            // does not make this method return false.
            RegFunctions regParam = new RegFunctions();
            regParam.new GetPackageSignature(lua).register();
            regParam.new GetApkFilePath(lua).register();
            regParam.new GetAllPackageSignature(lua).register();
            regParam.new GetFileMd5(lua).register();
            regParam.new GetApkInfoBySpecificPermission(lua).register();
            regParam.new CheckLocationIsFromMock(lua).register();

            ScriptRunner.getInstance().setLua(lua);
        } catch (Exception e) {
            ret = false;
        }

        return ret;
    }

    public String getModuleVer() {
        return CommonUtil.getInstance().getSver();
    }

    public boolean getRootState() {
        return LuaStateFactory.getRootState();
    }

    public boolean getSignState() {
        return LuaStateFactory.getSignState();
    }


    /**
     * setScriptResultListener must be called first; the failure paths call the listener without a
     * null check. The CommonUtil values are replaced on every call; the Lua state is set up until
     * a setup succeeds, the daemon only once.
     */
    public synchronized boolean init(String cdid, String sdid, String appid, String mid, String guid, String mac,
                                     long uid) {
        boolean initResult = true;
        // Taken from AndroidUtil on each call, and it must be non-null before the Lua globals can
        // expose it.
        mContext = AndroidUtil.getContext();
        if (mContext == null) {
            this.scriptResultListener.failed("init failed" + "::" + "context is null");
            return false;
        }

        try {
            CommonUtil.getInstance().setmCdid(cdid);
            CommonUtil.getInstance().setmSdid(sdid);
            CommonUtil.getInstance().setmAppid(appid);
            CommonUtil.getInstance().setmMid(mid);
            CommonUtil.getInstance().setmGuid(guid);
            CommonUtil.getInstance().setmMac(mac);
            CommonUtil.getInstance().setmUid(uid);
            CommonUtil.getInstance().setOsVer(Build.VERSION.RELEASE);
            CommonUtil.getInstance().setPkgName(mContext.getPackageName());
            CommonUtil.getInstance().setAppVer(AndroidUtil.getVersionName(mContext));
            CommonUtil.getInstance().setSver("0.0.8");
        } catch (Exception e) {
            this.scriptResultListener.failed("init failed" + "::" + "set arguments failed");
            return false;
        }

        // Once a Lua setup succeeds, later calls only refresh the CommonUtil values.
        if (!initAlready) {
            initResult = this.initLuaLIb();
            String serviceFullPackage = appidsMap.get(appid);
            if (serviceFullPackage == null) {
                serviceFullPackage = appid + ".security.daemon";
            } else {
                serviceFullPackage += ".security.daemon";
            }

            // Tracked separately from initAlready, so a failed Lua setup that is retried does not
            // start the daemon again; only the name computed on the first attempt is used.
            if (!daemonStarted) {
                daemonStarted = true;
                TrustDeviceEntry.startDaemonWithStatisUpload(serviceFullPackage);
            }
            // Set only when initLuaLIb succeeded, so a failed setup is tried again on the next
            // call.
            ScriptEngine.initAlready = initResult;
        }

        return initResult;

    }


    public void setScriptResultListener(ScriptResultListener scriptResultListener) {

        this.scriptResultListener = scriptResultListener;
    }


    /**
     * The flag is true only while ScriptRunner.startRun runs. Because the method is synchronized,
     * other threads wait, and a nested call from the same thread during the run returns without
     * starting again.
     */
    public synchronized void startRun() {
        if (!runAlready) {
            runAlready = true;
            ScriptRunner scriptRunner = ScriptRunner.getInstance();
            scriptRunner.startRun();
            runAlready = false;
        }
    }
}
