/*
 * Empty class with only a public no-argument constructor; it has no state and no methods.
 */
package com.duowan.ark;

public class RefGenerateUtils {
    public RefGenerateUtils() {

    }
}
