/*
 * Holds only an empty nested callback interface, ReportCallback, which has no methods.
 */
package com.duowan.ark.app;

public class ArkReport {
    public static interface ReportCallback {
    }
}
