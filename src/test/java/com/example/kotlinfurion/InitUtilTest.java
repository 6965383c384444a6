/*
 * Replaces MTPApi's monitor with a stub whose execute and executeDelayed run each task at once on
 * the calling thread and whose request completes a future. This lets reportStartUpTime be checked
 * for the metric name, its time field and the package dimension without driving any looper.
 */
package com.example.kotlinfurion;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.api.MonitorApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The start-up time the app records reaches the monitor planted in MTPApi as the
 * mtp.statistic.report.furion.app.startup metric, with the package among its dimensions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitUtilTest {
    @Test
    public void startUpTimeReachesMonitor() throws Exception {
        CompletableFuture<MonitorReqData> sent = new CompletableFuture<>();
        MTPApi.setMonitorApi(new MonitorApi() {
            @Override
            public void execute(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void executeDelayed(Runnable runnable, long delay) {
                // The delay is ignored and the task runs inline, so no clock has to be advanced.
                runnable.run();
            }

            @Override
            public void request(MonitorReqData data) {
                sent.complete(data);
            }
        });
        Application app = RuntimeEnvironment.getApplication();

        // The 1234 ms set here should come back as the field value 1234.0.
        InitUtil.INSTANCE.setStUpTime(1234L);
        InitUtil.INSTANCE.reportStartUpTime(app);

        MonitorReqData data = sent.get(10, TimeUnit.SECONDS);
        assertEquals("mtp.statistic.report.furion.app.startup", data.name);
        assertEquals("time_in_millis", data.fields.get(0).name);
        assertEquals(1234.0, data.fields.get(0).value, 0);
        // The package is expected as the second dimension, at index 1.
        assertEquals("pkgname", data.dimensions.get(1).key);
        assertEquals(app.getPackageName(), data.dimensions.get(1).value);
    }
}
