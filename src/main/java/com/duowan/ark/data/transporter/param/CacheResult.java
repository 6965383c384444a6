/*
 * Result whose payload type is a byte array; it adds no members.
 */
package com.duowan.ark.data.transporter.param;

public class CacheResult extends Result<byte[]> {
}
