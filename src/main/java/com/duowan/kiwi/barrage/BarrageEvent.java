package com.duowan.kiwi.barrage;

import java.util.List;

/**
 * Events of the barrage views: model, size and alpha changes, and the video show's text, pause,
 * resume and clean events.
 */
public class BarrageEvent {

    /**
     * a is the barrage model: 0 off, 1 all lanes, 2 fewer lanes.
     */
    public static class BarrageModelChanged {
        public final int a;

        public BarrageModelChanged(int model) {
            this.a = model;
        }
    }

    /**
     * a is the text size in pixels.
     */
    public static class BarrageSizeChanged {
        public final int a;

        public BarrageSizeChanged(int size) {
            this.a = size;
        }
    }

    /**
     * a is the alpha, 0 to 1.
     */
    public static class BarrageAlphaChanged {
        public final float a;

        public BarrageAlphaChanged(float alpha) {
            this.a = alpha;
        }
    }

    /**
     * a holds the texts, b the colour and c the font.
     */
    public static class PubText {
        public final List<String> a;
        public final int b;
        public final int c;

        public PubText(List<String> texts, int color, int font) {
            this.a = texts;
            this.b = color;
            this.c = font;
        }
    }

    public static class PauseVideoBarrage {
    }

    public static class ResumeVideoBarrage {
    }

    public static class CleanVideoBarrage {
    }
}
