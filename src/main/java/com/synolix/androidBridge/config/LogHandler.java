/*
 * Host hook that receives log messages together with their tag.
 */
package com.synolix.androidBridge.config;

public interface LogHandler {
      void log(String message, String tag);
}
