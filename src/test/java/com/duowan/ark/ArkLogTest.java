/*
 * The test sets up logging in the same order App does: KLogMgr first, then Ark.init with a wrapper
 * built by appWrapper, whose methods pass the calls to KLogMgr. It reads every file in KLogMgr's
 * private log directory through reflection. It compares that text, and the lines under its tag in
 * Robolectric's ShadowLog, before and after Ark.init is called again with the debug flag on.
 * KLogMgr's state is static, so the test copes with an earlier init in the same process.
 */
package com.duowan.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.duowan.ark.util.KLog;
import com.duowan.ark.util.KLogMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Ark's logging as App starts it: KLogMgr.init, then Ark.init with a wrapper that forwards every
 * setting to KLogMgr. KLog lines reach the log file, and the system log only in a debuggable app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArkLogTest {

    /**
     * Each wrapper method calls one KLogMgr method, so Ark.init changes KLogMgr's settings.
     */
    private static KLogMgrWrapper appWrapper() {
        return new KLogMgrWrapper() {
            @Override
            public void setDebugMode(boolean isDebug) {
                KLogMgr.setDebugMode(isDebug);
            }

            @Override
            public boolean isDebugMode() {
                return KLogMgr.isInitialized();
            }

            @Override
            public void init(Context context) {
                KLogMgr.setupKLog(context);
            }

            @Override
            public void setLogTag(String logTag) {
                KLogMgr.setTag(logTag);
            }

            @Override
            public void setFileLogEnabled(boolean sysLogEnabled) {
                KLogMgr.setSysLogEnabled(sysLogEnabled);
            }

            @Override
            public void setLogLevel(int level) {
                KLogMgr.setLogLevel(level);
            }
        };
    }

    /**
     * Reads the directory that init chose, which an earlier test of this process may have set.
     */
    private static String logFiles() throws Exception {
        // Flushes first, so lines still held in memory are on disk before the files are read.
        KLogMgr.flush();
        // logDir is a private static field, so it is read through reflection with a null receiver.
        Field logDir = KLogMgr.class.getDeclaredField("logDir");
        logDir.setAccessible(true);
        StringBuilder text = new StringBuilder();
        File[] files = ((File) logDir.get(null)).listFiles();
        // listFiles gives null if the directory cannot be listed; the result is then an empty
        // string and the contains checks fail.
        if (files != null) {
            for (File file : files) {
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    @Test
    public void klogReachesTheFileAndTheSystemLogAsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // init runs at most once per process; if it already ran, setupKLog sets the logger up
        // again on this application.
        if (!KLogMgr.isInitialized()) {
            KLogMgr.init(app);
        } else {
            // An earlier test of this process ran init; set the logger up again as init did.
            KLogMgr.setupKLog(app);
        }
        // The 392 is passed on as it is; false is the non-debuggable case. After this call the
        // level must be DEBUG.
        Ark.init(app, 392, false, appWrapper());
        assertEquals(Log.DEBUG, KLogMgr.getLogLevel());

        KLog.info("ArkLogTest", "release line %d", 1);
        // Verbose is below DEBUG, so this line must not reach the file.
        KLog.verbose("ArkLogTest", "release verbose");
        String text = logFiles();
        assertTrue(text, text.contains("ArkLogTest: release line 1"));
        assertFalse(text.contains("release verbose"));
        // Not debuggable, so nothing goes to the system log under this tag.
        assertTrue(ShadowLog.getLogsForTag("ArkLogTest").isEmpty());

        // Running Ark.init again with true switches to debug mode, and verbose lines then reach
        // both the file and the system log.
        Ark.init(app, 392, true, appWrapper());
        KLog.verbose("ArkLogTest", "debug verbose");
        assertTrue(logFiles().contains("ArkLogTest: debug verbose"));
        // Index 0 is this line, because the release step logged nothing under the tag.
        assertEquals("debug verbose", ShadowLog.getLogsForTag("ArkLogTest").get(0).msg);
    }
}
