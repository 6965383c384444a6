/*
 * Declares a public class with no fields, methods or constructors.
 */
package com.dallevex.hybrid.webview.utils;

public class HYWebFixUtils {
}
