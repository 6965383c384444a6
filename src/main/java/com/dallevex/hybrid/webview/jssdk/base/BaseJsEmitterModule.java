/*
 * Keeps the set of event ids the page has subscribed to for one module, and forwards change
 * notifications for subscribed ids to a single OnJsEventChange callback. The page subscribes and
 * unsubscribes through on and off, which JsModuleHolder.onEvent and offEvent reach. Subclasses
 * call onChanged when something happens. The subscription map is shared state that is cleared on
 * refresh and on destroy. Destroy also drops the callback, so nothing is forwarded until
 * setCallback is called again.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件触发模块
 */
public abstract class BaseJsEmitterModule extends BaseJsModule {
    private static final String TAG = "BaseJsEmitterModule";

    /**
     * 事件回调接口
     */
    private OnJsEventChange mCallback;

    /**
     * module对应的事件Map， key为事件Id， value为事件的值
     */
    @NonNull
    protected final Map<String, Object> mEvents = new HashMap<>();

    /**
     * 移除对应的事件Id
     *
     * @param eventId 事件Id
     */
    public void off(String eventId) {
        if (!TextUtils.isEmpty(eventId) && mEvents.containsKey(eventId)) {
            WebLog.debug(TAG, "[removeEvent] eventId = %s", eventId);
            mEvents.remove(eventId);
        }
    }

    /**
     * 添加需要的事件Id
     *
     * @param eventId 事件Id
     */
    public void on(String eventId, Object value) {
        // An id that is already subscribed keeps its first value, so a repeated on with the same
        // id is ignored. Null or empty ids are never stored.
        if (!TextUtils.isEmpty(eventId) && !mEvents.containsKey(eventId)) {
            WebLog.debug(TAG, "[addEvent] eventId = %s", eventId);
            mEvents.put(eventId, value);
        }
    }

    /**
     * 如果没有数据，调用此方法
     */
    protected void onChanged(String eventId) {
        // Passes an empty string as the value, not null.
        onChanged(eventId, "");
    }

    public void register() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEvents.clear();
        mCallback = null;
        unregister();
    }

    public void unregister() {
    }

    /**
     * A page refresh drops every subscription, so the reloaded page must subscribe again.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // 清空eventIds内容
        mEvents.clear();
    }

    public void setCallback(@NonNull OnJsEventChange callback) {
        this.mCallback = callback;
    }


    /**
     * 事件变化时调用此方法，通知对应监听的value
     *
     * @param eventId 事件id
     * @param value   事件内容
     */
    protected void onChanged(String eventId, Object value) {
        WebLog.info(getName(), "onChange, eventId = %s", eventId);
        if (mCallback == null) return;
        // 匹配方案1 对“moduleName.eventId”做匹配
        String fullEventId = String.format("%s.%s", getName(), eventId);
        boolean isContained = mEvents.containsKey(fullEventId);
        if (isContained) {
            mCallback.onEventChanged(fullEventId, value);
        }

        // 匹配方案2 对“eventId”做匹配
        isContained = mEvents.containsKey(eventId);
        if (isContained) {
            mCallback.onEventChanged(eventId, value);
        }
    }

    /**
     * JsModuleHolder reads this once, in its constructor, so ids returned later are not seen.
     * Subclasses override it to supply compatible ids.
     */
    public List<String> getCompatiableEventIds(){
        return null;
    }
}
