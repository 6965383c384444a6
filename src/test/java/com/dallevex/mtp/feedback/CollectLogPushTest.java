package com.dallevex.mtp.feedback;

import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.logwrapper.KLog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feedback server asks the started app for its logs with a push over NS's long
 * link; FeedbackManager, registered by FeedbackWrapper, adds the device to the feedback and uploads
 * the zip of the log files the app's own logger wrote.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the framework (Furion) starts once per process.
@Config(instrumentedPackages = "com.dallevex.mtp.feedback.protocol")
public class CollectLogPushTest {

    @After
    public void tearDown() {
        HiveServer.stop();
        System.clearProperty("feedback.server.url");
    }

    @Test
    public void serverPushGetsTheAppsLogs() throws Exception {
        HiveTestEnv.startApp();
        settleUntil(() -> Furion.isSDKInitDone(IFeedbackWrapper.class));
        KLog.info("CollectLog", "a line the server asks for");
        KLog.flushToDisk();

        String[] fbId = new String[1];
        settleUntil(() -> (fbId[0] = HiveServer.collectLogs(NS.getGuid(), Warehouse.INSTANCE.getFeedbackId())) != null);
        assertNotNull("no long link of the app", fbId[0]);
        settleUntil(() -> HiveServer.feedbackLog(fbId[0]) != null);
        byte[] zip = HiveServer.feedbackLog(fbId[0]);
        assertNotNull("no logs uploaded", zip);
        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip));
        boolean found = false;
        for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
            found |= entry.getName().startsWith("logs_")
                    && new String(entries.readAllBytes(), StandardCharsets.UTF_8).contains("a line the server asks for");
        }
        assertTrue(found);
    }
}
