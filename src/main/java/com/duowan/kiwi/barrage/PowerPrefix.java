package com.duowan.kiwi.barrage;

/**
 * The label drawn in front of a bullet's text.
 */
public class PowerPrefix {

    /**
     * Sizes in pixels of the label's text, paddings, frame and corners, and its background colour.
     */
    public static class PowerPrefixConfig {
        public int size;
        public int topPadding;
        public int bottomPadding;
        public int leftPadding;
        public int rightPadding;
        public int strokeWidth;
        public int cornerRadius;
        public int backgroundColor;
    }
}
