/*
 * Parser typed from MemoryResult to the response type Rsp.
 */
package com.duowan.ark.data.parser;

import com.duowan.ark.data.transporter.param.MemoryResult;

public class MemoryParser<Rsp> extends Parser<MemoryResult, Rsp> {
}
