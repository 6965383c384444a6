package com.synolix.ox.utils;

/**
 * Holds only the nested KeyboardListener interface.
 */
public class KeyboardListenerHelper {

    /**
     * Declares no methods.
     */
    public interface KeyboardListener {
    }

}
