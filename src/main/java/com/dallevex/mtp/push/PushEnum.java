/*
 * Identifies which push channel a message or token belongs to. Two converters map a channel name
 * or a numeric channel code to a constant. Any input they do not match falls back to HUYA, and
 * neither converter ever returns JIGUANG.
 */
package com.dallevex.mtp.push;

public enum PushEnum {

    YY,

    HUAWEI,

    UMENG,

    MIX,

    GETUI,

    OPPO,

    MEIZU,

    XIAOMI,

    JIGUANG,

    VIVO,

    HUYA,

    ;

    /**
     * Matching is exact and case-sensitive: "Mix" gives MIX, but "MIX" falls through to HUYA. A
     * null pushType throws NullPointerException, because a String switch calls hashCode.
     */
    static PushEnum pushTypeConvert(String pushType){
        switch (pushType) {
            case "Yypush":
                return YY;
            case "HUAWEI":
                return HUAWEI;
            case "Umeng":
                return UMENG;
            case "Mix":
                return MIX;
            case "GeTui":
                return GETUI;
            case "OPPO":
                return OPPO;
            case "Meizu":
                return MEIZU;
            case "Xiaomi":
                return XIAOMI;
            case "Vivo":
                return VIVO;

        }
        return HUYA;
    }

    /**
     * Most codes are single bits, but the switch matches exact values only, so a combined value
     * such as 3 (1 | 2) falls back to HUYA.
     */
    static PushEnum pushChannelConvert(int pushChannel){
        switch (pushChannel) {
            case 0: //CLIENT_ENUM_PUSH_CHANNEL_YYPUSH
                return YY;
            case 1: //CLIENT_ENUM_PUSH_CHANNEL_XIAOMI
                return XIAOMI;
            case 2: //CLIENT_ENUM_PUSH_CHANNEL_HUAWEI
                return HUAWEI;
            case 4: //CLIENT_ENUM_PUSH_CHANNEL_UMENG
                return UMENG;
            case 8: //CLIENT_ENUM_PUSH_CHANNEL_GETUI
                return GETUI;
            case 16: //CLIENT_ENUM_PUSH_CHANNEL_MEIZU
                return MEIZU;
            case 32: //CLIENT_ENUM_PUSH_CHANNEL_OPPO
                return OPPO;
            case 64:
                return VIVO;
        }
        return HUYA;
    }

}
