/*
 * Declares a public class with no members in the utils package.
 */
package com.duowan.ark.util.ref.utils;

public class RefLocationUtils {
}
