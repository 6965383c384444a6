/*
 * Groups empty marker classes, whose only information is their type, together with
 * BaseNobleBarrage, the common fields of a sender's barrage message. BaseNobleBarrage decides
 * whether decoration is needed from its own fields.
 */
package com.duowan.kiwi.barrage.api;

import com.duowan.HUYA.BulletBorderGroundFormat;

/**
 * 为弹幕组件补充的事件结构
 */
public class EventBiz {

    public static class FinishChannelPage {}

    public static class OnFinishChanelPage {}

    public static class PausePortraitUiRefresh{}

    public static class ResumePortraitUiRefresh{}

    public static class OnVideoSizeChangedEvent{}

    public static class OnVideoPlayerCreated{}

    public static class AppLoginKickOut{ }
    public static class OnConnectedTVFail{}

    public static class HYArShareExit{}

    public static class U3DShowGuide{}

    public static class U3DAddPlayer{}

    public static class U3DRemovePlayer{}

    public static class U3dRunning{

    }

    public static class BaseNobleBarrage {
        public long uid;
        public String avatar = "";
        public String nickname = "";
        public String text = "";

        public int nobleLevel = 0;
        public int nobleLevelAttrType = 0;
        public int barrageLevel = 0;
        public int[] colors = null;
        public String avatarDecorationUrl;
        public int topFlag;
        public int styleType;
        public boolean decorated = true;
        public long sendTime;
        public int colorType;
        public boolean selfSent = false;
        public boolean pinned = false;
        public boolean special = false;
        public BulletBorderGroundFormat bulletBorderGroundFormat;
        public int sourceType;
        public int effectResources[] = null;

        /**
         * True only when a border format is present and its iEnableUse is exactly 1. Null, or any
         * other value, counts as disabled.
         */
        public boolean isBulletBorderEnabled(){
            return bulletBorderGroundFormat != null
                    && (bulletBorderGroundFormat.iEnableUse == 1);
        }

        /**
         * Decoration is needed when any of three conditions holds: the border is enabled,
         * decorated is set, or special is set. Because decorated defaults to true, a new message
         * is decorated unless that field is cleared.
         */
        public boolean needsDecoration(){
            return this.isBulletBorderEnabled() || decorated || special;
        }

        /**
         * Covers identity, text, noble level and border fields only. Colors, other levels, times
         * and flags are left out.
         */
        @Override
        public String toString() {
            return "uid:" + uid
                    + ";avatar:" + avatar
                    + ";nickname:" + nickname
                    + ";text:" + text
                    + ";nobleLevel:" + nobleLevel
                    + ";nobleLevelAttrType:" + nobleLevelAttrType
                    + ";avatarDecorationUrl:" + avatarDecorationUrl
                    + ";bulletBorderGroundFormat:" + bulletBorderGroundFormat;
        }
    }

    /**
     * Adds no fields, so it carries exactly the BaseNobleBarrage data under its own type.
     */
    public static class TextAboutToSendV2 extends BaseNobleBarrage{ }

    public static class JokePayPanelShow{}

    public static class VideoStyleChange{}

    public static class SwitchDecoderEvent{ }

    public static class DIYPetMountsPanelShow{}

}
