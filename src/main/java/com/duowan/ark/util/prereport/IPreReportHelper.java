/*
 * Declares an interface with no members; PreReportHelper implements it.
 */
package com.duowan.ark.util.prereport;

public interface IPreReportHelper {
}
