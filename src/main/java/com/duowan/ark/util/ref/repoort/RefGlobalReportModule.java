/*
 * Has only a private constructor, so it cannot be instantiated elsewhere.
 */
package com.duowan.ark.util.ref.repoort;

public class RefGlobalReportModule {
    private RefGlobalReportModule() {
    }

}
