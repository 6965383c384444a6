/*
 * Subclass with no members, relying entirely on BaseNetworkStrategy for its behavior.
 */
package com.duowan.ark.http.v2.cachestrategy;

public class CacheThenNet<Rsp> extends BaseNetworkStrategy<Rsp> {
}
