/*
 * Singleton facade whose public methods forward fragment visibility changes and tag application to
 * the protected methods of the RefManager singleton.
 */
package com.duowan.ark.util.ref;

import android.app.Fragment;

import com.duowan.ark.util.ref.api.IRefManagerEx;

public class RefManagerEx implements IRefManagerEx {

    private static volatile RefManagerEx instance;

    private RefManagerEx() {

    }

    /**
     * Same double-checked locking as RefManager; volatile makes the constructed instance visible
     * across threads.
     */
    public static RefManagerEx getInstance() {
        if (instance == null) {
            synchronized (RefManagerEx.class) {
                if (instance == null) {
                    instance = new RefManagerEx();
                }
            }
        }
        return instance;
    }

    public void addVisibleFragment(Fragment fragment) {
        RefManager.getInstance().addVisibleFragment(fragment);
    }

    public void removeVisibleFragment(Fragment fragment) {
        RefManager.getInstance().removeVisibleFragment(fragment);
    }

    /**
     * Only fields declared directly on the fragment's class are scanned.
     */
    public void applyRefTags(Fragment fragment) {
        RefManager.getInstance().applyRefTags(fragment);
    }

}
