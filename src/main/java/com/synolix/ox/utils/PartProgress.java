/*
 * Declares an empty class with no fields or methods.
 */
package com.synolix.ox.utils;

public class PartProgress {

}
