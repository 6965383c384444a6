/*
 * Stand-in for the UDB account SDK (com.sydarel): its server addresses (placeholders).
 */
package com.sydarel.util;

public class HuyaUrlUtil {
    public static String constUrlReg = "https://udbreg.example";
    public static String constUrlRegDev = "https://test-udbreg.example";
    public static String constUrlLgnThird = "https://udblgn.example";
    public static String constUrlLgnThirdDev = "https://test-udblgn.example";
}
