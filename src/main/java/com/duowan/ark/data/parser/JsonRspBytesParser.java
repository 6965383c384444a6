/*
 * Parser typed from a response object Rsp to byte arrays.
 */
package com.duowan.ark.data.parser;

public class JsonRspBytesParser<Rsp> extends Parser<Rsp, byte[]> {
}
