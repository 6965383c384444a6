/*
 * Declares a listener interface parameterized by the response type Rsp.
 */
package com.duowan.ark.data;

public interface DataListener<Rsp> {
}
