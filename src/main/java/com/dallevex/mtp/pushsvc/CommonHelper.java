/*
 * Holds the push SDK's shared string keys, numeric channel and token-mask codes, and a small set
 * of mutable static settings. It also has helpers that turn app IDs, push-type names and token
 * masks into action strings, channel numbers and channel names. The settings are plain static
 * fields read and written through getter/setter pairs, so all callers share one value. getVersion
 * parses the string given to setVersion into three numeric parts, caches them in static fields and
 * packs them into one int. The other conversion helpers are lookups that at most read those
 * statics.
 */
package com.dallevex.mtp.pushsvc;

public class CommonHelper {

    public static final String PUSH_CUSTOM_MSG = "PushCustomMessage";
    public static final String PUSH_BROADCAST_NOTIFICATION_ARRIVED = "NotificationArrived";
    public static final String PUSH_BROADCAST_ON_APP_MSG_RECEIVED = "AppMsgReceived";
    public static final String PUSH_BROADCAST_CLICKED_NOTIFICATION_MSG_ID = "ClickedNotificationMsgID";
    public static final String PUSH_MSG_TYPE = "PushMessageType";
    public static final String PUSH_NOTIFICAION_MSG_ID = "PushNotificationMsgID";
    public static final String PUSH_BROADCAST_TYPE = "PushBroadcastType";

