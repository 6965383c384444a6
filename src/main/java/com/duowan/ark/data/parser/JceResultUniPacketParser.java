package com.duowan.ark.data.parser;

import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

/**
 * 用来将返回的内容封装的{@link UniPacket}解析成相应类型的数据
 *
 *
 * @param <T>
 */
public class JceResultUniPacketParser<T extends JceStruct> extends Parser<T, UniPacket> {
}
