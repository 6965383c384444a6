package com.synolix.ox.event;

import de.greenrobot.event.EventBus;

/**
 * 全局事件总线: OXEvent 在这里发送, 订阅者用 @Subscribe(threadMode = ...) 接收.
 * 与 App 直接使用的 EventBus.getDefault() 是同一条总线.
 */
public class BusFactory {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
