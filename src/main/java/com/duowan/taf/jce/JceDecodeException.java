package com.duowan.taf.jce;

/**
 * Thrown while decoding JCE data: a required field is absent, a field has another type than the
 * one asked for, or the buffer ends early. Unchecked, since readFrom declares nothing.
 */
public class JceDecodeException extends RuntimeException {

    public JceDecodeException(String message) {
        super(message);
    }
}
