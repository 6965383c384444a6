/*
 * Robolectric tests that act as the Dart end of the hy.flutter.io/channel bridge. A call goes in
 * by invoking AsyncBinaryMessenger's non-public handleMessage through reflection. A shadow takes
 * the place of the two methods that would pass data on to Dart, and stores the reply, or the
 * sequence number of an outgoing message, in static fields. invoke builds and encodes a call,
 * pumps the main looper until a reply under its own id shows up, and then decodes it. Most tests
 * call startFlutter first so that HyFlutter is set up with its module list.
 */
package com.synolix.androidBridge.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.widget.OXWebActivity;

import com.dallevex.hive.App;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.flutter.module.HiveNoticeModule;
import com.dallevex.hive.mine.UserProfileActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.duowan.huyahive.BaseReq;
import com.duowan.huyahive.SearchKeyReq;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.huyahive.SearchKeyRsp;
import com.duowan.jce.wup.UniPacket;
import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.config.HyFlutterConfig;

import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.Test;
import hivestub.HiveServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the Dart side of the hy.flutter.io/channel: a call arrives through AsyncBinaryMessenger
 * as the FFI library hands it on, and the reply is caught where it goes back to Dart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class, shadows = FlutterChannelTest.ShadowAsyncBinaryMessenger.class)
public class FlutterChannelTest {

    /**
     * Robolectric swaps this in for the two listed AsyncBinaryMessenger methods, so what native
     * would hand to Dart is recorded here for the tests to read.
     */
    @Implements(AsyncBinaryMessenger.class)
    public static class ShadowAsyncBinaryMessenger {
        /**
         * Replies are keyed by the id given to handleMessage. A null reply is stored too, and
         * containsKey still finds it, which lets invoke tell an empty reply apart from a missing
         * one.
         */
        static final Map<Long, ByteBuffer> replies = new HashMap<>();

        @Implementation
        protected static void replyMessageToDart(long id, ByteBuffer responseMessage) {
            replies.put(id, responseMessage);
        }

        /**
         * Holds only the sequence number of the most recent message native sent toward Dart.
         * replyOfDartReachesTheCallbackOfItsMessage passes it back to handleMessageResponse so the
         * reply matches that message's callback.
         */
        static long sentSeq;

        @Implementation
        protected static void sendMessageToDartNative(long seq, String channel, String method, String arg1, String arg2, String arg3, ByteBuffer message) {
            sentSeq = seq;
        }
    }

    /** HyFlutter as App.initFlutter starts it, with the app's notice module. */
    private static void startFlutter() {
        // The register handler lists HiveNoticeModule as the native module. Each test that needs
        // HyFlutter calls init itself.
        HyFlutter.instance().init(RuntimeEnvironment.getApplication(), HyFlutterConfig.newBuilder()
                .setNativeModuleRegisterHandler(() -> Arrays.asList(HiveNoticeModule.class))
                .build());
    }

    /**
     * Pre-incremented in invoke, so the first call uses id 1 and every call gets its own key in
     * replies. A reply left by an earlier call never answers a later one.
     */
    private static long replyId;

