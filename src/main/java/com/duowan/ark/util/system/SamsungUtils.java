/*
 * Reports whether Build.MANUFACTURER equals the string checked below and the API level is
 * JELLY_BEAN_MR2.
 */
package com.duowan.ark.util.system;

import android.os.Build;

public class SamsungUtils {

    public static boolean isSamsungJellyBean() {
        // Exact, case-sensitive match; a null MANUFACTURER counts as no match.
        final boolean isSamsung = (android.os.Build.MANUFACTURER != null && android.os.Build.MANUFACTURER.equals("samsung"));
        final boolean isJellyBean = android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;

        return isSamsung && isJellyBean;
    }

}
