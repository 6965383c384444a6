/*
 * Inflates a BaseFragment's annotated layout and, while that view is the owner, walks the declared
 * fields of the fragment's classes below android.app.Fragment through the inherited hooks.
 */
package com.duowan.ark.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.util.KLog;

@Deprecated
public class FragmentHelper extends UiHelper<Fragment> {

    private static final String TAG = "FragmentHelper";

    private View contentView;

    public FragmentHelper(Fragment target) {
        super(target);
    }

    @Override
    protected FragmentManager getFragmentManager() {
        return target.getFragmentManager();
    }

    @Override
    protected Object getOwner() {
        return contentView;
    }

    /**
     * contentView is non-null only during the walk, so getOwner returns the inflated view there
     * and null afterwards; a target that is not a BaseFragment gets no inflation and a null
     * result, but the walk still runs.
     */
    public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        if (target instanceof BaseFragment) {
            v = inflater.inflate(((BaseFragment)target).getLayoutId(), container, false);
            contentView = v;
        } else {
            KLog.error(TAG, "This is no a BaseFragment!!!! ");
        }
        walkSuperclassesUntil(Fragment.class.getName());
        contentView = null;

        return v;
    }
}
