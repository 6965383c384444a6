/*
 * Robolectric test of delivery on the app bus from BusFactory.getBus(). Two Screen subscribers
 * register and one unregisters again. A worker thread posts an OXEvent, and idling the main looper
 * then carries out the queued MainThread delivery.
 */
package com.synolix.ox.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * OXEvent on the app's bus: a screen registers, another unregisters, an event posted from a worker
 * thread reaches only the registered one, on the main thread it asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusFactoryTest {

    /**
     * Records the last event and the thread it arrived on. MainThread mode means a post from
     * another thread is delivered through the main looper.
     */
    public static class Screen {
        OXEvent received;
        Thread thread;

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(OXEvent event) {
            received = event;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void postedEventReachesRegisteredSubscriberOnMainThreadOnly() throws Exception {
        Screen registered = new Screen();
        Screen gone = new Screen();
        BusFactory.getBus().register(registered);
        BusFactory.getBus().register(gone);
        BusFactory.getBus().unregister(gone);
        try {
            Thread worker = new Thread(() -> BusFactory.getBus().post(OXEvent.create().set(42, "payload")));
            worker.start();
            worker.join();
            // join ensures the post has finished. Nothing is delivered yet because the main looper
            // has not run.
            assertNull(registered.received);
            shadowOf(Looper.getMainLooper()).idle();

            // set(42, "payload") gives an event whose id and type are both 42 and whose data is
            // the payload.
            assertEquals(42, registered.received.getId());
            assertEquals(42, registered.received.getType());
            assertEquals("payload", registered.received.getData());
            assertSame(Looper.getMainLooper().getThread(), registered.thread);
            assertNull(gone.received);
        } finally {
            // The bus is shared, so unregistering in finally keeps this subscriber from catching
            // events posted by later tests.
            BusFactory.getBus().unregister(registered);
        }
    }
}
