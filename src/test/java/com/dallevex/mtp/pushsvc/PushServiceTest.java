package com.dallevex.mtp.pushsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushServiceTest {

    private static ServiceController<PushService> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class);
        intent.putExtra("PushType", "Umeng");
        return Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
    }

    /** The service keeps itself alive with a wake-up alarm every five minutes to WakeUpReceiver. */
    @Test
    public void startSchedulesTheWakeUpAlarmAndKeepsThePushType() {
        long before = System.currentTimeMillis();
        PushService service = start().get();

        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // The keepalive's heartbeat alarm is scheduled too; this one is the alarm to WakeUpReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getComponent() != null).findFirst().orElse(null);
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(5 * 60 * 1000L, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= before + 5 * 60 * 1000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(WakeUpReceiver.class.getName(), fired.getComponent().getClassName());

        assertSame(service, PushService.instance());
        assertEquals("Umeng", service.mPushType);
        // Umeng asked for without a token: none is stored, so the next start uses the service's own.
        assertEquals("false", service.getDB().getStrVal("DBKeyUseThirdPartyPushFromAPPConfig"));
        assertEquals("Yypush", service.getDB().getStrVal("DBKeyThirdPartyPushType"));

        // The first wake-up marks the service to be started again.
        new WakeUpReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        assertTrue(WakeUpHelper.instance().getInit());
    }

    /** The first start brings up the keepalive manager, whose heartbeat alarm repeats every 270 s. */
    @Test
    public void startBringsUpTheKeepalive() {
        PushService service = start().get();

        assertNotNull(service.getKeepaliveMgr());
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(am).getScheduledAlarms().stream().anyMatch(a -> a.getIntervalMs() == 270 * 1000L
                && CommonHelper.getAlarmFilterStr().equals(shadowOf(a.operation).getSavedIntent().getAction())));
    }

    /** Five starts within a minute of each other: the fifth stops itself and does not take over. */
    @Test
    public void quickRestartsStopTheService() {
        for (int i = 0; i < 4; i++) {
            assertFalse(shadowOf(start().get()).isStoppedBySelf());
        }
        PushService fifth = start().get();
        assertTrue(shadowOf(fifth).isStoppedBySelf());
        assertNotSame(fifth, PushService.instance());
        // The counter starts again: the next start runs.
        assertFalse(shadowOf(start().get()).isStoppedBySelf());
    }
}
