/*
 * Declares a public interface with no methods or constants.
 */
package com.dallevex.arkbean;

public interface Code {
}
