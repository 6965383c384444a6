/*
 * Empty class declaring no fields or methods.
 */
package com.synolix.ox.imageloader;

public class WebpAnimHelper {
}
