/*
 * Static helpers that change an activity window's system bars. They make the status bar
 * see-through or colored, switch its icon mode, hide or show the navigation bar and fullscreen
 * state through decor-view visibility flags, and shift views so content sits behind or below the
 * status bar. Status and navigation bar heights come from the platform's dimen resources and are
 * cached in static fields after the first non-zero lookup. The padding helpers call
 * setTranslucentStatusBar first, which routes through setTranslucentWindowStatusBar. The hide/show
 * and fullscreen/exit pairs set and clear the same flag sets, so each undoes the other.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;

import com.synolix.ox.OXBaseApplication;
import com.ox.R;

public class ImmersiveUtil {
    /**
     * Default alpha for setTranslucentStatusBar: 0.0 on API 21 and above, 0.3 below that.
     */
    private static float defaultStatusBarAlpha = Build.VERSION.SDK_INT >= 21 ? 0.0f : 0.3f;
    /**
     * Cached pixel heights, where 0 means not yet found, so a lookup that yields 0 is retried on
     * every call. Once set, the navigation bar value keeps the orientation it was first read in.
     */
    private static int navigationBarHeight = 0;
    private static int statusBarHeight = 0;


    public static void addStatusBarPadding(Context context, View view) {
        if (view == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Height and top padding grow by the same amount, so the area under the padding keeps
            // its size. A 56px view with a 24px status bar becomes 80px tall with 24px more top
            // padding. Each call adds again, so call it once per view.
            view.getLayoutParams().height += getStatusBarHeight(context);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static int getNavigationBarHeight() {
        if (navigationBarHeight != 0) {
            return navigationBarHeight;
        }

        // Reads from the application instance's resources, so no Context argument is needed.
        Resources resources = OXBaseApplication.getInstance().getResources();
        try {
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int orientation = resources.getConfiguration().orientation;
            // In landscape the landscape dimen is used instead. getIdentifier returns 0 for a
            // missing name, and getDimensionPixelSize then throws; the catch below absorbs this
            // and leaves the height at 0.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resourceId = resources.getIdentifier("navigation_bar_height_landscape", "dimen", "android");
            }
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return navigationBarHeight;
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, and the height then stays 0.
        if (identifier > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        }
        return statusBarHeight;
    }

    public static void hideNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORs into the current flags so other visibility bits survive. IMMERSIVE_STICKY lets a
        // swipe reveal the bars briefly without clearing the hide flags. showNavigationBar clears
        // the same three flags.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setFullscreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Adds only FULLSCREEN to the existing flags; exitFullscreen removes it again.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 使状态栏透明
     *
     * @param activity 需要设置的activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        setTranslucentStatusBarAlpha(activity, defaultStatusBarAlpha);
    }

    /**
     * 使状态栏透明
     * <p>
     * 适用于状态栏透明
     *
     * @param activity 需要设置的activity
     */
    public static void setTranslucentStatusBarAlpha(Activity activity, @FloatRange(from = 0, to = 1) float alpha) {
        ImmersiveUtil.setTranslucentWindowStatusBar(activity.getWindow(), alpha);
    }

    /**
     * 使状态栏透明
     *
     * @param window 需要设置的窗口
     */
    public static void setTranslucentWindowStatusBar(Window window, @FloatRange(from = 0, to = 1) float alpha) {
        // Below API 19 the window is left unchanged.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        // Three pixels beyond the status bar height are added, so the margin set below pulls the
        // content up by height + 3, e.g. -27 for a 24px bar.
        int statusBarHeight = ImmersiveUtil.getStatusBarHeight(window.getContext()) + 3;
        // Only the first child of the content view is moved. If there is none, no flag or color
        // changes either.
        View contentChild = contentView.getChildAt(0);
        if (contentChild != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
            // A non-zero top margin is taken as already applied, so repeated calls don't stack the
            // negative margin. A child with its own margin from layout is skipped as well.
            if (lp.topMargin != 0) {
                return;
            }
            // fitsSystemWindows makes the child pad itself by the window insets, while the
            // negative margin lifts it under the status bar.
            contentChild.setFitsSystemWindows(true);
            lp.topMargin = -statusBarHeight;
            contentChild.setLayoutParams(lp);

            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Alpha becomes the color's alpha byte by truncation over black: 0.3 gives (int)
                // 76.5 = 76, and 0 gives a fully transparent bar.
                window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
                // LAYOUT_FULLSCREEN lays content behind the status bar, and LAYOUT_STABLE keeps
                // the insets steady when bars hide or show.
                int vis = window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(vis);
            } else {
                // On API 19 and 20 the translucent flag is used and the alpha argument has no
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    public static void applyToolbarPadding(Activity activity) {
        // The window is made translucent before the toolbar is padded. The padding then follows
        // the same rule as addStatusBarPadding.
        ImmersiveUtil.setTranslucentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= 19) {
            // When the layout has no R.id.toolbar view, only the window change happens.
            View toolbarLayout = activity.findViewById(R.id.toolbar);//获取toolbar
            if (toolbarLayout != null) {
                toolbarLayout.getLayoutParams().height += getStatusBarHeight(activity);
                toolbarLayout.setPadding(toolbarLayout.getPaddingLeft(),
                        toolbarLayout.getPaddingTop() + getStatusBarHeight(activity),
                        toolbarLayout.getPaddingRight(),
                        toolbarLayout.getPaddingBottom());
            }
        }
    }

    public static void applyViewPadding(Activity activity, View view) {
        if (view == null) {
            return;
        }

        // The null check above runs first, so a null view leaves the window untouched too.
        ImmersiveUtil.setTranslucentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= 19) {
            view.getLayoutParams().height += getStatusBarHeight(activity);
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public static void setTransparentSystemBars(Activity activity) {
        Window window = activity.getWindow();

        // Let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Status bar
        window.setStatusBarColor(Color.TRANSPARENT);

        // Navigation bar
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Lay the content out behind the status bar, with light status bar icons off
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // These flags are applied on API 21 and above.
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // Clearing with &~ keeps every other visibility bit, so the status bar icons are drawn
            // light over whatever lies behind.
            uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    public static void setStatusBarColorAndMode(Activity activity, int color, boolean lightStatusBarMode) {
        Window window = activity.getWindow();

        // Below API 21 nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // On API 21 and 22 the color and mode arguments are ignored, and the bar gets opaque black
        // passed with 0.5f through Kits.ColorUtil.withAlpha. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Kits.ColorUtil.withAlpha(0xFF000000, 0.5f));
            return;
        }

        // setStatusBarColor takes effect only with the translucent flag cleared and bar
        // backgrounds drawn by the window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        // Read-modify-write, so only the light-status-bar bit changes. true gives dark icons for a
        // light color, false gives light icons.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (lightStatusBarMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        window.getDecorView().setSystemUiVisibility(vis);
    }

    /**
     * set status bar mode, only support for Android M and later.
     * It'll do nothing for pre-M.
     *
     * @param lightMode light mode(dark icon&text) or dark mode(white icon&text)
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int vis = window.getDecorView().getSystemUiVisibility();
        if (lightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }

    public static void showNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Clears exactly the flags hideNavigationBar sets and leaves the others as they were.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    public static void exitFullscreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
