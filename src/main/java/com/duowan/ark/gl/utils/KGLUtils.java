/*
 * Declares an empty final utility class with no members.
 */
package com.duowan.ark.gl.utils;

public final class KGLUtils {
}
