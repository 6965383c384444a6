/*
 * Declares an empty utility class with no fields or methods.
 */
package com.synolix.ox.utils;

public class OSUtils {
}
