/*
 * ObjectBytesParser specialised for request types that extend JceStruct.
 */
package com.duowan.ark.data.parser;

import com.duowan.taf.jce.JceStruct;

public class JceRequestBytesParser<T extends JceStruct> extends ObjectBytesParser<T> {
}
