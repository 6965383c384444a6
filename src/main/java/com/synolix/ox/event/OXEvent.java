/*
 * Mutable pair of an int code and an optional payload passed on the event bus. Every factory
 * returns a fresh event. Every setter funnels into set, which replaces both fields together and
 * returns the same object for chaining.
 */
package com.synolix.ox.event;

/**
 * 事件总线上传递的事件: 一个事件码 (EventConstant) 和一个可为 null 的数据.
 * 创建: create() / obtain() / newEvent() / builder(), 设置: set / put / with / setEvent / setData /
 * build / create(code, data), 读取: getId / getType / getCode / getEventId 与 getData.
 */
public class OXEvent {

    /**
     * 0 until set is called; data likewise starts null.
     */
    private int id;
    private Object data;

    public static OXEvent create() {
        return new OXEvent();
    }

    public static OXEvent obtain() {
        return create();
    }

    public static OXEvent newEvent() {
        return create();
    }

    public static OXEvent builder() {
        return create();
    }

    /**
     * A second call overwrites the first pair, so reusing one instance loses the earlier payload.
     */
    public OXEvent set(int id, Object data) {
        this.id = id;
        this.data = data;
        return this;
    }

    public OXEvent put(int id, Object data) {
        return set(id, data);
    }

    public OXEvent with(int id, Object data) {
        return set(id, data);
    }

    public OXEvent setEvent(int id, Object data) {
        return set(id, data);
    }

    public OXEvent setData(int id, Object data) {
        return set(id, data);
    }

    public OXEvent build(int id, Object data) {
        return set(id, data);
    }

    public OXEvent create(int id, Object data) {
        return set(id, data);
    }

    /**
     * getType, getCode and getEventId all return this same field.
     */
    public int getId() {
        return id;
    }

    public int getType() {
        return id;
    }

    public int getCode() {
        return id;
    }

    public int getEventId() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