    /** Sends invokeNativeModule as Dart does and returns the decoded envelope: [0, value] or [1, code, ...], or null. */
    private List<Object> invoke(String module, String moduleMethod, List<Object> arguments) throws Exception {
        // The keys module, moduleMethod and arguments form the call as Dart sends it. arguments is
        // null for a call without parameters.
        Map<String, Object> call = new HashMap<>();
        call.put("module", module);
        call.put("moduleMethod", moduleMethod);
        call.put("arguments", arguments);
        // The encoded message is a list whose first element is the call map.
        ArrayList<Object> message = new ArrayList<>();
        message.add(call);
        long id = ++replyId;
        // handleMessage is not public, so it is looked up by its full parameter list, made
        // accessible and invoked statically. The three String arguments after the method name are
        // passed as null here.
        Method handle = AsyncBinaryMessenger.class.getDeclaredMethod("handleMessage", String.class, String.class,
                String.class, String.class, String.class, ByteBuffer.class, long.class);
        handle.setAccessible(true);
        handle.invoke(null, "hy.flutter.io/channel", "invokeNativeModule", null, null, null,
                HyStandardMessageCodec.INSTANCE.encodeMessage(message), id);
        // Polls up to 100 times, each time sleeping 50 ms and draining the main looper, which
        // gives about five seconds. This lets a reply that depends on main-thread work or another
        // thread arrive.
        for (int i = 0; i < 100 && !ShadowAsyncBinaryMessenger.replies.containsKey(id); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A missing key fails the test. A key mapped to null is the empty notImplemented reply,
        // which invoke returns as null.
        assertTrue("no reply", ShadowAsyncBinaryMessenger.replies.containsKey(id));
        ByteBuffer reply = ShadowAsyncBinaryMessenger.replies.get(id);
        if (reply == null) {
            return null;
        }
        // Native byte order matches the order the standard codec uses when it writes multi-byte
        // values.
        reply.order(ByteOrder.nativeOrder());
        List<Object> envelope = new ArrayList<>();
        // The first byte is the status. The rest are standard-codec values read until the buffer
        // is empty. For example, a success reply gives [0, {error=0, data=true}].
        envelope.add((int) reply.get());
        while (reply.hasRemaining()) {
            envelope.add(StandardMessageCodec.INSTANCE.readValue(reply));
        }
        return envelope;
    }

    @Test
    public void nativeModuleAnswersThroughTheChannel() throws Exception {
        startFlutter();
        List<Object> envelope = invoke("HiveNoticeModule", "isNotificationEnable", null);
        // Status 0 means success. The value is a map whose error is 0 and whose data holds the
        // method's result.
        assertEquals(0, envelope.get(0));
        Map<?, ?> result = (Map<?, ?>) envelope.get(1);
        assertEquals(0, result.get("error"));
        assertEquals(true, result.get("data"));

        // an unknown module: notImplemented, an empty reply
        assertNull(invoke("NoSuchModule", "isNotificationEnable", null));
    }

    @Test
    public void unknownMethodOfAModuleAnswersNotImplemented() throws Exception {
        startFlutter();
        // An unknown method of a known module gets the same empty reply as an unknown module.
        assertNull(invoke("HiveNoticeModule", "noSuchMethod", null));
    }

    @Test
    public void argumentsThatDoNotFitTheMethodAnswerAnError() throws Exception {
        startFlutter();
        // One extra string argument for a method that takes none gives status 1, an error envelope
        // rather than an empty reply.
        List<Object> envelope = invoke("HiveNoticeModule", "isNotificationEnable", Arrays.asList((Object) "extra"));
        assertEquals(1, envelope.get(0));
    }

    @Test
    public void openFlutterPageStartsItsContainerWithTheRoute() throws Exception {
        startFlutter();
        // The started intent is read from this resumed activity's shadow, so openFlutterPage has
        // to start its container from the foreground activity.
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", 7L);
        HyFlutter.instance().openFlutterPage("aboutHive", params);
        Intent started = Shadows.shadowOf(shown).getNextStartedActivity();
        assertEquals(FlutterBoostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("aboutHive", started.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        // The params map comes back as a serializable extra and is compared with map equality, so
        // userId stays the Long 7.
        assertEquals(params, started.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM));
    }

    /**
     * A JCE call of Dart goes through the app's own handler (App.initFlutter) and NS to the server
     * and back; a native page that a Flutter page asks for opens through App.handleNativePage.
     */
    @Test
    // a sandbox of its own: Furion starts once per sandbox
    @Config(application = App.class, instrumentedPackages = "com.dallevex.hive.flutter")
    public void jceRequestPassesThroughTheAppToTheServer() throws Exception {
        // The application is App here, in a sandbox of its own. HiveServer is stopped in finally,
        // so a failed assertion does not leave it running.
        App app = (App) RuntimeEnvironment.getApplication();
        try {
            HiveTestEnv.startApp();

            // as Dart's side builds it, with the base request the app hands out
            BaseReq baseReq = new BaseReq();
            // The data of getBaseReq's success map is JCE bytes. Decoding them into BaseReq makes
            // the request carry the base request the app hands to Dart.
            baseReq.readFrom(new JceInputStream((byte[]) ((Map<?, ?>) invoke("HyJceReqModule", "getBaseReq", null).get(1)).get("data")));
            // The packet names servant hiwan_hiveui and function getSearchKeys, with the request
            // under the key tReq. Its encoded bytes are the single argument to sendRequest.
            UniPacket request = new UniPacket(true);
            request.setServantName("hiwan_hiveui");
            request.setFuncName("getSearchKeys");
            request.setRequestId(1);
            request.put("tReq", new SearchKeyReq(baseReq, 1));
            List<Object> envelope = invoke("HyJceReqModule", "sendRequest", Arrays.asList((Object) request.encode()));
            assertEquals(0, envelope.get(0));
            UniPacket response = new UniPacket(true);
            // The success map's data is the encoded response packet. A non-empty key list in tRsp
            // shows the call reached the server and came back.
            response.decode((byte[]) ((Map<?, ?>) envelope.get(1)).get("data"));
            SearchKeyRsp rsp = response.getByClass("tRsp", new SearchKeyRsp());
            assertTrue(rsp.keyInfoList.size() > 0);
            // a call that the server fails comes back as an error
            request.setFuncName("noSuchFunction");
            // The same packet with a function the server does not know gives a map whose error is
            // -1.
            assertEquals(-1, ((Map<?, ?>) invoke("HyJceReqModule", "sendRequest", Arrays.asList((Object) request.encode())).get(1)).get("error"));

            // a Flutter page asks for a native page: the app's handler opens the user's profile
            Field delegate = FlutterBoost.class.getDeclaredField("delegate");
            delegate.setAccessible(true);
            Map<String, Object> args = new HashMap<>();
            args.put("userID", "7");
            ((FlutterBoostDelegate) delegate.get(FlutterBoost.instance())).pushNativeRoute(
                    new FlutterBoostRouteOptions.Builder().pageName("PersonCenter").arguments(args).build());
            // No activity is in front here, so the intent is read from the application's shadow.
            // PersonCenter with userID "7" leads to UserProfileActivity.
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(UserProfileActivity.class.getName(), started.getComponent().getClassName());
            // the privacy policy opens in the web page that the manifest declares
            ((FlutterBoostDelegate) delegate.get(FlutterBoost.instance())).pushNativeRoute(
                    new FlutterBoostRouteOptions.Builder().pageName("PrivacyProtocol").arguments(new HashMap<>()).build());
            Intent policy = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(OXWebActivity.class.getName(), policy.getComponent().getClassName());
            // A non-null resolveActivity shows the merged manifest declares OXWebActivity, so the
            // intent could actually start.
            assertNotNull(app.getPackageManager().resolveActivity(policy, 0));
        } finally {
            HiveServer.stop();
        }
    }

    /** Dart's reply to a message that native sent with a callback comes back to that callback, once. */
    @Test
    public void replyOfDartReachesTheCallbackOfItsMessage() throws Exception {
        List<ByteBuffer> got = new ArrayList<>();
        // This needs no startFlutter. The send ends in the shadowed sendMessageToDartNative, which
        // records the sequence number the reply must carry.
        new AsyncMethodChannel("hy.flutter.io/channel").sendMessageToDart("ping", null, (orientation, message) -> got.add(message));
        ByteBuffer answer = ByteBuffer.allocateDirect(1);
        Method respond = AsyncBinaryMessenger.class.getDeclaredMethod("handleMessageResponse", long.class, int.class, ByteBuffer.class);
        respond.setAccessible(true);
        // The same reply is delivered twice with status 0. got holding answer exactly once proves
        // the callback runs once and is then dropped.
        respond.invoke(null, ShadowAsyncBinaryMessenger.sentSeq, 0, answer);
        respond.invoke(null, ShadowAsyncBinaryMessenger.sentSeq, 0, answer);
        assertEquals(Arrays.asList(answer), got);
    }
}
