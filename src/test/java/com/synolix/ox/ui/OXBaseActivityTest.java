/*
 * Robolectric tests of the app's base screen and bottom sheet. Screen overrides the OXBaseActivity
 * hooks so each test can record what the base class passes in and how often it exits. Sheet gives
 * FragmentDialog a layout. The tests cover inflation and tracking by OXActivityManager,
 * double-back exit, bottom placement of the sheet and dismissal by back press, and a repeated
 * show.
 */
package com.synolix.ox.ui;

import static com.dallevex.hive.HiveTestEnv.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ox.R;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.ACallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A screen built on OXBaseActivity, and a bottom sheet on FragmentDialog, as the app's screens
 * use them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class OXBaseActivityTest {

    /**
     * Records the root given to initView, whether initData ran, and how many times the exit
     * callback fired.
     */
    public static class Screen extends OXBaseActivity {
        View initViewRoot;
        boolean dataInitialized;
        int exits;

        @Override
        public int getLayoutId() {
            return R.layout.ox_layout_fps;
        }

        @Override
        public void initView(View rootView) {
            super.initView(rootView);
            initViewRoot = rootView;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            super.initData(savedInstanceState);
            dataInitialized = true;
        }

        /**
         * Turning on double-back exit makes onBackPressed warn first. The exit callback below
         * counts exits instead of finishing the activity.
         */
        @Override
        protected boolean isDoubleBackExitEnabled() {
            return true;
        }

        @Override
        protected ACallback getExitCallback() {
            return () -> exits++;
        }
    }

    public static class Sheet extends FragmentDialog {
        @Override
        protected int getLayoutRes() {
            return R.layout.ox_view_confirm_dialog;
        }
    }

    @Test
    public void screenGetsItsLayoutAndHooksAndIsTracked() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertNotNull(screen.initViewRoot);
        // The root passed to initView is the inflated layout the base class keeps in contentView.
        // That layout contains fpsTV.
        assertSame(screen.contentView, screen.initViewRoot);
        assertNotNull(screen.findViewById(R.id.fpsTV));
        assertTrue(screen.dataInitialized);
        // The activity manager tracks the screen once it is created. Destroying the screen removes
        // it from the list.
        assertSame(screen, OXActivityManager.getInstance().getTopActivity());

        controller.pause().stop().destroy();
        assertFalse(OXActivityManager.getInstance().getActivities().contains(screen));
    }

    @Test
    public void secondBackWithinTwoSecondsExitsFirstOnlyWarns() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The first back press only shows the "back again" toast. The second comes with no time
        // advanced, inside the two-second window, so it exits once.
        screen.onBackPressed();
        assertEquals(0, screen.exits);
        assertEquals(screen.getString(R.string.ox_back_again_to_exit), lastToast());
        screen.onBackPressed();
        assertEquals(1, screen.exits);
    }

    @Test
    public void bottomSheetShowsAtBottomAndBackDismissesItWithCallback() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Sheet sheet = new Sheet();
        int[] dismissed = {0};
        sheet.setDismissCallback(() -> dismissed[0]++);
        sheet.showFromBottom(screen);
        // The fragment transaction runs asynchronously, so the main looper has to be idled before
        // isAdded turns true.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(sheet.isAdded());
        assertSame(sheet, screen.getTopDialogFragment());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sheet.getContentView().getLayoutParams();
        // showFromBottom puts the content at the bottom, centered horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, lp.gravity);

        // With a dialog on top, back dismisses the dialog rather than counting toward exit, so
        // exits stays 0. Advancing one second lets the dismissal finish and the callback fire
        // once.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sheet.isAdded());
        assertEquals(1, dismissed[0]);
        assertEquals(0, screen.exits);
    }

    @Test
    public void secondShowBeforeTheFirstAddIsIgnored() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Sheet sheet = new Sheet();
        sheet.showFromBottom(screen);
        // The second show comes before the first add has run. After idling, the sheet is added and
        // the test does not fail.
        sheet.showFromBottom(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isAdded());
    }
}
