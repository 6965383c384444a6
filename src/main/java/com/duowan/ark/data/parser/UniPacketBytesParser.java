package com.duowan.ark.data.parser;

import com.duowan.jce.wup.UniPacket;

/**
 * 用来解析打包在{@link UniPacket}中的数据<br/>
 *
 *
 */

public class UniPacketBytesParser extends Parser<UniPacket, byte[]> {
}
