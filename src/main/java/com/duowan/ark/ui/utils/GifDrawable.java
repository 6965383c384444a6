/*
 * Declares the GifDrawable class with an empty body and nothing beyond Object.
 */
package com.duowan.ark.ui.utils;

public class GifDrawable {}
