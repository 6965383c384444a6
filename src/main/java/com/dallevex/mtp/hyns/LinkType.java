/*
 * Maps long-link channel names and numeric channel ids to enum constants, each constant pairing
 * one name from LongLinkName with one id from LinkTypeId. The two getType lookups resolve either
 * form back to a constant and fall back to UNKNOWN_LINK for anything unmatched. LinkTypeId also
 * defines ids that no constant carries, so those ids resolve to UNKNOWN_LINK.
 */
package com.dallevex.mtp.hyns;

/**
 * 定义长链接类型的枚举类
 */
public enum LinkType {

    /**
     * websocket默认类型 同时传递此字符串值 用于解析
     */
    DEF_REQUEST_LONG_LINK(LongLinkName.DEFAULT_LONGLINK_NAME, LinkTypeId.LongChannel),

    /**
     * quic类型
     */
    DEF_QUIC_LINK(LongLinkName.DEFAULT_QUICLINK_NAME, LinkTypeId.QuicChannel),

    /**
     * 长链接push类型
     */
    DEF_PUSH_LONG_LINK(LongLinkName.DEFAULT_PUSH_LONGLINK_NAME, LinkTypeId.PushChannel),

    /**
     * Pairs the "iagame" name with id 6.
     */
    IA_GAME_LONG_LINK(LongLinkName.IA_GAME_LINK_NAME, LinkTypeId.IAGameChannel),

    /**
     * CLOUD_GAME游戏
     */
    CLOUD_GAME_LONG_LINK(LongLinkName.NEW_CLOUD_GAME_LINK_NAME, LinkTypeId.CloudGameChannel),

    /**
     * Fallback returned by both lookups; its id -1 matches no LinkTypeId value.
     */
    UNKNOWN_LINK("unknown", -1);


    /**
     * 长链接的类型名称
     */
    private final String name;
    /**
     * Holds one of the LinkTypeId values, so getType(getTypeId()) returns the same constant for
     * every constant except UNKNOWN_LINK.
     */
    private final int typeId;

    LinkType(String name, int typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    /**
     * Matching is exact and case-sensitive through String.equals in the switch, e.g. "push" gives
     * DEF_PUSH_LONG_LINK but "Push" gives UNKNOWN_LINK.
     */
    public static LinkType getType(String linkName) {

        // The check is needed because a switch on a null String throws NullPointerException.
        if (linkName == null || linkName.isEmpty()) {
            return LinkType.UNKNOWN_LINK;
        }

        switch (linkName) {
            case LongLinkName.NEW_CLOUD_GAME_LINK_NAME:
                return LinkType.CLOUD_GAME_LONG_LINK;

            case LongLinkName.IA_GAME_LINK_NAME:
                return LinkType.IA_GAME_LONG_LINK;

            case LongLinkName.DEFAULT_LONGLINK_NAME:
                return LinkType.DEF_REQUEST_LONG_LINK;

            case LongLinkName.DEFAULT_PUSH_LONGLINK_NAME:
                return LinkType.DEF_PUSH_LONG_LINK;

            case LongLinkName.DEFAULT_QUICLINK_NAME:
                return LinkType.DEF_QUIC_LINK;

            default:
                return LinkType.UNKNOWN_LINK;
        }
    }

    public String getName() {
        return name;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Ids 1, 3, 8 and 9 have no matching constant and fall to UNKNOWN_LINK, e.g.
     * getType(LinkTypeId.BothChannel).
     */
    public static LinkType getType(int typeId){
        switch (typeId){
            case LinkTypeId.LongChannel:
                return DEF_REQUEST_LONG_LINK;
            case LinkTypeId.QuicChannel:
                return DEF_QUIC_LINK;
            case LinkTypeId.PushChannel:
                return DEF_PUSH_LONG_LINK;
            case LinkTypeId.IAGameChannel:
                return IA_GAME_LONG_LINK;
            case LinkTypeId.CloudGameChannel:
                return CLOUD_GAME_LONG_LINK;
            default:
                return UNKNOWN_LINK;
        }
    }

    /**
     * 配置长链接名称
     */
    public static class LongLinkName {
        /**
         * 请求型长链接 默认
         */
        static final String DEFAULT_LONGLINK_NAME = "websocket";

        /**
         * These names must stay compile-time constant literals because getType(String) uses them
         * as case labels.
         */
        static final String DEFAULT_QUICLINK_NAME = "quic";

        /**
         * 推送长链接 默认
         */
        static final String DEFAULT_PUSH_LONGLINK_NAME = "push";

        static final String IA_GAME_LINK_NAME = "iagame";

        static final String NEW_CLOUD_GAME_LINK_NAME = "cloudgame";
    }

    /**
     * The enum itself never reads this group name.
     */
    public static class LongLinkGroup {
        public static final String DEFAULT_LONGLINK_GROUP = "default-group";
    }

    public static class LinkTypeId{
        /**
         * 短链接
         */
        public static final int ShortChannel = 1;

        /**
         * 长链接 - websocket
         */
        public static final int LongChannel = 2;

        public static final int BothChannel = 3;
        public static final int QuicChannel = 4;
        public static final int PushChannel = 5;
        public static final int IAGameChannel = 6;
        public static final int CloudGameChannel = 7;

        public static final int CustomWsChannel = 8;

        /**
         * 长短相互兜底
         * 不支持Quic
         */
        public static final int BothWithoutQuicChannel = 9;
    }
}
