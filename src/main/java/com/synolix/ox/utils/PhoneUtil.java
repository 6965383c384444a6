/*
 * Holds the MNCType enum: three named network operators plus UNKNOWN and OTHER.
 */
package com.synolix.ox.utils;

public class PhoneUtil {

    public enum MNCType {

        // 中国移动

        ChinaMobile,

        // 中国联通

        ChinaUnicom,

        // 中国电信

        ChinaTelcom,

        UNKNOWN,

        OTHER

    }

}
