/*
 * Empty class with no fields, methods or behaviour of its own.
 */
package com.duowan.ark.app;

public class UEH {

}
