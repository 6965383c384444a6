/*
 * Result whose payload type is Object, so any value fits.
 */
package com.duowan.ark.data.transporter.param;

public class MemoryResult extends Result<Object> {
}
