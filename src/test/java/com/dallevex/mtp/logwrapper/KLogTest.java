/*
 * Checks KLog's level filter end to end. KLog is pointed at a temporary folder with one fixed file
 * name and its level is set to INFO. Then a debug, an info and a warn line are sent, two through
 * MTPApi.LOGGER and one straight to KLog. The flushed file is read back to see which lines made
 * it.
 */
package com.dallevex.mtp.logwrapper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import com.dallevex.mtp.api.MTPApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * MTP code logs through MTPApi.LOGGER to KLog, which writes the log file KLogMgr/LoggerWrapper
 * plant: a line below the set level is dropped, one at or above it is written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLogTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void belowLevelDroppedAboveLevelWritten() throws Exception {
        // init comes before setLogLevel and every logging call. With fileNameNotByDate the test
        // treats files[0] as the one log file in the folder.
        KLog.init(RuntimeEnvironment.getApplication(),
                new KLogCfg().setLogPath(dir.getRoot().getPath())
                        .setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameNotByDate));
        KLog.setLogLevel(Log.INFO);

        // Debug is below INFO, so this line must not reach the file.
        MTPApi.LOGGER.debug("Furion", "too chatty %s", 1);
        // The format is applied before writing: "wrapper %s started" with "crash" becomes "wrapper
        // crash started".
        MTPApi.LOGGER.info("Furion", "wrapper %s started", "crash");
        KLog.warn("Feedback", "low disk");
        // The read comes after the flush, so lines KLog still holds are on disk when the file is
        // opened.
        KLog.flushToDisk();

        File[] files = dir.getRoot().listFiles();
        String text = new String(Files.readAllBytes(files[0].toPath()));
        assertFalse(text.contains("too chatty"));
        assertTrue(text.contains("I/Furion: wrapper crash started"));
        assertTrue(text.contains("W/Feedback: low disk"));
    }
}
