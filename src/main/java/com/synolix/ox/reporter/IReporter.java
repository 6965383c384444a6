/*
 * Declares no methods; OXReporter is its implementation here.
 */
package com.synolix.ox.reporter;

public interface IReporter {
}
