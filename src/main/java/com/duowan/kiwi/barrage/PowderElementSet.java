package com.duowan.kiwi.barrage;

import com.duowan.kiwi.barrage.api.WebpPowderElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Image elements of one barrage line that show the same image: the image is loaded once, for the
 * first element, and the set draws it at the first element's place with the first element's
 * provider; the others are kept with it.
 */
public class PowderElementSet extends PowderElement {
    private final List<WebpPowderElement> elements = new ArrayList<>();

    public PowderElementSet(WebpPowderElement first) {
        super(first.logTag, first.x, first.y, first.bitmapWidth, first.bitmapHeight, first.bitmapProvider);
        elements.add(first);
    }

    public void add(WebpPowderElement element) {
        elements.add(element);
    }

}