    /**
     * These channel numbers are returned by thirdPartyPushType2Channel. The values are not
     * contiguous (0 to 3, 11 to 13, then 100), so use them as identifiers rather than array
     * indexes.
     */
    public static final int PUSH_CHANNEL_YYPUSH = 0;
    public static final int PUSH_CHANNEL_XIAOMI = 1;
    public static final int PUSH_CHANNEL_HUAWEI = 2;
    public static final int PUSH_CHANNEL_UMENG = 3;
    public static final int PUSH_CHANNEL_OPPO = 11;
    public static final int PUSH_CHANNEL_VIVO = 12;
    public static final int PUSH_CHANNEL_MEIZU = 13;
    public static final int PUSH_CHANNEL_MIX = 100;
    public static final String PUSH_NOTIFICAION_CMD_ONLY = "PushNotificationCmdOnly";
    public static final String PUSH_NOTIFICAION_CMD_OPEN_URL = "PushNotificationCmdOpenURL";
    public static final String PUSH_NOTIFICAION_CMD_START_ACTIVITY = "PushNotificationCmdStartActivity";
    public static final String PUSH_NOTIFICAION_CMD_START_APP = "PushNotificationCmdStartApp";
    public static final String PUSH_NOTIFICAION_CMD_TYPE = "PushNotificationCmdType";
    public static final String PUSH_NOTIFICAION_ARG_URL = "PushNotificationArgURL";
    public static final String PUSH_NOTIFICAION_ARG_PKGNAME = "PushNotificationArgPkgName";
    public static final String PUSH_NOTIFICAION_ARG_ACTIVITY = "PushNotificationArgActivity";
    public static final String PUSH_NOTIFICAION_ARG_PAYLOAD = "PushNotificationArgPayload";
    public static final String PUSH_NOTIFICAION_ARG_TITLE = "PushNotificationArgTitle";
    public static final String PUSH_NOTIFICAION_ARG_TICKER = "PushNotificationArgTicker";
    public static final String PUSH_NOTIFICAION_ARG_TEXT = "PushNotificationArgText";
    public static final String YY_PUSH_KEY_APPID = "AppID";
    public static final String YY_PUSH_KEY_APPKEY = "AppKey";
    public static final String YY_PUSH_KEY_THIRD_PARTY_TOKEN = "ThirdPartyToken";
    public static final String PUSH_NOTIFICAION_REAL_INTENT = "PushNotificationRealIntent";
    public static final String PUSH_NOTIFICAION_PUSH_SVC_PKG_NAME = "PushNotificationPushSvcPkgName";
    public static final String PUSH_NOTIFICAION_EXTRA_INTENT = "PushNotificationExtraIntent";
    /**
     * These token-mask codes are read by channle2PushChannelName. The masks 1, 2 and 7 have no
     * case there and get the default name, while PUSH_TOKENMASK_JIGUANG has the same value as the
     * literal case 0x043 and so yields the same name as mask 0.
     */
    public static final int PUSH_TOKENMASK_YY = 0;
    public static final int PUSH_TOKENMASK_XIAOMI = 1;
    public static final int PUSH_TOKENMASK_HUAWEI = 2;
    public static final int PUSH_TOKENMASK_UPUSH = 4;
    public static final int PUSH_TOKENMASK_UPUSH_JUHE = 7;
    public static final int PUSH_TOKENMASK_GETUI = 8;
    public static final int PUSH_TOKENMASK_OPPO = 32;
    public static final int PUSH_TOKENMASK_VIVO = 64;
    public static final int PUSH_TOKENMASK_MEIZU = 16;
    public static final int PUSH_TOKENMASK_JIGUANG = 0x043;
    public static final String YY_PUSH_KEY_TOKEN = "token_key_v1";
    public static final String YY_PUSH_TYPE = "PushType";
    public static final String YY_REAL_TOKEN_TYPE = "RealTokenType";
    public static final String DB_KEY_THIRD_PARTY_TYPE = "DBKeyThirdPartyPushType";
    public static final String DB_KEY_THIRD_PARTY_PUSH_TOKEN = "DBKeyThirdPartyPushToken";
    public static final String DB_KEY_THIRD_PARTY_UMENG_TOKEN = "DBKeyThirdPartyUmengToken";
    public static final String DB_KEY_USE_THIRD_PARTY_PUSH_FROM_APP_CONFIG = "DBKeyUseThirdPartyPushFromAPPConfig";
    public static final String DB_KEY_USE_THIRD_PARTY_PUSH_FROM_SRV_CONFIG = "DBKeyUseThirdPartyPushFromSrvConfig";
    public static final String YY_PUSH_APP_RECEIVER_LIST = "AppReceiverList";
    public static final String YY_PUSH_KEY_MSGID = "MsgID";
    public static final String YY_PUSH_KEY_PAYLOAD = "payload";
    public static final String YY_PUSH_TEST_FLAG = "TestFlag";
    public static final String YY_PUSH_TEST_NOTIFICATION_PAYLOAD = "NotificationPayload";
    public static final String YY_PUSH_THIRD_PARTY_TOKEN_FROM_DB = "ThirdPartyTokenFromDb";
    public static final String YY_PUSH_UMENG_TOKEN_FROM_DB = "UmengTokenFromDb";
    public static final String YY_PUSH_UMENG_TOKEN_NOT_FROM_DB = "UmengTokenNotFromDb";
    public static final String YY_PUSH_KEY_ACCOUNT = "account";
    public static final String YY_PUSH_KEY_UID = "uid";
    public static final String YY_PUSH_KEY_NEWTOKEN = "newtoken";
    public static final String YY_PUSH_KEY_PUSHID = "PushID";
    public static final String YY_AUTO_APPBIND_ACCOUNT = "AutoAppBindAccount";
    public static final String YY_PUSH_KEY_UMENG_TOKEN = "UmengToken";
    /**
     * These channel names are returned by channle2PushChannelName; the first of them equals its
     * default for unmatched masks.
     */
    public static final String PUSH_YY_CHANNEL_SWITCH = "yy";
    public static final String PUSH_MEIZU_CHANNEL_SWITCH = "meizu";
    public static final String PUSH_OPPO_CHANNEL_SWITCH = "oppo";
    public static final String PUSH_VIVO_CHANNEL_SWITCH = "vivo";
    public static final String BACKGROUND_START_SERVICE = "BackGroundStartService";
    public static final String PUSH_GETUI_CHANNEL_SWITCH = "getui";
    public static final String PUSH_UMENG_CHANNEL_SWITCH = "umeng";
    public static final String OPUSH_REGISTER_PERMISSION = "com.coloros.mcs.permission.RECIEVE_MCS_MESSAGE";
    public static final String OPUSH_HEYTAP_REGISTER_PERMISSION = "com.heytap.mcs.permission.RECIEVE_MCS_MESSAGE";
    /**
     * Result codes are kept as strings, so compare them with equals rather than ==.
     */
    public static final String XIAOMI_TOKEN_SUCCESS = "300";
    public static final String XIAOMI_TOKEN_FAIL = "310";
    public static final String HUAWEI_TOKEN_SUCCESS = "400";
    public static final String HUAWEI_TOKEN_FAIL = "410";
    public static final String MEIZU_TOKEN_SUCCESS = "900";
    public static final String MEIZU_TOKEN_FAIL = "910";
    public static final String OPPO_TOKEN_SUCCESS = "800";
    public static final String OPPO_TOKEN_FAIL = "810";
    public static final String VIVO_TOKEN_SUCCESS = "700";
    public static final String VIVO_TOKEN_FAIL = "710";
    public static final String UMENG_TOKEN_SUCCESS = "200";
    public static final String UMENG_TOKEN_FAIL = "210";
    public static final String GETUI_TOKEN_SUCCESS = "600";
    public static final String RES_FAIL = "401";
    public static final String YY_PUSH_CHANNEL_TYPE = "ChannelType";
    public static final String YY_PUSH_DEVICE_INFO_RES = "PushDeviceInfoRes";
    public static final String YY_PUSH_INTENT_TYPE = "IntentType";
    public static final String YY_PUSH_KEY_TICKET = "AppTicket";
    public static final String YY_PUSH_KEY_REG_PUSH_APP_RES = "RegPushAppRes";
    public static final String YY_PUSH_KEY_UNREG_PUSH_APP_RES = "UnregPushAppRes";
    public static final String YY_PUSH_KEY_SET_TAG_RES = "SetTagRes";
    public static final String YY_PUSH_KEY_DEL_TAG_RES = "DelTagRes";
    public static final String YY_PUSH_KEY_LOG_DIR = "PushLogDir";
    /**
     * getPushServiceAction and getPushServiceProcessAction complete these action prefixes by
     * appending the decimal app ID.
     */
    private static final String pushServiceActionPrefix = "com.yy.pushsrv.services.PushService.";
    private static final String pushServiceprocessActionPrefix = "com.yy.pushsrv.process.";
    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    public static final String YY_PUSH_STARTER_IDENTIFICATION = "StarterIdenfication";
    public static final String YY_PUSH_KEY_MSGTYPE = "MsgType";
    public static final String YY_PUSH_KEY_TOKEN_TYPE = "TokenType";
    private static final String JNIWatcherProcName = "JNIWatcher";
    public static final String NETWORK_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String HIIDO_PUSH_NOTIFICATION_ARRIVED = "PushNotificationArrived";
    public static final String HIIDO_PUSH_NOTIFICATION_CLICKED = "PushNotificationClicked";
    /**
     * These mutable settings are shared by every caller of this class. They start with test off,
     * restart on and third-party push on.
     */
    private static boolean mTestFlag = false;
    private static boolean mRestartFlag = true;
    private static boolean mYYCallBackFlag = false;
    /**
     * getAppKeyStringByAppID, getAlarmFilterStr and getBroadcastFilterStr all build on this
     * prefix, so these strings always start the same way.
     */
    private static String pushAppKeyPrefix = "com.duowan.pushsrv.";
    /**
     * These default version parts are used by getVersion until a parsable version string is set,
     * and they are overwritten each time one is parsed.
     */
    private static int mMainVer = 214;
    private static int mSubVer = 0;
    private static int mSubVer2 = 3;
    /**
     * The default push type is one of the names that thirdPartyPushType2Channel recognises,
     * mapping to PUSH_CHANNEL_YYPUSH.
     */
    private static String mPushType = "Yypush";
    private static boolean mUseThirdPartyPush = true;
    /**
     * This stays null until setVersion is called, and getVersion then falls back to the stored
     * parts.
     */
    private static String mPushVer = null;

