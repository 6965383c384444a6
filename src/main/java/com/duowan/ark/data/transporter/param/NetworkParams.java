/*
 * Params that is generic over a response type Rsp; it declares no members.
 */
package com.duowan.ark.data.transporter.param;

public class NetworkParams<Rsp> implements Params {
}
