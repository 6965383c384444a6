package com.duowan.ark.data.parser;

/**
 * Converts an object into a byte array.
 */
public class ObjectBytesParser<T> extends Parser<T, byte[]> {
}
