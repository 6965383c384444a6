/*
 * Most tests feed an ArkObserver subclass directly through onNext or onError and check what
 * reaches onResult or onResultError. They also check which event ids the test instance picks up
 * from the bus it registers on before each test and leaves after. The remaining tests each drive
 * one Ark helper once: launch-task posting, the bitmap cache, the rising heart animation, the file
 * downloader against a local HttpServer, HttpTask's cache entry, FileEasyHandler, and ArkAdapter.
 * Where work may finish on another thread, a CountDownLatch with a timeout decides pass or fail.
 */
package com.duowan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.LruCache;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import com.dallevex.EventConstant;
import com.duowan.ark.launch.LaunchProxy;
import com.duowan.ark.launch.LaunchProxyFactory;
import com.duowan.ark.http.FileEasyHandler;
import com.duowan.ark.http.HttpTask;
import com.duowan.ark.launch.LaunchType;
import com.duowan.ark.ui.BitmapCache;
import com.duowan.ark.ui.HeartView;
import com.duowan.ark.ui.widget.ArkAdapter;
import com.duowan.ark.ui.widget.ViewHolder;
import com.duowan.ark.util.http.downloader.DownLoadTask;
import com.duowan.ark.util.http.downloader.DownLoader;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.CheckNickRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.Subscribe;

