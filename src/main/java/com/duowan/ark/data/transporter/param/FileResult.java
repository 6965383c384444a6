/*
 * Result typed to a byte array payload, with no members.
 */
package com.duowan.ark.data.transporter.param;

public class FileResult extends Result<byte[]> {
}
