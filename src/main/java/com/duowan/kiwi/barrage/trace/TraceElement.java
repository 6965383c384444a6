/*
 * Wraps a PowderElement and exposes its text, plus the bitmaps and line count of its content, by
 * delegating each call; the element is fixed at construction.
 */
package com.duowan.kiwi.barrage.trace;

import android.graphics.Bitmap;

import com.duowan.kiwi.barrage.PowderElement;

public abstract class TraceElement {

    private final PowderElement element;

    public TraceElement(PowderElement element) {
        this.element = element;

    }

    public Bitmap getBitmap(int index) {
        return element.content.getBitmap(index);
    }

    public int getLineCount() {
        return element.content.getLineCount();
    }

    public String getText() {
        return element.text;
    }
}
