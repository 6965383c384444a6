package com.duowan.kiwi.barrage.api;

/**
 * 发送文本颜色
 *
 */
public class PubTextColor {
}
