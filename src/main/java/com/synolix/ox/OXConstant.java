/*
 * Global addresses and default state-layout resources. The address fields are static finals
 * computed when the class first loads, from the application instance's isTestEnv and isDebugMode.
 * So the class must not be loaded before OXBaseApplication.onCreate has set that instance.
 */
package com.synolix.ox;

import androidx.annotation.LayoutRes;

import com.ox.R;

public class OXConstant {
    /**
     * The test environment takes precedence over debug mode; otherwise the release address is
     * used.
     */
    public static final String apiBaseUrl = OXBaseApplication.getInstance().isTestEnv() ? "http://yapi.demo.qunar.com/mock/58800/" : (OXBaseApplication.getInstance().isDebugMode() ? "http://api-test.example/" : "https://api.example/");
    public static final String h5BaseUrl = OXBaseApplication.getInstance().isDebugMode() ? "http://h5-test.example/h5/test/" : "https://h5.example/";

    public static final String safeUrl = OXBaseApplication.getInstance().isDebugMode() ? "https://safe-test.example/m/safe_redirect/safe_redirect.html?hideShareButton=1&allowRefresh=0" : "https://safe.example/m/safe_redirect/safe_redirect.html?hideShareButton=1&allowRefresh=0";
    /**
     * Page addresses derive from h5BaseUrl, so they follow the same debug or release choice.
     */
    public static final String agreementUrl = h5BaseUrl + "agreement.html";
    public static final String privacyUrl = h5BaseUrl + "privacy.html";
    public static final String thirdPartyUrl = h5BaseUrl + "third.html";

    /**
     * Default layouts for the empty, error, not-logged-in and loading states. They are not final,
     * so an app can swap them at startup. The retry error layout points to the same resource as
     * the plain error layout.
     */
    @LayoutRes
    public static int emptyLayoutId = R.layout.ox_layout_default_empty;

    @LayoutRes
    public static int errorLayoutId = R.layout.ox_layout_default_error;

    @LayoutRes
    public static int errorLayoutRetryId = R.layout.ox_layout_default_error;

    @LayoutRes
    public static int noLoginLayoutId = R.layout.ox_layout_default_nologin;

    @LayoutRes
    public static int loadingLayoutId = R.layout.ox_layout_default_loading;

    /**
     * AutoSizeHelper.init checks appMode against these values. PORTRAIT scales by width only;
     * LANDSCAPE and MIXER blend width and height.
     */
    public enum AppMode{
        PORTRAIT,
        LANDSCAPE,
        MIXER
    }

    /** 判断APP的模式是全竖屏的、全横屏的、还是混合模式 */
    public static final AppMode appMode = AppMode.PORTRAIT;

    boolean enabled = true;

}
