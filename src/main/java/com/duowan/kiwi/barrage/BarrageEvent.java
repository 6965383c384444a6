package com.duowan.kiwi.barrage;

import java.util.List;

/**
 * Events of the barrage views: model, size and alpha changes, and the video show's text, pause,
 * resume and clean events.
 */
public class BarrageEvent {

    /**
     * The barrage model: 0 off, 1 all lanes, 2 fewer lanes.
     */
    public static class BarrageModelChanged {
        public final int model;

        public BarrageModelChanged(int model) {
            this.model = model;
        }
    }

    /**
     * The text size in pixels.
     */
    public static class BarrageSizeChanged {
        public final int size;

        public BarrageSizeChanged(int size) {
            this.size = size;
        }
    }

    /**
     * The alpha, 0 to 1.
     */
    public static class BarrageAlphaChanged {
        public final float alpha;

        public BarrageAlphaChanged(float alpha) {
            this.alpha = alpha;
        }
    }

    /**
     * The texts, with their colour and font.
     */
    public static class PubText {
        public final List<String> texts;
        public final int color;
        public final int font;

        public PubText(List<String> texts, int color, int font) {
            this.texts = texts;
            this.color = color;
            this.font = font;
        }
    }

    public static class PauseVideoBarrage {
    }

    public static class ResumeVideoBarrage {
    }

    public static class CleanVideoBarrage {
    }
}
