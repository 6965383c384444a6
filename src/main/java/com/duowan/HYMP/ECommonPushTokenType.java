/*
 * Defines a fixed set of push token types as an enum-style class: each constant is built by a
 * private constructor that records its display name, stores a numeric value and places itself into
 * the static values array at its index. Indexes run from 0 to 49 without gaps, which exactly fills
 * the 50-slot array. Values for the first 18 constants equal their index, while the live and game
 * groups use large number ranges, so index and value must not be confused. toString returns the
 * stored name.
 */
package com.duowan.HYMP;

public final class ECommonPushTokenType {
	/**
	 * Must stay declared before the constants: static initializers run in textual order, and each
	 * constructor writes into this array, so moving it below them would leave it null and throw
	 * during class loading. Its size of 50 is the highest index, 49, plus one; a new constant with
	 * index 50 would throw ArrayIndexOutOfBoundsException unless the size grows.
	 */
	private static ECommonPushTokenType[] values = new ECommonPushTokenType[50];

	/*苹果推送*/
	public static final ECommonPushTokenType IOS = new ECommonPushTokenType(0, 0, "ECommonPushTokenType_IOS");
	/*YYPUSH token*/
	public static final ECommonPushTokenType YYPUSH = new ECommonPushTokenType(1, 1, "ECommonPushTokenType_YYPUSH");
	/*华为token*/
	public static final ECommonPushTokenType HUAWEI = new ECommonPushTokenType(2, 2, "ECommonPushTokenType_HUAWEI");
	/*友盟token*/
	public static final ECommonPushTokenType UMENG = new ECommonPushTokenType(3, 3, "ECommonPushTokenType_UMENG");
	/*混合推送token*/
	public static final ECommonPushTokenType MIX = new ECommonPushTokenType(4, 4, "ECommonPushTokenType_MIX");
	/*个推推送token*/
	public static final ECommonPushTokenType GETUI = new ECommonPushTokenType(5, 5, "ECommonPushTokenType_GETUI");
	/*OPPO*/
	public static final ECommonPushTokenType OPPO = new ECommonPushTokenType(6, 6, "ECommonPushTokenType_OPPO");
	/*魅族*/
	public static final ECommonPushTokenType MEIZU = new ECommonPushTokenType(7, 7, "ECommonPushTokenType_MEIZU");
	/*小米*/
	public static final ECommonPushTokenType XIAOMI = new ECommonPushTokenType(8, 8, "ECommonPushTokenType_XIAOMI");
	/*极光*/
	public static final ECommonPushTokenType JIGUANG = new ECommonPushTokenType(9, 9, "ECommonPushTokenType_JIGUANG");
	/**
	 * The plain constants keep value equal to index, from IOS at 0 through FIREBASE at 17; the
	 * live and game groups below reuse these numbers as offsets.
	 */
	public static final ECommonPushTokenType YYPUSH_XIAOMI = new ECommonPushTokenType(10, 10, "ECommonPushTokenType_YYPUSH_XIAOMI");
	/* 微信OPENID*/
	public static final ECommonPushTokenType WECHAT_OPENID = new ECommonPushTokenType(11, 11, "ECommonPushTokenType_WECHAT_OPENID");
	/* vivo*/
	public static final ECommonPushTokenType VIVO = new ECommonPushTokenType(12, 12, "ECommonPushTokenType_VIVO");
	/* session  会话*/
	public static final ECommonPushTokenType SESSION = new ECommonPushTokenType(13, 13, "ECommonPushTokenType_SESSION");
	/*  ipad 推送*/
	public static final ECommonPushTokenType IPAD = new ECommonPushTokenType(14, 14, "ECommonPushTokenType_IPAD");
	/* APNS_STORE*/
	public static final ECommonPushTokenType APNS_STORE = new ECommonPushTokenType(15, 15, "ECommonPushTokenType_APNS_STORE");
	/* APNS_ENTERPRISE*/
	public static final ECommonPushTokenType APNS_ENTERPRISE = new ECommonPushTokenType(16, 16, "ECommonPushTokenType_APNS_ENTERPRISE");
	/* FIREBASE*/
	public static final ECommonPushTokenType FIREBASE = new ECommonPushTokenType(17, 17, "ECommonPushTokenType_FIREBASE");
	/*直播 APNS_STORE*/
	public static final ECommonPushTokenType LIVE_APNS_STORE = new ECommonPushTokenType(18, 10000, "ECommonPushTokenType_Live_APNS_STORE");
	/*直播 APNS_STORE_HD*/
	public static final ECommonPushTokenType LIVE_APNS_STORE_HD = new ECommonPushTokenType(19, 10001, "ECommonPushTokenType_Live_APNS_STORE_HD");
	/*直播 YYPUSH token*/
	public static final ECommonPushTokenType LIVE_YYPUSH = new ECommonPushTokenType(20, 10100, "ECommonPushTokenType_Live_YYPUSH");
	/*直播 华为token*/
	public static final ECommonPushTokenType LIVE_HUAWEI = new ECommonPushTokenType(21, 10200, "ECommonPushTokenType_Live_HUAWEI");
	/*直播 友盟token*/
	public static final ECommonPushTokenType LIVE_UMENG = new ECommonPushTokenType(22, 10300, "ECommonPushTokenType_Live_UMENG");
	/*直播 混合推送token*/
	public static final ECommonPushTokenType LIVE_MIX = new ECommonPushTokenType(23, 10400, "ECommonPushTokenType_Live_MIX");
	/*直播 个推推送token*/
	public static final ECommonPushTokenType LIVE_GETUI = new ECommonPushTokenType(24, 10500, "ECommonPushTokenType_Live_GETUI");
	/*直播 OPPO*/
	public static final ECommonPushTokenType LIVE_OPPO = new ECommonPushTokenType(25, 10600, "ECommonPushTokenType_Live_OPPO");
	/*直播 魅族*/
	public static final ECommonPushTokenType LIVE_MEIZU = new ECommonPushTokenType(26, 10700, "ECommonPushTokenType_Live_MEIZU");
	/*直播 小米*/
	public static final ECommonPushTokenType LIVE_XIAOMI = new ECommonPushTokenType(27, 10800, "ECommonPushTokenType_Live_XIAOMI");
	/*直播 极光*/
	public static final ECommonPushTokenType LIVE_JIGUANG = new ECommonPushTokenType(28, 10900, "ECommonPushTokenType_Live_JIGUANG");
	/**
	 * Live values follow 10000 plus 100 times the matching plain value, e.g. YYPUSH_XIAOMI is 10,
	 * giving 10000 + 10 × 100 = 11000; the two Apple store entries break the pattern with 10000
	 * and 10001.
	 */
	public static final ECommonPushTokenType LIVE_YYPUSH_XIAOMI = new ECommonPushTokenType(29, 11000, "ECommonPushTokenType_Live_YYPUSH_XIAOMI");
	/*直播  微信OPENID*/
	public static final ECommonPushTokenType LIVE_WECHAT_OPENID = new ECommonPushTokenType(30, 11100, "ECommonPushTokenType_Live_WECHAT_OPENID");
	/*直播  vivo*/
	public static final ECommonPushTokenType LIVE_VIVO = new ECommonPushTokenType(31, 11200, "ECommonPushTokenType_Live_VIVO");
	/*直播  session  会话*/
	public static final ECommonPushTokenType LIVE_SESSION = new ECommonPushTokenType(32, 11300, "ECommonPushTokenType_Live_SESSION");
	/*直播   ipad 推送*/
	public static final ECommonPushTokenType LIVE_IPAD = new ECommonPushTokenType(33, 11400, "ECommonPushTokenType_Live_IPAD");
	/*游戏 Game_APNS_STORE*/
	public static final ECommonPushTokenType GAME_APNS_STORE = new ECommonPushTokenType(34, 30000, "ECommonPushTokenType_Game_APNS_STORE");
	/*游戏 Game_APNS_ENTERPRISE*/
	public static final ECommonPushTokenType GAME_APNS_ENTERPRISE = new ECommonPushTokenType(35, 30001, "ECommonPushTokenType_Game_APNS_ENTERPRISE");
	/*游戏 YYPUSH token*/
	public static final ECommonPushTokenType GAME_YYPUSH = new ECommonPushTokenType(36, 30100, "ECommonPushTokenType_Game_YYPUSH");
	/*游戏 华为token*/
	public static final ECommonPushTokenType GAME_HUAWEI = new ECommonPushTokenType(37, 30200, "ECommonPushTokenType_Game_HUAWEI");
	/*游戏 友盟token*/
	public static final ECommonPushTokenType GAME_UMENG = new ECommonPushTokenType(38, 30300, "ECommonPushTokenType_Game_UMENG");
	/*游戏 混合推送token*/
	public static final ECommonPushTokenType GAME_MIX = new ECommonPushTokenType(39, 30400, "ECommonPushTokenType_Game_MIX");
	/*游戏 个推推送token*/
	public static final ECommonPushTokenType GAME_GETUI = new ECommonPushTokenType(40, 30500, "ECommonPushTokenType_Game_GETUI");
	/*游戏 OPPO*/
	public static final ECommonPushTokenType GAME_OPPO = new ECommonPushTokenType(41, 30600, "ECommonPushTokenType_Game_OPPO");
	/*游戏 魅族*/
	public static final ECommonPushTokenType GAME_MEIZU = new ECommonPushTokenType(42, 30700, "ECommonPushTokenType_Game_MEIZU");
	/*游戏 小米*/
	public static final ECommonPushTokenType GAME_XIAOMI = new ECommonPushTokenType(43, 30800, "ECommonPushTokenType_Game_XIAOMI");
	/*游戏 极光*/
	public static final ECommonPushTokenType GAME_JIGUANG = new ECommonPushTokenType(44, 30900, "ECommonPushTokenType_Game_JIGUANG");
	/**
	 * Game values use the same rule with base 30000: GAME_YYPUSH_XIAOMI is 30000 + 10 × 100 =
	 * 31000, while GAME_APNS_STORE and GAME_APNS_ENTERPRISE take 30000 and 30001.
	 */
	public static final ECommonPushTokenType GAME_YYPUSH_XIAOMI = new ECommonPushTokenType(45, 31000, "ECommonPushTokenType_Game_YYPUSH_XIAOMI");
	/* 微信OPENID*/
	public static final ECommonPushTokenType GAME_WECHAT_OPENID = new ECommonPushTokenType(46, 31100, "ECommonPushTokenType_Game_WECHAT_OPENID");
	/* vivo*/
	public static final ECommonPushTokenType GAME_VIVO = new ECommonPushTokenType(47, 31200, "ECommonPushTokenType_Game_VIVO");
	/* session  会话*/
	public static final ECommonPushTokenType GAME_SESSION = new ECommonPushTokenType(48, 31300, "ECommonPushTokenType_Game_SESSION");
	/*  ipad 推送*/
	public static final ECommonPushTokenType GAME_IPAD = new ECommonPushTokenType(49, 31400, "ECommonPushTokenType_Game_IPAD");

	/**
	 * Returns the full name passed to the constructor, such as ECommonPushTokenType_IOS, not the
	 * short field name IOS.
	 */
	public String toString() {
		return this.name;
	}

	/**
	 * The numeric code chosen per constant; it differs from the array index once past index 17,
	 * e.g. index 18 carries 10000.
	 */
	private int value;
	/**
	 * Overwritten in the constructor with the name argument before any caller can read it.
	 */
	private String name = new String();

	/**
	 * Private, so only the constants declared in this class create instances.
	 */
	private ECommonPushTokenType(int index, int value, String s) {
		this.name = s;
		this.value = value;
		// Registers the instance at its index; reusing an index would overwrite the earlier
		// constant in the array.
		values[index] = this;
	}
}
