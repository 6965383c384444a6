/*
 * Rewrites display metrics so that layouts sized against a 375-unit reference width scale to the
 * real screen. init captures the system density values and computes the target scale once. After
 * that, OXBaseApplication.getResources calls adjustMetrics on every lookup.
 */
package com.synolix.ox.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.synolix.ox.OXConstant;
import com.synolix.ox.utils.Kits;

public class AutoSizeHelper {

    private static AutoSizeHelper instance;
    /**
     * Target density. For example, in portrait a metrics width of 1080 gives 1080 / 375 = 2.88.
     */
    private float scale;
    private float density;
    /**
     * System density and scaledDensity captured at init, kept so the user's font-scale ratio can
     * be reapplied.
     */
    private float scaledDensity;
    private boolean initialized = false;

    private AutoSizeHelper() {

    }

    public static synchronized AutoSizeHelper getInstance() {
        if (instance == null) {
            instance = new AutoSizeHelper();
        }
        return instance;
    }

    public void init(Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        density = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;
        if (OXConstant.appMode == OXConstant.AppMode.PORTRAIT){
            scale = 1.0f*Kits.Dimens.getMetricsWidth()/375f;
        }else{
            // Non-portrait modes average the width ratio against 375 and the height ratio against
            // 667, so neither axis alone decides the scale.
            scale = 0.5f*Kits.Dimens.getMetricsWidth()/375f + 0.5f*Kits.Dimens.getMetricsHeight()/667f;
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void adjustMetrics(DisplayMetrics displayMetrics) {
        // Skips metrics that already match the scale. scaledDensity keeps the system font ratio:
        // with density 3.0, scaledDensity 3.3 and scale 2.88, it becomes 1.1 × 2.88 ≈ 3.17, and
        // densityDpi becomes (int)(160 × 2.88) = 460.
        if (displayMetrics != null && displayMetrics.density != scale) {
            displayMetrics.scaledDensity = (this.scaledDensity / this.density) * scale;
            displayMetrics.density = scale;
            displayMetrics.densityDpi = (int)(160f * scale);
        }
    }

}
