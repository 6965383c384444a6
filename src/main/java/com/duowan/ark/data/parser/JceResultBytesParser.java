/*
 * ObjectBytesParser specialised for result types that extend JceStruct.
 */
package com.duowan.ark.data.parser;

import com.duowan.taf.jce.JceStruct;

public class JceResultBytesParser<T extends JceStruct> extends ObjectBytesParser<T> {
}
