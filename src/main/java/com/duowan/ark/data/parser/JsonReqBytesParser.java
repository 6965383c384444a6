/*
 * Parser typed from string-to-string maps to byte arrays, holding a charset name that defaults to
 * utf-8.
 */
package com.duowan.ark.data.parser;

import java.util.Map;

public class JsonReqBytesParser extends Parser<Map<String, String>, byte[]> {


    private String charset;


    public JsonReqBytesParser(String charset) {
        this.charset = charset;
    }

    public JsonReqBytesParser() {
        this("utf-8");
    }

}
