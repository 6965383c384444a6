/*
 * Generic class with one type parameter and no members or behavior.
 */
package com.duowan.ark.http.v2;

public class RspCache<T> {
}
