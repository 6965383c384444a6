/*
 * Holds a lazily created shared instance whose only working method, getDelay, picks a barrage
 * delay from a font code and a magic flag.
 */
package com.duowan.kiwi.barrage.api;

import com.duowan.kiwi.barrage.config.BarrageConfig;

/**
 * 弹幕解析器
 *
 */
public final class XXBarrageParser {

    private final int version = 1;

    private final String separator = "|";
    private final String separatorRegex = "\\|";

    private final String slash = "/";
    private final String spaceChar = " ";

    private static XXBarrageParser instance = null;

    public XXBarrageParser() {}

    public static XXBarrageParser getInstance() {
        if (instance == null) {
            instance = new XXBarrageParser();
        }
        return instance;
    }

    /**
     * font == 1 returns 2000 whatever magic is.
     */
    public int getDelay(int font, boolean magic) {
        if (font == 1) {
            return 2000;
        }
        // Otherwise the delay comes from BarrageConfig: getDelay(0, true) gives magicBarrageDelay
        // and getDelay(0, false) gives normalBarrageDelay.
        if (magic) {
            return BarrageConfig.magicBarrageDelay;
        }
        return BarrageConfig.normalBarrageDelay;
    }

}
