/*
 * Object handed to a WebView for page scripts, holding the activity and WebView it was created
 * for. It also declares serializable data holders for a protocol message with a status, a user,
 * and a QQ share request. Only call() carries @JavascriptInterface, so it is the only method here
 * that page scripts can invoke, and its body is empty.
 */
package com.dallevex.hive.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.PathUtil;

import java.io.Serializable;

public class JSSimpleProxy {
    String tag = "JSSimpleProxy";
    protected final static String imagePath = PathUtil.getDirectoryPath("Image", true);
    private final OXBaseActivity activity;
    private final WebView webView;

    public JSSimpleProxy(OXBaseActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Status values for Protocol.status, with idle being 0.
     */
    public static int stateIdle = 0;
    public static int stateActive = 1;
    public static int stateDone = 2;

    public static class Protocol implements Serializable {

        public Serializable param;

        /**
         * A new Protocol starts in the idle state, 0, until code sets another value.
         */
        public int status = stateIdle;

        public String event;
    }

    public static class User implements Serializable {
        public long userId;
        public String nickName;
        public int sex;
        public String avatar;
    }

    @JavascriptInterface
    public void call() {
    }

    public static class ShareQQParam implements Serializable {
        public String content;
        public String icon;
        public String title;
        public String link;
    }
}
