/*
 * Parser whose source and target types are the same T.
 */
package com.duowan.ark.data.parser;

public class FakeParser<T> extends Parser<T, T> {
}
