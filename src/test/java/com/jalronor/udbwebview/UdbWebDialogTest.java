package com.jalronor.udbwebview;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.jalronor.udbwebview.webview.HyUdbWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account web dialog (J3/J4): the page gets the bridge, its calls reach the dialog's JS
 * modules and the answers come back in the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UdbWebDialogTest {

    @Test
    public void pageCallsModulesThroughTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<WebviewNotifyBean> results = new ArrayList<>();
        UdbWebviewProxy.getInstance().setGuid("guid-42");
        UdbWebviewProxy.getInstance().openJalroNorWebview(activity, "https://account.dallevex.com/h5/secure.html", false,
                new IResponseCallBack<WebviewNotifyBean>(WebviewNotifyBean.class) {
                    @Override
                    public void onResponse(WebviewNotifyBean bean) {
                        results.add(bean);
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        HyUdbWebview webView = dialog.findViewById(R.id.huya_udb_udbwebview);

        try (WebPage page = new WebPage(webView)) {
            assertEquals("https://account.dallevex.com/h5/secure.html", page.lastLoadedUrl());

            page.eval("KiwiJSBridge.call('getDeviceInfo', 'getDeviceInfo', {}, function (r) { answer = JSON.stringify(r); });");
            assertEquals("{\"code\":0,\"data\":{\"guid\":\"guid-42\",\"version\":\"1.0\",\"status\":\"ok\"}}", page.global("answer"));

            page.eval("KiwiJSBridge.call(null, 'getDeviceInfo', {}, function (r) { bare = r.guid; });");
            assertEquals("guid-42", page.global("bare"));

            page.eval("KiwiJSBridge.call('noSuchModule', 'run', {}, function (r) { failure = r.code + ' ' + r.data; });");
            assertEquals("-1 no such function: noSuchModule.run", page.global("failure"));

            assertTrue(dialog.isShowing());
            page.eval("KiwiJSBridge.call('HYUDBMSDKClose', 'HYUDBMSDKClose', {}, null);");
            assertFalse(dialog.isShowing());
            assertTrue(results.isEmpty());
        }
    }
}
