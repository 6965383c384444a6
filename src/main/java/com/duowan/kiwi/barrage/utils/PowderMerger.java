/*
 * Declares an empty class with no fields or methods.
 */
package com.duowan.kiwi.barrage.utils;

public class PowderMerger {
}
