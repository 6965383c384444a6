/*
 * Opens the account web dialog through UdbWebviewProxy and wraps its web view in WebPage, which
 * runs script and reads page globals, so bridge calls can be traced from the page to the JS
 * modules and back. open registers a callback that collects every WebviewNotifyBean and returns
 * the dialog Robolectric showed last. The tests cover bridge dispatch and its errors, closing,
 * callbacks reaching only the dialog whose page made them, a logged-in user's data through the
 * started app, and which URLs the web view client lets load.
 */
package com.jalronor.udbwebview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.dallevex.hive.App;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hybrid.webview.HYWebViewClient;
import com.jalronor.udbwebview.utils.SdkH5Ret;
import com.jalronor.udbwebview.webview.HyUdbWebview;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import hivestub.HiveServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account web dialog: the page gets the bridge, its calls reach the dialog's JS
 * modules and the web framework's built-in ones (HYDataCenter.sendRequest: the app gives the
 * "udb" web component no JCE handler, so the default one answers) and the answers come back in the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UdbWebDialogTest {

    /**
     * A fresh activity per test, since JUnit makes a new instance for each test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Dialog open(String url, List<WebviewNotifyBean> results) {
        UdbWebviewProxy.getInstance().openJalroNorWebview(activity, url, false,
                new IResponseCallBack<WebviewNotifyBean>(WebviewNotifyBean.class) {
                    @Override
                    public void onResponse(WebviewNotifyBean bean) {
                        results.add(bean);
                    }
                });
        // Relies on openJalroNorWebview showing the dialog synchronously, so the latest dialog is
        // this one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageCallsModulesThroughTheBridge() throws Exception {
        List<WebviewNotifyBean> results = new ArrayList<>();
        // Set before opening, so getDeviceInfo can answer with this guid.
        UdbWebviewProxy.getInstance().setGuid("guid-42");
        Dialog dialog = open("https://account.dallevex.com/h5/secure.html", results);
        HyUdbWebview webView = dialog.findViewById(R.id.huya_udb_udbwebview);

        try (WebPage page = new WebPage(webView)) {
            assertEquals("https://account.dallevex.com/h5/secure.html", page.lastLoadedUrl());

            page.eval("KiwiJSBridge.call('getDeviceInfo', 'getDeviceInfo', {}, function (r) { answer = JSON.stringify(r); });");
            // The module's answer arrives wrapped as code 0 plus data.
            assertEquals("{\"code\":0,\"data\":{\"guid\":\"guid-42\",\"version\":\"1.0\",\"status\":\"ok\"}}", page.global("answer"));

            // With a null module the callback gets the data object itself, so r.guid is read
            // directly.
            page.eval("KiwiJSBridge.call(null, 'getDeviceInfo', {}, function (r) { bare = r.guid; });");
            assertEquals("guid-42", page.global("bare"));

            // An unknown module.function pair answers code -1 with a message naming both.
            page.eval("KiwiJSBridge.call('noSuchModule', 'run', {}, function (r) { failure = r.code + ' ' + r.data; });");
            assertEquals("-1 no such function: noSuchModule.run", page.global("failure"));

            page.eval("KiwiJSBridge.call('HYDataCenter', 'sendRequest', {strategy: '1'}, function (r) { jce = r.code + ' ' + r.data; });");
            assertEquals("-1 noImplemented", page.global("jce"));

            assertTrue(dialog.isShowing());
            // A null callback is allowed; closing hides the dialog without sending anything to the
            // result callback.
            page.eval("KiwiJSBridge.call('HYUDBMSDKClose', 'HYUDBMSDKClose', {}, null);");
            assertFalse(dialog.isShowing());
            assertTrue(results.isEmpty());
        }
    }

    /** From the started app: after a login the page's getCurrentUserInfo answers the user's nick and avatar. */
    @Test
    // App and its framework: a sandbox of its own, as Furion starts once
    @Config(application = App.class, instrumentedPackages = "com.jalronor.udbwebview.jsmodule")
    public void afterALoginThePageGetsTheUsersNickAndAvatar() throws Exception {
        // HiveServer is stopped in finally even if the login or a check fails.
        try {
            HiveTestEnv.startApp();
            HiveTestEnv.login("13800138031");
            UserBean me = RouteServiceManager.getUserService().getCurrentUser();
            Dialog dialog = open("https://account.dallevex.com/h5/secure.html", new ArrayList<>());
            try (WebPage page = new WebPage(dialog.findViewById(R.id.huya_udb_udbwebview))) {
                page.eval("KiwiJSBridge.call('getCurrentUserInfo', 'getCurrentUserInfo', {}, function (r) { user = r.data.name + ' ' + r.data.avatarUrl; });");
                // The expected text is built from the current user, so it follows whatever the
                // login returned.
                assertEquals(me.getUserName() + " " + me.getFaceUrl(), page.global("user"));
            }
        } finally {
            HiveServer.stop();
        }
    }

    @Test
    public void eachDialogHearsItsOwnPage() throws Exception {
        List<WebviewNotifyBean> first = new ArrayList<>();
        Dialog firstDialog = open("https://account.dallevex.com/h5/secure_apply_logout.html", first);
        try (WebPage page = new WebPage(firstDialog.findViewById(R.id.huya_udb_udbwebview))) {
            // The first dialog is closed before the second opens, so only the second page can call
            // back afterwards.
            page.eval("KiwiJSBridge.call('HYUDBMSDKClose', 'HYUDBMSDKClose', {}, null);");
        }
        List<WebviewNotifyBean> second = new ArrayList<>();
        Dialog secondDialog = open("https://account.dallevex.com/h5/bind_mobile.html", second);
        try (WebPage page = new WebPage(secondDialog.findViewById(R.id.huya_udb_udbwebview))) {
            page.eval("KiwiJSBridge.call('HYUDBMSDKCallback', 'HYUDBMSDKCallback', {type: '5', data: '138****0000'}, null);");
        }
        assertTrue(first.isEmpty());
        assertEquals(1, second.size());
        // Type '5' must map to H5Ret_BindMobile, with code 0, and only the second dialog's list
        // receives it.
        assertEquals(SdkH5Ret.H5Ret_BindMobile, SdkH5Ret.valueOf(second.get(0).getType()));
        assertEquals(0, second.get(0).getCode());
        // A callback, unlike close, leaves the dialog showing.
        assertTrue(secondDialog.isShowing());
    }

    @Test
    public void onlyWhitelistedDomainsLoadAndNimoLinksAnswer() throws Exception {
        List<WebviewNotifyBean> results = new ArrayList<>();
        Dialog dialog = open("https://account.dallevex.com/h5/secure.html", results);
        HyUdbWebview webView = dialog.findViewById(R.id.huya_udb_udbwebview);
        HYWebViewClient client = webView.getWebViewClient();

        // Returning false lets the web view load the page; returning true intercepts it, and
        // neither case notifies the callback.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.huya.info/page.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example.com/page.html"));
        assertTrue(results.isEmpty());

        // The nimo link carries URL-encoded JSON; sceneName comes back as source and authId as
        // data, and the dialog closes.
        String data = URLEncoder.encode("{\"param\":{\"data\":{\"sceneName\":\"bind\",\"authId\":\"a-1\"}}}", "UTF-8");
        client.shouldOverrideUrlLoading(webView, "nimo://callback?data=" + data);
        assertEquals(1, results.size());
        JSONObject answer = new JSONObject(results.get(0).getData());
        assertEquals("bind", answer.getString("source"));
        assertEquals("a-1", answer.getString("data"));
        assertFalse(dialog.isShowing());

        // Reopens with the same list, so the undecodable link's result is the second entry, with
        // code -1.
        dialog = open("https://account.dallevex.com/h5/secure.html", results);
        webView = dialog.findViewById(R.id.huya_udb_udbwebview);
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "nimo://callback?data=broken");
        assertEquals(2, results.size());
        assertEquals(-1, results.get(1).getCode());
    }
}
