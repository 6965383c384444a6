/*
 * An empty class with no fields or methods.
 */
package com.dallevex.hyvideo.util;

public class HYAnimateUtil {

}
