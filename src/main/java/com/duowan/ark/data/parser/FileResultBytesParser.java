/*
 * Parser typed from FileResult to byte arrays, with no members of its own.
 */
package com.duowan.ark.data.parser;

import com.duowan.ark.data.transporter.param.FileResult;

public class FileResultBytesParser extends Parser<FileResult, byte[]> {
}
