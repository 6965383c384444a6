/*
 * Event object carrying a channel page number; page may be null.
 */
package com.duowan.kiwi.barrage.api;

/**
 * 频道页面配置变动
 *
 */
public class OnChannelPageConfigurationChanged {

    public Integer page;
}
