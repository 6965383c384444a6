/*
 * Parser typed from FileParams to byte arrays, with an extra type parameter Rsp.
 */
package com.duowan.ark.data.parser;

import com.duowan.ark.data.transporter.param.FileParams;

public class FileParamsBytesParser<Rsp> extends Parser<FileParams, byte[]> {
}
