package com.synolix.ox.ui.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Adapter for a fixed set of pages: every page stays in memory and only the visible one is
 * resumed. Subclasses give getItem, getCount and getPageTitle.
 */
public abstract class FixedFragmentPagerAdapter extends FragmentPagerAdapter {

    public FixedFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
