/*
 * Stand-in for the UDB account SDK (com.sydarel): trusted-device callback, which this stand-in
 * never calls.
 */
package com.sydarel.inter;

public interface ITrustInfoCallBack {
}
