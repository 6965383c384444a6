/*
 * Parser typed from String to byte arrays that keeps a charset name, utf-8 unless another is
 * passed to the constructor.
 */
package com.duowan.ark.data.parser;

/**
 * 用来进行字符和字节数组的转换<br/>
 * <p/>
 * charset则是字符集转换使用
 */

public class StringBytesParser extends Parser<String, byte[]> {

    private String charset;


    /**
     * 初始化字符集转换方式为utf-8
     */
    public StringBytesParser() {
        this("utf-8");
    }

    /**
     * @param charset 用来指定字符集转换方式
     */
    public StringBytesParser(String charset) {
        this.charset = charset;
    }

}
