/*
 * Declares an empty DataCenter class with no fields or methods.
 */
package com.duowan.ark.data;

public class DataCenter {
}
