/*
 * Declares an interface with no members, used as the value type of PreReportHelper's callback
 * maps.
 */
package com.duowan.ark.util.prereport;

public interface RealReportCallback {
}
