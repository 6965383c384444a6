/*
 * The first test starts the page through OXWebActivity.start and builds the activity from the
 * captured intent. It then feeds URLs straight to the WebViewClient that the activity installed.
 * Each outcome is read from ShadowWebView's last loaded URL, the application's next started
 * activity or the shadow DownloadManager's request count. The second test sets the activity's file
 * callback and camera URI fields directly and delivers a result, and the third draws the guide on
 * a Canvas that records drawColor.
 */
package com.synolix.ox.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synolix.ox.OXBaseApplication;
import com.ox.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The generic web page loads the URL it is given; links of some apps go to those apps, those
 * of others are swallowed, web links load in the page and PDF links are downloaded (not under a
 * name that leaves the download folder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class OXWebActivityTest {

    @Test
    public void linksLoadOpenTheirAppOrAreSwallowed() {
        Application app = RuntimeEnvironment.getApplication();
        OXWebActivity.start(app, "https://www.site.example/agreement.html", "用户协议");
        // start only queues an intent on the shadow application; building the activity from that
        // intent gives it the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        OXWebActivity page = Robolectric.buildActivity(OXWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://www.site.example/agreement.html", shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();

        // This scheme is expected to start an ACTION_VIEW intent that carries the URL unchanged.
        client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc");
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("weixin://dl/business/?t=abc", other.getDataString());

        client.shouldOverrideUrlLoading(web, "bilibili://video/1");
        // This scheme neither starts an activity nor loads in the WebView, so the last loaded URL
        // is still the first page.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("https://www.site.example/agreement.html", shadow.getLastLoadedUrl());

        client.shouldOverrideUrlLoading(web, "https://m.site.example/next.html");
        assertEquals("https://m.site.example/next.html", shadow.getLastLoadedUrl());

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The encoded ..%2F would decode to a parent-directory step, and the test expects no
        // download request for it. The plain a.pdf adds exactly one request, and neither URL
        // changes what the WebView has loaded.
        client.shouldOverrideUrlLoading(web, request("https://files.example/doc/..%2Fb.pdf"));
        assertEquals(0, shadowOf(downloads).getRequestCount());
        client.shouldOverrideUrlLoading(web, request("https://files.example/doc/a.pdf"));
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://m.site.example/next.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void cameraPhotoReturnedWithEmptyResultGoesToThePage() {
        OXWebActivity page = Robolectric.buildActivity(OXWebActivity.class,
                new Intent().putExtra("extra_web_url", "https://www.site.example/upload.html")).setup().get();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // pass back the URIs it received.
        Uri[][] chosen = new Uri[1][];
        page.filePathCallbacks = uris -> chosen[0] = uris;
        page.cameraImageUri = Uri.parse("content://com.dallevex.hive.FileProvider/external/1234.jpg");

        // Request code 100 with RESULT_OK and an intent without data: the camera URI set above
        // must reach the callback as the only chosen file.
        page.onActivityResult(100, Activity.RESULT_OK, new Intent());

        assertArrayEquals(new Uri[]{page.cameraImageUri}, chosen[0]);
    }

    private static WebResourceRequest request(String url) {
        // Fixed answers describe a main-frame GET with a user gesture, no redirect and no headers,
        // which is all the override needs to read the URL.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void guideDimsAroundItsHoles() {
        Path hole = new Path();
        hole.addRect(0, 0, 10, 10, Path.Direction.CW);
        UserGuideView guide = new UserGuideView(RuntimeEnvironment.getApplication(), Collections.singletonList(hole));
        int[] dimmed = {0};
        guide.onDraw(new Canvas() {
            @Override
            public void drawColor(int color) {
                dimmed[0] = color;
            }
        });
        // Only the colour passed to drawColor is checked, a black with alpha 0xbb; how the hole is
        // cut out is not checked.
        assertEquals(0xbb000000, dimmed[0]);
    }
}