    public static String getSdkVersion() {
        return mPushVer;
    }

    /**
     * The string is stored as given; it is only split and parsed when getVersion runs.
     */
    public static void setVersion(String pushVer) {
        mPushVer = pushVer;
    }

    /**
     * Packs major, minor and patch into major*1,000,000 + minor*1,000 + patch; with the defaults
     * 214, 0 and 3 it returns 214000003.
     */
    public static int getVersion() {
        int ret;
        ret = 0;
        if (mPushVer != null) {
            // Splits on dot, hyphen or underscore, so 2.1.5-beta gives four parts and only the
            // first three are used.
            String[] parts = mPushVer.split("\\.|-|_");
            // With fewer than three parts, for example 3.1, the string is ignored and the last
            // stored parts are packed instead.
            if (parts.length < 3) {
                ret = mSubVer2+mSubVer*1000+mMainVer*1000*1000;
            } else {
                // Integer.valueOf throws NumberFormatException for a non-numeric part. Parts
                // assigned before that throw stay changed, so 2.1.x leaves major 2 and minor 1
                // stored.
                mMainVer = Integer.valueOf(parts[0]);
                mSubVer = Integer.valueOf(parts[1]);
                mSubVer2 = Integer.valueOf(parts[2]);
                // For 2.1.5 this gives 5 + 1000 + 2000000 = 2001005. Minor or patch values of 1000
                // or more spill into the next part, and a major of 2148 or more always overflows
                // int.
                ret = mSubVer2+mSubVer*1000+mMainVer*1000*1000;
            }
        } else {
            ret = mSubVer2+mSubVer*1000+mMainVer*1000*1000;
        }
        return ret;
    }

    /**
     * The restart and third-party flags are only stored here; within this class, only their
     * getters read them.
     */
    public static void setRestartFlag(boolean flag) {
        mRestartFlag = flag;
    }

    public static void setThirdPartyPush(boolean flag) {
        mUseThirdPartyPush = flag;
    }

    public static boolean getRestartFlag() {
        return mRestartFlag;
    }

    public static boolean getThirdPartyPush() {
        return mUseThirdPartyPush;
    }

    public static void setTestFlag(boolean flag) {
        mTestFlag = flag;
    }

    public static void setPushType(String type) {
        mPushType = type;
    }

