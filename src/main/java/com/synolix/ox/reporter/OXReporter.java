/*
 * Implements IReporter with no members; its only constructor is private.
 */
package com.synolix.ox.reporter;

public class OXReporter implements IReporter {

    private OXReporter() {
    }
}
