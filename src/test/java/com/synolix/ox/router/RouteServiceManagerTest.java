/*
 * Robolectric tests of how module services are found through RouteServiceManager under
 * OXBaseApplication. They check which provider class each getter returns, that the provider
 * instance is kept, that an unrouted path gives null, and that HalModuleService cancels a call
 * whose owning activity is destroyed.
 */
package com.synolix.ox.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSSettings;
import com.dallevex.oss.moduleservice.OSSModuleService;
import com.dallevex.user.moduleservice.UserModuleService;
import com.synolix.ark.moduleservice.HalModuleService;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.moduleservice.IUmengService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Module services as the app finds them: OXBaseApplication starts ARouter, RouteServiceManager
 * asks it for a provider by path and keeps the one it got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class RouteServiceManagerTest {

    @Test
    public void providerIsFoundByPathAndKept() {
        assertEquals(OSSModuleService.class, RouteServiceManager.getOssService().getClass());
        // Two lookups return the same instance, so the manager keeps the first provider it got.
        assertSame(RouteServiceManager.getOssService(), RouteServiceManager.getOssService());
        // the NS calls of the app go through the /hal provider
        assertEquals(HalModuleService.class, RouteServiceManager.getNetService().getClass());
        assertEquals(UserModuleService.class, RouteServiceManager.getUserService().getClass());
    }

    @Test
    public void pathWithoutRouteGivesNoProvider() {
        // A path with no route gives null rather than throwing.
        assertNull(AbstractRouteServiceManager.getService(IUmengService.class, "/none/service"));
    }

    @Test
    public void callOfAPageIsCancelledWhenThePageGoes() {
        boolean[] cancelled = {false};
        // enqueue does nothing, so the call stays pending. cancel only records that it ran.
        NSCall<Object> call = new NSCall<Object>(null) {
            @Override
            public void enqueue(NSCallback<Object> callback, NSSettings settings) {
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // setup takes the activity to resumed, so destroying it afterwards is a real lifecycle
        // end.
        ActivityController<ComponentActivity> page = Robolectric.buildActivity(ComponentActivity.class).setup();
        // a fresh service, before any reportStat
        new HalModuleService().enqueueCallForOwner(call, result -> { }, error -> { }, page.get());
        page.destroy();
        assertTrue(cancelled[0]);
    }
}
