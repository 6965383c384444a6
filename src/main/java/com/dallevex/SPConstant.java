/*
 * Declares a public class with no fields or methods of its own.
 */
package com.dallevex;

public class SPConstant {
}
