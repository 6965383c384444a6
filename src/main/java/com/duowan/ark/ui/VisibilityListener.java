package com.duowan.ark.ui;

/**
 * Package-private, so only this package can implement or call it.
 */
interface VisibilityListener {
    /**
     * 可见性变化时调用此方法。
     * @param visibility 是否可见
     */
    void onVisibilityChanged(boolean visibility);
}
