/*
 * Commits a Page to a bare FragmentActivity and reads back what its hooks recorded: the root
 * passed to initView, whether initData ran and how often onFirstVisible fired. It reads them once
 * right after the commit and again after the activity is paused and resumed.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ox.R;
import com.synolix.ox.OXBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A page built on OXBaseFragment as the app's tabs are: its layout, initView and initData, and the
 * lazy load that runs once when the page first becomes visible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class OXBaseFragmentTest {

    /**
     * Each override calls super before it records anything, so the base class still does its own
     * part of every hook.
     */
    public static class Page extends OXBaseFragment {
        View initViewRoot;
        boolean dataInitialized;
        /**
         * A counter rather than a flag, so a lazy load that ran twice would show as 2.
         */
        int firstVisible;

        @Override
        public int getLayoutId() {
            return R.layout.ox_layout_fps;
        }

        @Override
        public void initView(View root) {
            super.initView(root);
            initViewRoot = root;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            super.initData(savedInstanceState);
            dataInitialized = true;
        }

        @Override
        protected void onFirstVisible() {
            super.onFirstVisible();
            firstVisible++;
        }
    }

    @Test
    public void pageGetsLayoutHooksAndOneLazyLoadWhenShown() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Page page = new Page();
        // commitNow runs the transaction synchronously, so every hook has already run when the
        // assertions start.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();

        assertNotNull(page.initViewRoot);
        assertSame(page.getView(), page.initViewRoot);
        // Finding fpsTV here shows that initView was given the layout that getLayoutId names.
        assertNotNull(page.initViewRoot.findViewById(R.id.fpsTV));
        assertTrue(page.dataInitialized);
        assertTrue(page.isFragmentVisible());
        assertEquals(1, page.firstVisible);

        // Pausing must hide the page and resuming must show it again, but the first-visible count
        // has to stay at 1.
        controller.pause();
        assertFalse(page.isFragmentVisible());
        controller.resume();
        assertTrue(page.isFragmentVisible());
        assertEquals(1, page.firstVisible);
    }
}
