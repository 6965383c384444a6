/*
 * Result with a byte array payload type and no members.
 */
package com.duowan.ark.data.transporter.param;

public class HttpResult extends Result<byte[]> {
}
