package com.duowan.kiwi.barrage;

/**
 * How a bullet's text is drawn: colour, size in pixels, and a frame around the viewer's own lines.
 */
public class BarrageFormat {
    public final int color;
    public final int textSize;
    public final boolean framed;

    public BarrageFormat(int color, int textSize, boolean framed) {
        this.color = color;
        this.textSize = textSize;
        this.framed = framed;
    }
}
