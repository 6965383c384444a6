/*
 * Receives each selected index letter, then a touch-end signal.
 */
package com.dallevex.user.widget;

public interface OnTouchingLetterChangedListener {
    //某个字母被选中
    void onLetterChanged(String letter);

    // 手指抬起
    void onTouchEnd();
}
