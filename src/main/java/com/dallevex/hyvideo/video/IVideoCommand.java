package com.dallevex.hyvideo.video;

/**
 * commandPlanClose carries every timed-close choice. The Stop value sent with it picks the option.
 */
public interface IVideoCommand {
    public enum Command {
        commandMiniWindow, // 进入迷你模式
        commandCache, // 缓存
        commandReport, // 投诉
        commandSpeed, // 播放速度
        commandPlanClose, // 定时关闭
        commandChangeScaleMode, // 切换缩放模式
        commandTransparent, // 透明
        commandFontSize, // 修改字体大小
        commandBarrageRegion, // 弹幕显示区域
        commandChangeKBps, // 变更码率
    }
}
