/*
 * Readiness check for an OXLifecycleOwner that returns true for any owner passed in, including
 * null.
 */
package com.synolix.ox.ui;

public final class LifecycleOwnerHelper {

  public static boolean isOwnerReady(OXLifecycleOwner owner) {
    return true;
  }
}
