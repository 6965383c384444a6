/*
 * Records nested timed sections as a tree under a fixed root. begin adds a child to the current
 * tail, starts it and moves down to it, and end stops the tail and climbs back to its parent. The
 * creating thread's id is used only in toString.
 */
package com.duowan.ark.util;

class DurationChainRecorder {
    private DurationRecorderEntityLink head;
    private DurationRecorderEntityLink tail;
    private long threadId;

    public DurationChainRecorder() {
        head = new DurationRecorderEntityLink();
        tail = head;
        threadId = Thread.currentThread().getId();
    }

    public void reset() {
        head.clearChildren();
        // A null tail makes end do nothing and makes the next begin attach again under head.
        tail = null;
    }

    public void begin(String tag) {
        if (null == tail) {
            tail = head;
        }

        DurationRecorderEntityLink newTail = new DurationRecorderEntityLink();
        tail.addChild(newTail);
        newTail.getEntity().start(tag);
        tail = newTail;
    }

    public void end() {
        if (null == tail) {
            return;
        }
        tail.getEntity().end();
        tail = tail.getParent();
    }

    @Override
    public String toString() {
        return new StringBuilder(DurationChainRecorder.class.getSimpleName())
                .append(" mTid = ")
                .append(threadId)
                .append(", result = ")
                .append(head.getChildren())
                .toString();
    }
}
