/*
 * Declares an empty generic class with one type parameter and no members.
 */
package com.synolix.ox.utils;

public class Optional<T> {
}
