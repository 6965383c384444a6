/*
 * Has only a private constructor, so outside code cannot instantiate it.
 */
package com.duowan.ark.util.ref;

public class RefAnnotationManager {

    private RefAnnotationManager(){

    }

}
