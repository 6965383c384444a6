/*
 * Robolectric tests of two network helpers used under OXBaseApplication. The first clears the
 * active network, sends CONNECTIVITY_ACTION twice and counts the NETWORK_CHANGED events that
 * Listener receives from the bus. The second runs an OkHttp client with AddCookiesInterceptor and
 * a capturing interceptor, to see the Cookie header taken from the cookies_prefs preferences.
 */
package com.synolix.ox.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dallevex.EventConstant;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's network monitor, registered by OXBaseApplication: a connectivity change reaches the
 * bus as NETWORK_CHANGED with the new type, a repeated broadcast without a change does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class OXNetworkMonitorTest {

    /**
     * Keeps only NETWORK_CHANGED events, so other OXEvents on the shared bus do not change the
     * count.
     */
    public static class Listener {
        final List<OXEvent> events = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onEvent(OXEvent event) {
            if (event.getId() == EventConstant.NETWORK_CHANGED) {
                events.add(event);
            }
        }
    }

    @Test
    public void lostConnectionIsPostedOnceAsNoNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        BusFactory.getBus().register(listener);
        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network means no connection. The monitor reports it as type 4, as
            // asserted below.
            shadowOf(cm).setActiveNetworkInfo(null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling after each broadcast runs the receiver and the MainThread delivery before the
            // next one. The second broadcast finds the type unchanged, so nothing more is posted.
            shadowOf(Looper.getMainLooper()).idle();
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, listener.events.size());
            assertEquals(4, listener.events.get(0).getData());
            // getNetworkType returns the type from the last change, matching the event's data.
            assertEquals(4, OXNetworkMonitor.getNetworkType());
        } finally {
            BusFactory.getBus().unregister(listener);
        }
    }

    /** The client's cookie interceptor (OXNet.buildClient) sends the cookie stored for the request's url. */
    @Test
    public void storedCookieOfTheUrlIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/list";
        // The key is the full url string. commit writes the value synchronously, before the call
        // is made.
        app.getSharedPreferences("cookies_prefs", 0).edit().putString(url, "sid=1").commit();
        Request[] sent = new Request[1];
        // The second interceptor ends the chain. It captures the request as the cookie interceptor
        // left it and returns a canned 200, so nothing goes over the network.
        new OkHttpClient.Builder().addInterceptor(new AddCookiesInterceptor(app)).addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(sent[0]).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(null, "")).build();
        }).build().newCall(new Request.Builder().url(url).build()).execute();
        assertEquals("sid=1", sent[0].header("Cookie"));
    }
}
