/*
 * Static helpers that read typed entries from a Flutter method call's arguments object. They
 * return null or a default instead of throwing when the key is empty, the object is not a Map, or
 * the entry has the wrong type.
 */
package com.brarotor.channel.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

public final class FlutterHelper {

  public static ArrayList getList(Object arguments, String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }

    if (arguments instanceof Map) {
      try {
        // A value that is not an ArrayList throws ClassCastException, which is caught below; a
        // missing key gives null.
        return (ArrayList) ((Map) arguments).get(key);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
    return null;
  }

  /**
   * Falls back to defaultValue on the same rules as getList, and for a missing key or null value.
   */
  public static String getString(Object arguments, String key, String defaultValue) {
    if (TextUtils.isEmpty(key)) {
      return defaultValue;
    }

    if (arguments instanceof Map) {
      try {
        Object value = ((Map) arguments).get(key);
        return value != null ? (String) value : defaultValue;
      } catch (Exception e) {
        e.printStackTrace();
        return defaultValue;
      }
    }

    return defaultValue;
  }
}
