package com.vivo.push;

/**
 * STAND-IN for vivo push's action listener: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
