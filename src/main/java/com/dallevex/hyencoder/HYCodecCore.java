/*
 * Declares native core calls backed by the hyencoder library, which loads when the class
 * initializes; the private constructor prevents instantiation from outside.
 */
package com.dallevex.hyencoder;

public class HYCodecCore {

    private native String coreVerson();

    private native int coreSetUserInfo(String key, String value);

    private native int coreRegist(String fileName, String coreName, String coreDescription);


    private final String coreName = "Core";

    static {
        System.loadLibrary("hyencoder");
    }
    private HYCodecCore(){
    }
}
