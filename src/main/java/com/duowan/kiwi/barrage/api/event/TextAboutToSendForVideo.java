package com.duowan.kiwi.barrage.api.event;

/**
 * 弹幕即将发送事件
 *
 */
public class TextAboutToSendForVideo {
}