    public static boolean getTestFlag() {
        return mTestFlag;
    }

    public static String getPushType() { return mPushType; }

    /**
     * These fixed identifiers do not depend on any stored setting.
     */
    public static String getCrashAppid() {
        return "yy-pushsdk-and";
    }

    public static String getJNILogName() {
        return "push_jni_log";
    }

    public static String getJNIWatcherName() {
        return JNIWatcherProcName;
    }
    /**
     * Appends the app ID to pushAppKeyPrefix with no separator, so appID 42 yields the prefix
     * followed by 42; a negative ID keeps its minus sign.
     */
    public static String getAppKeyStringByAppID(int appID) {
        return pushAppKeyPrefix + appID;
    }

    public static String getPushServiceProcessAction(int appID) {
        return pushServiceprocessActionPrefix + appID;
    }
    public static String getPushServiceAction(int appID) {
        return pushServiceActionPrefix + appID;
    }
    /**
     * Maps a push-type name to its channel number by exact, case-sensitive match, with one name
     * for each of the eight PUSH_CHANNEL_ constants. For example, Mix gives 100, while mix, null
     * or any unlisted string gives -1.
     */
    public static int thirdPartyPushType2Channel(String thirdPartPushType) {
        int ret = -1;
        if (thirdPartPushType == null) return ret;

        if (thirdPartPushType.equals("Xiaomi")) {
            ret = CommonHelper.PUSH_CHANNEL_XIAOMI;
        } else if (thirdPartPushType.equals("Yypush")) {
            ret = CommonHelper.PUSH_CHANNEL_YYPUSH;
        }
        else if (thirdPartPushType.equals("HUAWEI")) {
            ret = CommonHelper.PUSH_CHANNEL_HUAWEI;
        }
        else if (thirdPartPushType.equals("Umeng")) {
            ret = CommonHelper.PUSH_CHANNEL_UMENG;
        }
        else if (thirdPartPushType.equals("OPPO")) {
            ret = CommonHelper.PUSH_CHANNEL_OPPO;
        }
        else if (thirdPartPushType.equals("Meizu")) {
            ret = CommonHelper.PUSH_CHANNEL_MEIZU;
        }
        else if (thirdPartPushType.equals("Mix")) {
            ret = CommonHelper.PUSH_CHANNEL_MIX;
        }
        else if (thirdPartPushType.equals("Vivo")) {
            ret = CommonHelper.PUSH_CHANNEL_VIVO;
        }
        return ret;
    }
    /**
     * The cases are PUSH_TOKENMASK_ codes, not PUSH_CHANNEL_ numbers. A mask with a case, such as
     * 32, returns its matching channel-switch string, while an unmatched value, such as 3 or 7,
     * falls through to the initial default, which equals PUSH_YY_CHANNEL_SWITCH.
     */
    public static String channle2PushChannelName(int channel){
        String mChannelName = "yy";
        switch (channel){
            case PUSH_TOKENMASK_YY:
            case 0x043:
                mChannelName = PUSH_YY_CHANNEL_SWITCH;
                break;
            case PUSH_TOKENMASK_GETUI:
                mChannelName = PUSH_GETUI_CHANNEL_SWITCH;
                break;
            case PUSH_TOKENMASK_OPPO:
                mChannelName = PUSH_OPPO_CHANNEL_SWITCH;
                break;
            case PUSH_TOKENMASK_VIVO:
                mChannelName = PUSH_VIVO_CHANNEL_SWITCH;
                break;
            case PUSH_TOKENMASK_UPUSH:
                mChannelName = PUSH_UMENG_CHANNEL_SWITCH;
                break;
            case PUSH_TOKENMASK_MEIZU:
                mChannelName = PUSH_MEIZU_CHANNEL_SWITCH;
                break;
            default:
                break;
        }
        return mChannelName;
    }
    public static String getMsgFromSvcReceiverAction() {
        return "PushMgrGetMsgFromSvcReceiverAction";
    }
    public static String getPushMgrTokenReceiverAction() {
        return "PushMgrTokenReceiverAction";
    }

    /**
     * The alarm filter appends PUSH_ALARM directly to the prefix with no app ID, so it is the same
     * for every app.
     */
    public static String getAlarmFilterStr() {
        return pushAppKeyPrefix + "PUSH_ALARM";
    }

    public static String getBroadcastFilterStr() {
        return pushAppKeyPrefix + "receiver.PUSH_MSG.BROADCAST_MSG";
    }

    public static String getWakeUpBroadcastAction() { return "com.dallevex.mtp.pushsvc.WakeUpBroadcast"; }

    /**
     * This value also names the config directory that ConfigLoader reads from external storage.
     */
    public static String getPushIdentification() { return "HuyaPushService"; }
}
