/*
 * Holds one eagerly created static instance of itself and declares nothing else.
 */
package com.synolix.ox.net.upload;

public class UploadHelper {

    private static UploadHelper instance = new UploadHelper();

}
