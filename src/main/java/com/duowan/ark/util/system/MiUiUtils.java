/*
 * Declares a public class with no members in the system package.
 */
package com.duowan.ark.util.system;

public class MiUiUtils {
}
