/*
 * Generic interface with no methods, parameterized by a single type T.
 */
package com.duowan.ark.http.v2;

public interface ResponseListener <T> {

}
