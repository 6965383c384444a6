/*
 * Transporter over cache params and cache results, with no members of its own.
 */
package com.duowan.ark.data.transporter;

import com.duowan.ark.data.transporter.param.CacheParams;
import com.duowan.ark.data.transporter.param.CacheResult;

public class MemoryTransporter extends Transporter<CacheParams, CacheResult> {
}
