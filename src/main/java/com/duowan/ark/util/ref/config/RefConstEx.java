/*
 * Declares a public class with no members in the config package.
 */
package com.duowan.ark.util.ref.config;

public class RefConstEx {
}
