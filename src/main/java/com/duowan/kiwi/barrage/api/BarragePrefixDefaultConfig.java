/*
 * Builds one shared PowerPrefix.PowerPrefixConfig when the class is first loaded. Its paddings,
 * stroke width and text size are converted from dp to pixels with BarrageContext.context, so they
 * depend on that context at load time.
 */
package com.duowan.kiwi.barrage.api;

import com.duowan.kiwi.barrage.PowerPrefix;
import com.duowan.kiwi.barrage.config.BarrageContext;
import com.dallevex.mtp.utils.DensityUtil;

/**
 * 默认前缀配置，尺寸依赖 BarrageContext.context 换算，放在静态代码块里初始化。
 */
public class BarragePrefixDefaultConfig {

    public static final PowerPrefix.PowerPrefixConfig config = new PowerPrefix.PowerPrefixConfig();

    static {
        config.topPadding = DensityUtil.dip2px(BarrageContext.context, 2f);
        config.leftPadding = DensityUtil.dip2px(BarrageContext.context, 2f);
        config.rightPadding = DensityUtil.dip2px(BarrageContext.context, 2f);
        config.backgroundColor = 0x66110000;
        config.strokeWidth = DensityUtil.dip2px(BarrageContext.context, 1f);
        config.bottomPadding = DensityUtil.dip2px(BarrageContext.context, 2f);
        // 这里要确保是偶数
        final int textSize = DensityUtil.dip2px(BarrageContext.context, 12f);
        // Rounds an odd pixel size up by one. For example, 27px becomes 28, while 24 stays 24.
        config.size = textSize % 2 == 0 ? textSize : (textSize + 1);
        // Unlike the other sizes, the corner radius is a raw 4 and is not passed through dip2px.
        config.cornerRadius = 4;
    }
}
