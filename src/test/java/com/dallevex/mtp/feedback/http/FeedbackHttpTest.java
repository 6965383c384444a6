package com.dallevex.mtp.feedback.http;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.hive.HiveTestEnv;
import com.android.volley.VolleyError;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.feedback.protocol.func.GetUploadLogRange;
import com.dallevex.mtp.feedback.protocol.rsp.LogUploadRangeRsp;
import com.dallevex.mtp.feedback.utils.FeedbackTransfer;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import hivestub.HiveServer;

/**
 * The feedback SDK's JSON calls go through MtpVolleyTransporter to the feedback server replacement
 * at feedback.server.url; a failed call comes back as a DataException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackHttpTest {
    private static final String KEY = "fbt";
    private int port;

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.setMtpContext();
        port = HiveServer.start(0);
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + port);
        FeedbackInitInfo info = new FeedbackInitInfo();
        info.appId = "hive";
        info.deviceType = "android";
        FeedbackTransfer.getInstance(KEY).setInitCallback(new FeedbackInitCallback() {
            @Override
            public String getInstanceKey() {
                return KEY;
            }

            @Override
            public FeedbackInitInfo getInitInfo() {
                return info;
            }

            @Override
            public String getDeviceId() {
                return "device";
            }

            @Override
            public long getUid() {
                return 1001;
            }

            @Override
            public boolean isInter() {
                return false;
            }
        });
    }

    @After
    public void tearDown() {
        HiveServer.stop();
        System.clearProperty("feedback.server.url");
    }

    @Test
    public void serverErrorEndsInOnError() throws Exception {
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + port + "/missing");
        CompletableFuture<Object> result = new CompletableFuture<>();
        new GetUploadLogRange(KEY, "1") {
            @Override
            public void onResponse(LogUploadRangeRsp rsp, boolean isCache) {
                result.complete(rsp);
            }

            @Override
            public void onError(DataException e, boolean isCache) {
                result.complete(e);
            }
        }.execute();

        Object outcome = result.get(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(outcome), outcome instanceof DataException);
        assertTrue(((DataException) outcome).getCause() instanceof VolleyError);
    }
}
