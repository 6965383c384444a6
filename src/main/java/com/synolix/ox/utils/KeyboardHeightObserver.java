/*
 * Callback that receives a keyboard height in pixels and a Configuration orientation.
 */
package com.synolix.ox.utils;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
