/*
 * Abstract base with no members that is itself a ResponseListener for Rsp.
 */
package com.duowan.ark.http.v2;

public abstract class Function<Rsp>  implements ResponseListener<Rsp> {

}