/**
 * How a server call's response reaches the UI: code 200 as the result, any other code as an error
 * with the server's code and message, 401 and 929 also as bus events; a failed call as the generic error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class ArkObserverTest {

    private final List<Integer> events = new ArrayList<>();

    /**
     * Fields left null mean the callback never ran, which is how the tests tell a result from an
     * error.
     */
    public static class Recorder extends ArkObserver<CheckNickRsp> {
        CheckNickRsp result;
        Integer code;
        String message;

        @Override
        public void onResult(CheckNickRsp data) {
            result = data;
        }

        @Override
        public void onResultError(int code, String msg) {
            this.code = code;
            this.message = msg;
        }
    }

    /**
     * The assertions right after onNext expect the event to have been delivered by then.
     */
    @Subscribe
    public void onEvent(OXEvent event) {
        events.add(event.getId());
    }

    @Before
    public void register() {
        BusFactory.getBus().register(this);
    }

    @After
    public void unregister() {
        BusFactory.getBus().unregister(this);
    }

    /**
     * Only baseRsp is filled in; the code and message are all the observer looks at in these
     * tests.
     */
    private static CheckNickRsp response(int code, String message) {
        CheckNickRsp rsp = new CheckNickRsp();
        rsp.baseRsp = new BaseRsp();
        rsp.baseRsp.code = code;
        rsp.baseRsp.message = message;
        return rsp;
    }

    @Test
    public void code200GivesTheResult() {
        Recorder observer = new Recorder();
        CheckNickRsp rsp = response(200, "ok");
        observer.onNext(rsp);
        assertSame(rsp, observer.result);
        assertNull(observer.code);
        // A 200 response posts no bus event.
        assertEquals(0, events.size());
    }

    @Test
    public void otherCodesGiveTheServersCodeAndMessageAnd401IsPosted() {
        Recorder observer = new Recorder();
        observer.onNext(response(401, "login again"));
        assertNull(observer.result);
        assertEquals(Integer.valueOf(401), observer.code);
        assertEquals("login again", observer.message);
        // The 401 is posted exactly once, with the SERVER_CODE_401 id.
        assertEquals(List.of(EventConstant.SERVER_CODE_401), events);

        Recorder other = new Recorder();
        other.onNext(response(905, "bind phone"));
        assertEquals(Integer.valueOf(905), other.code);
        assertEquals("bind phone", other.message);
        // 905 is an error too but posts nothing, so the count stays at the single 401 event.
        assertEquals(1, events.size());
    }

    @Test
    public void responseWithoutBaseRspIsAnError() {
        Recorder observer = new Recorder();
        // A response with no baseRsp at all is reported as error code 1000.
        observer.onNext(new CheckNickRsp());
        assertNull(observer.result);
        assertEquals(Integer.valueOf(1000), observer.code);
    }

    @Test
    public void failedCallGivesTheGenericError() {
        Recorder observer = new Recorder();
        observer.onError(new java.io.IOException("timeout"));
        // Any thrown failure gives Integer.MIN_VALUE and the ox_error text, whatever the
        // exception's message.
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), observer.code);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.dallevex.ark.R.string.ox_error), observer.message);
    }

    @Test
    public void normalLaunchTaskRunsOncePostingIsFinished() throws Exception {
        final CountDownLatch ran = new CountDownLatch(1);
        LaunchProxy proxy = LaunchProxyFactory.getProxy();
        // init comes before post. The Normal task is expected to run only after postFinish,
        // possibly on another thread, hence the latch.
        proxy.init();
        proxy.post(ran::countDown, LaunchType.Normal);
        proxy.postFinish();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void bitmapCacheGivesBackWhatWasPut() {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bitmaps");
        // The memory cache holds at most 4 entries. assertSame shows a hit returns the very Bitmap
        // that was put.
        BitmapCache cache = new BitmapCache(new LruCache<String, Bitmap>(4), dir);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        cache.putBitmap("http://x/a.png", bitmap);
        assertSame(bitmap, cache.getBitmap("http://x/a.png"));
    }

    @Test
    public void heartRisesToTheTop() {
        HeartView heart = new HeartView(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 100, 50, 2, 0, 100,
                new LinearInterpolator());
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Frames 16 ms apart from 1 to 4097, 257 draws in all; the heart must have finished by the
        // last one.
        for (long time = 1; time <= 4100; time += 16) {
            heart.draw(canvas, time);
        }
        assertTrue(heart.isFinished());
    }

    @Test
    public void downLoadTaskWritesTheBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", exchange -> {
            // The declared length of 5 matches the five bytes of "hello".
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down.txt");
        final CountDownLatch done = new CountDownLatch(1);
        try {
            // Only onSuccess counts down, so a failure leaves the latch closed and the await fails
            // after 10 seconds.
            new DownLoadTask(file, 5000, 5000, new DownLoader.DownLoaderListener() {
                @Override
                public void onProgress(int cur, int total) {
                }

                @Override
                public void onSuccess(File downloadFile) {
                    done.countDown();
                }

                @Override
                public void onFailure(int httpResponseCode, File failDownloadFile) {
                }
            }).execute("http://127.0.0.1:" + server.getAddress().getPort() + "/f");
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        // The file is read after the server has stopped, so this checks what the task left on
        // disk.
        assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void storedResponseIsNotAlreadyExpired() {
        // var keeps the anonymous type, so the added parse method can be called; it exposes the
        // protected parseNetworkResponse.
        var task = new HttpTask() {
            Response<byte[]> parse(NetworkResponse response) {
                return parseNetworkResponse(response);
            }
        };
        // A body with no headers must still give a cache entry that has not already expired.
        assertFalse(task.parse(new NetworkResponse(new byte[]{1})).cacheEntry.isExpired());
    }

    @Test
    public void fileEasyHandlerWritesTheBodyToItsFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "easy.txt");
        final CountDownLatch saved = new CountDownLatch(1);
        new FileEasyHandler(file) {
            @Override
            public void onFailed(FailReason reason) {
            }

            @Override
            public void onFileSaved(File savedFile) {
                saved.countDown();
            }
        }.onSuccess(200, null, "hi".getBytes());
        assertTrue(saved.await(5, TimeUnit.SECONDS));
        assertEquals("hi", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void arkAdapterShowsEachItemInItsLayout() {
        // The root of simple_list_item_1 is a TextView, so bindView can cast the item view to it.
        ArkAdapter<String, ViewHolder> adapter = new ArkAdapter<String, ViewHolder>(List.of("a", "b"), android.R.layout.simple_list_item_1) {
            @Override
            protected void bindView(View itemView, String item, int position) {
                ((TextView) itemView).setText(item);
            }
        };
        // One layout for every item gives one view type.
        assertEquals(1, adapter.getViewTypeCount());
        // Position 1 with a null convertView inflates a new row bound to "b".
        TextView row = (TextView) adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("b", row.getText().toString());
    }
}
