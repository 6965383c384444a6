/*
 * Converter typed from E to CharSequence, with a no-argument constructor.
 */
package com.duowan.ark.bind;

public class TextConverter<E> implements DataConverter<CharSequence, E> {
    private String text = "";

    public TextConverter(){

    }
}
