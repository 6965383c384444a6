/*
 * Callback that receives one of two states, ImportantFinish or AllDone.
 */
package com.duowan.ark.launch;

public interface StateChangeListener {
    enum State {
        ImportantFinish,
        AllDone
    }

    void onStateChanged(State state);
}
