/*
 * Declares an empty final class with no members.
 */
package com.dallevex.statistics.util;

public final class NetworkUtil {
}
