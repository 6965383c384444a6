/*
 * Defines a fixed set of push packet types as a hand-built enumeration. Each public constant pairs
 * a numeric code with a stored text name, and the private constructor also writes the new instance
 * into a static array at the slot given by the constant's first constructor argument. Every
 * instance is created during class initialization, in source order, so the array has to exist
 * before the first constant is constructed. Callers read the code through value() and the text
 * through toString(). Because the constructor is private, no instances beyond the constants below
 * can be made from outside this class.
 */
package com.duowan.HUYA;

/**
 * The class is final and its only constructor is private, so neither subclasses nor outside
 * callers can add instances. The set of instances is exactly the constants declared below. equals
 * and hashCode are inherited from Object, so two references compare equal only when they point at
 * the same constant, which is always the case for two reads of the same field.
 */
public final class SecPackType
{
    /**
     * Slot i holds the constant built with index i. The length 619 matches the constants' indexes,
     * which run from 0 through 618 in declaration order. This line must stay above every constant:
     * static fields initialize in source order, so if the array were declared later it would still
     * be null when the first constructor ran, and the store in the constructor would throw
     * NullPointerException and fail class initialization. A constant with index 619 would throw
     * ArrayIndexOutOfBoundsException, and reusing an index silently replaces the earlier occupant
     * of that slot.
     */
    private static SecPackType[] registry = new SecPackType[ 619 ];
    /**
     * The constructor arguments are, in order, the registry slot, the code returned by value(),
     * and the text returned by toString(). Here slot 0 holds code 1000, and nobleTips.toString()
     * yields "kSecPackTypeNobleTips", not the field name. The slot and the code are independent
     * numbers, and only the slot is dense.
     */
    public static final SecPackType nobleTips = new SecPackType(0,1000, "kSecPackTypeNobleTips");
    public static final SecPackType newNobleNotice = new SecPackType(1,1001, "kSecPackTypeNewNobleNotice");
    public static final SecPackType nobleEnterNotice = new SecPackType(2,1002, "kSecPackTypeNobleEnterNotice");
    public static final SecPackType nobleSpeak = new SecPackType(3,1003, "kSecPackTypeNobleSpeak");
    public static final SecPackType nobleSpeakNew = new SecPackType(4,1004, "kSecPackTypeNobleSpeakNew");
    public static final SecPackType nobleEnterSingle = new SecPackType(5,1005, "kecPackTypeNobleEnterSingle");
    public static final SecPackType newNobleLevelNotice = new SecPackType(6,1006, "kSecPackTypeNewNobleLevelNotice");
    /**
     * Codes are sparse. After 1006 at index 6 comes 1203 at index 7, then 1400 at index 8. A code
     * therefore cannot be turned into a position by subtraction, and it cannot index registry,
     * whose slots follow the first argument. The largest code in the table, 10220251, would need
     * an array of more than ten million entries.
     */
    public static final SecPackType nobleEnd = new SecPackType(7,1203, "kSecPackTypeNobleEnd");
    /**
     * This group continues with 1401, jumps to 1420 through 1423, and then has 1440, 1450, 1455
     * and 1460. The steps between neighbours are 1, 19, 1, 1, 1, 17, 10, 5 and 5, so the next code
     * cannot be inferred from the spacing of the earlier ones.
     */
    public static final SecPackType messageNotice = new SecPackType(8,1400, "kSecPackTypeMessageNotice");
    public static final SecPackType miniMessageNotice = new SecPackType(9,1401, "kSecPackTypeMiniMessageNotice");
    public static final SecPackType expressionEmoticonNotice = new SecPackType(10,1420, "kSecPackTypeExpressionEmoticonNotice");
    public static final SecPackType expressionEmoticonUpdate = new SecPackType(11,1421, "kSecPackTypeExpressionEmoticonUpdate");
    public static final SecPackType emoticonNotice = new SecPackType(12,1422, "kSecPackTypeEmoticonNotice");
    public static final SecPackType emoticonPackageUpdate = new SecPackType(13,1423, "kSecPackTypeEmoticonPackageUpdate");
    public static final SecPackType emojiAuthOpenNotice = new SecPackType(14,1440, "kSecPackTypeEmojiAuthOpenNotice");
    public static final SecPackType actTipsNotice = new SecPackType(15,1450, "kSecPackTypeActTipsNotice");
    public static final SecPackType userOrientedTaskNotice = new SecPackType(16,1455, "kSecPackTypeUserOrientedTaskNotice");
    public static final SecPackType firstRechargePackNotice = new SecPackType(17,1460, "kSecPackTypeFirstRechargePackNotice");
    /**
     * adsBegin (1500) and adsEnd (2000) bracket the only codes declared inside that span: 1501 and
     * 1502 at indexes 19 and 20. The constants have no ordering methods, so testing whether a
     * received code lies in the bracket means comparing value() results, for example 1500 < 1501 <
     * 2000.
     */
    public static final SecPackType adsBegin = new SecPackType(18,1500, "kSecPackTypeAdsBegin");
    public static final SecPackType adsPush = new SecPackType(19,1501, "kSecPackTypeAdsPush");
    /**
     * The stored text here starts with an uppercase "K", while its neighbour at index 19 starts
     * with a lowercase "k". String.equals is case-sensitive, so comparing toString() output with a
     * differently cased spelling returns false.
     */
    public static final SecPackType adsChannelPush = new SecPackType(20,1502, "KSecPackTypeAdsChannelPush");
    public static final SecPackType adsEnd = new SecPackType(21,2000, "kSecPackTypeAdsEnd");
    /**
     * This opens a span that subscribeEnd closes at 3199 (index 27). The four codes declared
     * between them, 3101 to 3104 at indexes 23 to 26, ascend by one, but a further code in the
     * span, 3140, is declared only after the closing constant.
     */
    public static final SecPackType subscribeBegin = new SecPackType(22,3100, "KSecPackTypeSubscribeBegin");
    public static final SecPackType subscribePresenterNotice = new SecPackType(23,3101, "kSecPackTypeSubscribePresenterNotice");
    public static final SecPackType subscribeInfoNotice = new SecPackType(24,3102, "kSecPackTypeSubscribeInfoNotice");
    public static final SecPackType subscribePresenterNoticeTaf = new SecPackType(25,3103, "kSecPackTypeSubscribePresenterNoticeTaf");
    public static final SecPackType subscribeInfoNoticeTaf = new SecPackType(26,3104, "kSecPackTypeSubscribeInfoNoticeTaf");
    public static final SecPackType subscribeEnd = new SecPackType(27,3199, "kSecPackTypeSubscribeEnd");
    /**
     * Although declared after subscribeEnd, code 3140 lies between 3100 and 3199, so index order
     * and code order diverge here. A scan in declaration order sees 3199 at index 27 before 3140
     * at index 28, so logic that stops at the first code above a bound would pass over this
     * constant.
     */
    public static final SecPackType subscribeInform = new SecPackType(28,3140, "kSecPackTypeSubscribeInform");
    /**
     * Codes 10000 and 10001 at indexes 29 and 30 are followed by 5151 at index 31. That is a drop
     * of 4850 in code while the index rises by one. The nearby code 10010 appears much later, at
     * index 282.
     */
    public static final SecPackType blackWordBc = new SecPackType(29,10000, "kSecPackTypeBlackWordBc");
    public static final SecPackType blackWordBcNew = new SecPackType(30,10001, "kSecPackTypeBlackWordBcNew");
    public static final SecPackType tourFieldAudienceNotice = new SecPackType(31,5151, "kSecPackTourFieldAudienceNotice");
    /**
     * The stored text here begins with "kPSecPack", while the constant at index 31 begins with
     * "kSecPack". Prefixes vary across the table, with "kSecPackType", "KSecPackType",
     * "kSecPacket" and others also in use. Code that matches on toString() must therefore use the
     * exact stored literal rather than a pattern derived from the field name.
     */
    public static final SecPackType tourFieldPresenterNotice = new SecPackType(32,5152, "kPSecPackTourFieldPresenterNotice");
    public static final SecPackType stampUserListNotice = new SecPackType(33,5160, "kPSecPackStampUserListNotice");
    public static final SecPackType princessUpgradeNotice = new SecPackType(34,5161, "kPSecPackPrincessUpgradeNotice");
    public static final SecPackType top10PrincessGlamourListNotice = new SecPackType(35,5162, "kPSecPackTop10PrincessGlamourListNotice");
    public static final SecPackType top10RicherListNotice = new SecPackType(36,5163, "kPSecPackTop10RicherListNotice");
    public static final SecPackType richerWeekRank10ChangeNotice = new SecPackType(37,5164, "kPSecPackRicherWeekRank10ChangeNotice");
    public static final SecPackType glamourWeekRank10ChangeNotice = new SecPackType(38,5165, "kPSecPackGlamourWeekRank10ChangeNotice");
    public static final SecPackType top10RicherEnterNotice = new SecPackType(39,5166, "kPSecPackTop10RicherEnterNotice");
    public static final SecPackType recptionRankListNotice = new SecPackType(40,5170, "kSecPackTypeRecptionRankListNotice");
    public static final SecPackType recptionRankEnterNotice = new SecPackType(41,5171, "kSecPackTypeRecptionRankEnterNotice");
    /**
     * The 6000 range starts here with 6001. From index 42 to index 204, which holds 6651, the
     * codes ascend in declaration order, broken into runs such as 6110 to 6115 and 6200 to 6203
     * with gaps between the runs.
     */
    public static final SecPackType userCardNotice = new SecPackType(42,6001, "kSecPackTypeUserCardNotice");
    public static final SecPackType userInfoChange = new SecPackType(43,6002, "kSecPackTypeUserInfoChange");
    public static final SecPackType userBarNotice = new SecPackType(44,6051, "kSecPackUserBarNotice");
    public static final SecPackType weekStarPropsWeekChanged = new SecPackType(45,6100, "kSecPackTypeWeekStarPropsWeekChanged");
    public static final SecPackType faceWeekStarWeekChanged = new SecPackType(46,6101, "kSecPackTypeFaceWeekStarWeekChanged");
    public static final SecPackType weekStarTab = new SecPackType(47,6102, "kSecPackTypeWeekStarTab");
    /**
     * Six consecutive codes, 6110 to 6115, sit at indexes 48 to 53, so within this run the code
     * minus the index is constant at 6062. The offset differs in other runs (6203 at index 57
     * gives 6146), so no single formula maps one number to the other.
     */
    public static final SecPackType vipEnterBanner = new SecPackType(48,6110, "kSecPackVipEnterBanner");
    public static final SecPackType normalUsrEnterMsg = new SecPackType(49,6111, "kSecPackNormalUsrEnterMsg");
    public static final SecPackType nearbyNNTEnterNoticePid = new SecPackType(50,6112, "kSecPackNearbyNNTEnterNoticePid");
    public static final SecPackType facePidFansEnterMsg = new SecPackType(51,6113, "kSecPackFacePidFansEnterMsg");
    public static final SecPackType specialUserEnterMsg = new SecPackType(52,6114, "kSecPackSpecialUserEnterMsg");
    public static final SecPackType multiAudioRoomEnterMsg = new SecPackType(53,6115, "kSecPackMultiAudioRoomEnterMsg");
    /**
     * Codes 6200 to 6203 occupy indexes 54 to 57. Runs then resume at 6210, 6220 and 6230, each
     * starting on a multiple of ten even when the previous run ended early.
     */
    public static final SecPackType enterPushInfoNotice = new SecPackType(54,6200, "kSecPackEnterPushInfoNotice");
    public static final SecPackType gameAdvertisementNotice = new SecPackType(55,6201, "kSecPackGameAdvertisementNotice");
    public static final SecPackType advanceUserEnterNotice = new SecPackType(56,6202, "kSecPackAdvanceUserEnterNotice");
    public static final SecPackType viewerListNotice = new SecPackType(57,6203, "kSecPackViewerListNotice");
    public static final SecPackType vipBarListNotice = new SecPackType(58,6210, "kSecPackVipBarListNotice");
    public static final SecPackType vipBarListStatNotice = new SecPackType(59,6211, "kSecPackVipBarListStatNotice");
    public static final SecPackType pitayaBarListNotice = new SecPackType(60,6212, "kSecPackPitayaBarListNotice");
    public static final SecPackType weekRankListNotice = new SecPackType(61,6220, "kSecPackWeekRankListNotice");
    public static final SecPackType weekRankEnterBanner = new SecPackType(62,6221, "kSecPackWeekRankEnterBanner");
    public static final SecPackType weekRankChangeBanner = new SecPackType(63,6222, "kSecPackWeekRankChangeBanner");
    public static final SecPackType fansSupportListNotice = new SecPackType(64,6223, "kSecPackFansSupportListNotice");
    /**
     * The run starting at 6230 continues without a break up to 6243 at index 78. That is fourteen
     * codes on fourteen consecutive indexes, from 65 to 78.
     */
    public static final SecPackType fansRankListNotice = new SecPackType(65,6230, "kSecPackFansRankListNotice");
    public static final SecPackType fansUsingBadgeInfoNotice = new SecPackType(66,6231, "kSecPackFansUsingBadgeInfoNotice");
    public static final SecPackType fansBadgeScoreChangedNotice = new SecPackType(67,6232, "kSecPackFansBadgeScoreChangedNotice");
    public static final SecPackType fansInfoNotice = new SecPackType(68,6233, "kSecPackFansInfoNotice");
    public static final SecPackType userGetGiftNotice = new SecPackType(69,6234, "kSecPackUserGetGiftNotice");
    public static final SecPackType weekStarGiftInfo = new SecPackType(70,6235, "kSecPackWeekStarGiftInfo");
    public static final SecPackType setVBadgeInfoNotice = new SecPackType(71,6236, "kSecPackSetVBadgeInfoNotice");
    public static final SecPackType guestLoveWeekRankListNotice = new SecPackType(72,6237, "kSecPackGuestLoveWeekRankListNotice");
    public static final SecPackType guestDissWeekRankListNotice = new SecPackType(73,6238, "kSecPackGuestDissWeekRankListNotice");
    public static final SecPackType guestLoveWeekRankChangeBanner = new SecPackType(74,6239, "kSecPackGuestLoveWeekRankChangeBanner");
    public static final SecPackType guestDissWeekRankChangeBanner = new SecPackType(75,6240, "kSecPackGuestDissWeekRankChangeBanner");
    public static final SecPackType acWeekMTRankChangeNotice = new SecPackType(76,6241, "kSecPackACWeekMTRankChangeNotice");
    public static final SecPackType acWeekCTRankChangeNotice = new SecPackType(77,6242, "kSecPackACWeekCTRankChangeNotice");
    public static final SecPackType acRoomHourRankChangeNotice = new SecPackType(78,6243, "kSecPackACRoomHourRankChangeNotice");
    /**
     * The code steps from 6243 at index 78 to 6245 here, skipping 6244. A scan that compares
     * value() with 6244 matches no constant, so any code-to-constant search needs a result for
     * "not found".
     */
    public static final SecPackType superFansExtendNotice = new SecPackType(79,6245, "kSecPackSuperFansExtendNotice");
    public static final SecPackType trialFansBadgeScoreChangedNotice = new SecPackType(80,6246, "kSecPackTrialFansBadgeScoreChangedNotice");
    public static final SecPackType guardianRankListNotice = new SecPackType(81,6247, "kSecPackGuardianRankListNotice");
    public static final SecPackType myGuardianInfoNotice = new SecPackType(82,6248, "kSecPackMyGuardianInfoNotice");
    public static final SecPackType giftBarNotice = new SecPackType(83,6250, "kSecPackGiftBarNotice");
    public static final SecPackType lotteryDecoResultNotify = new SecPackType(84,6251, "kSecPackLotteryDecoResultNotify");
    public static final SecPackType generalGameNotice = new SecPackType(85,6252, "kSecPackGeneralGameNotice");
    public static final SecPackType lotteryDecoStateNotify = new SecPackType(86,6253, "kSecPackLotteryDecoStateNotify");
    public static final SecPackType championPresenterEnterChannel = new SecPackType(87,6260, "kSecPackChampionPresenterEnterChannel");
    public static final SecPackType activityStatusNotice = new SecPackType(88,6270, "kSecPackActivityStatusNotice");
    public static final SecPackType h5ActivityHorizontalInfoChanged = new SecPackType(89,6271, "kSecPackH5ActivityHorizontalInfoChanged");
    public static final SecPackType h5ActivityPanelURL = new SecPackType(90,6272, "kSecPackH5ActivityPanelURL");
    public static final SecPackType luckyCatPannel = new SecPackType(91,6280, "kSecPackLuckyCatPannel");
    public static final SecPackType luckyCatAwardNotice = new SecPackType(92,6281, "kSecPackLuckyCatAwardNotice");
    public static final SecPackType luckyCatStateChanged = new SecPackType(93,6282, "kSecPackLuckyCatStateChanged");
    public static final SecPackType lotteryPanel = new SecPackType(94,6285, "kSecPackLotteryPanel");
    public static final SecPackType lotteryData = new SecPackType(95,6286, "kSecPackLotteryData");
    public static final SecPackType lotteryAggreData = new SecPackType(96,6287, "kSecPackLotteryAggreData");
    public static final SecPackType lotteryEndNotice = new SecPackType(97,6288, "kSecPackLotteryEndNotice");
    public static final SecPackType lotteryAnnounce = new SecPackType(98,6289, "kSecPackLotteryAnnounce");
    public static final SecPackType newsTickerNotice = new SecPackType(99,6290, "kSecPackNewsTickerNotice");
    /**
     * Index 100 pairs with code 6291. Once the class is initialized, registry[100] refers to this
     * constant, while the code 6291 is reachable only through value().
     */
    public static final SecPackType bannerNotice = new SecPackType(100,6291, "kSecPackBannerNotice");
    public static final SecPackType onlineWeekRankNotice = new SecPackType(101,6292, "kSecPackOnlineWeekRankNotice");
    public static final SecPackType toastNotice = new SecPackType(102,6293, "kSecPackToastNotice");
    public static final SecPackType onTVSendItemModePanel = new SecPackType(103,6294, "kSecPackOnTVSendItemModePanel");
    public static final SecPackType onTVPanel = new SecPackType(104,6295, "kSecPackOnTVPanel");
    public static final SecPackType onTVData = new SecPackType(105,6296, "kSecPackOnTVData");
    public static final SecPackType onTVEndNotice = new SecPackType(106,6297, "kSecPackOnTVEndNotice");
    public static final SecPackType onTVBarrageNotice = new SecPackType(107,6298, "kSecPackOnTVBarrageNotice");
    public static final SecPackType onTVAutoAwardNotice = new SecPackType(108,6299, "kSecPackOnTVAutoAwardNotice");
    /**
     * Code 6300 at index 109 is followed by 6302 at index 110. No constant has 6301, so the run
     * 6285 to 6300 and the run that follows are separate blocks.
     */
    public static final SecPackType onTVAccompanyModePanel = new SecPackType(109,6300, "kSecPackOnTVAccompanyModePanel");
    /**
     * Codes 6302 to 6314 sit on indexes 110 to 122. That is thirteen codes on thirteen indexes, in
     * ascending order with no gap.
     */
    public static final SecPackType pKStartNotice = new SecPackType(110,6302, "kSecPackPKStartNotice");
    public static final SecPackType pKEndNotice = new SecPackType(111,6303, "kSecPackPKEndNotice");
    public static final SecPackType pKRoundStartNotice = new SecPackType(112,6304, "kSecPackPKRoundStartNotice");
    public static final SecPackType pKRoundEndNotice = new SecPackType(113,6305, "kSecPackPKRoundEndNotice");
    public static final SecPackType pKInviteeNotice = new SecPackType(114,6306, "kSecPackPKInviteeNotice");
    public static final SecPackType pKInviterRsp = new SecPackType(115,6307, "kSecPackPKInviterRsp");
    public static final SecPackType pKOpponentMsg = new SecPackType(116,6308, "kSecPackPKOpponentMsg");
    public static final SecPackType pKScreenShotNotice = new SecPackType(117,6309, "kSecPackPKScreenShotNotice");
    public static final SecPackType diyMountsPKEffectNotice = new SecPackType(118,6310, "kSecPackDIYMountsPKEffectNotice");
    public static final SecPackType mountsPKSignUpNotice = new SecPackType(119,6311, "kSecPackMountsPKSignUpNotice");
    public static final SecPackType controlPanelChangeNotice = new SecPackType(120,6312, "kSecPackControlPanelChangeNotice");
    public static final SecPackType mountsPKPositionChangeNotice = new SecPackType(121,6313, "kSecPackMountsPKPositionChangeNotice");
    public static final SecPackType mountsPKAttackNotice = new SecPackType(122,6314, "kSecPackMountsPKAttackNotice");
    public static final SecPackType pKInfoNotice = new SecPackType(123,6320, "kSecPackPKInfoNotice");
    public static final SecPackType pKLotteryNotice = new SecPackType(124,6321, "kSecPackPKLotteryNotice");
    public static final SecPackType pKSpeakNotice = new SecPackType(125,6322, "kSecPackPKSpeakNotice");
    public static final SecPackType xKShowInviteeNotice = new SecPackType(126,6332, "kSecPackXKShowInviteeNotice");
    public static final SecPackType xKShowInviterRsp = new SecPackType(127,6333, "kSecPackXKShowInviterRsp");
    public static final SecPackType xKShowGamePrepareNotice = new SecPackType(128,6334, "kSecPackXKShowGamePrepareNotice");
    public static final SecPackType xKShowGameStatusNotice = new SecPackType(129,6335, "kSecPackXKShowGameStatusNotice");
    public static final SecPackType xKShowGameOverNotice = new SecPackType(130,6336, "kSecPackXKShowGameOverNotice");
    public static final SecPackType acSmallOrderNotice = new SecPackType(131,6337, "kSecPackACSmallOrderNotice");
    public static final SecPackType acBigOrderNotice = new SecPackType(132,6338, "kSecPackACBigOrderNotice");
    public static final SecPackType checkRoomStatusNotice = new SecPackType(133,6340, "kSecPackCheckRoomStatusNotice");
    public static final SecPackType checkRoomInviteStatusNotice = new SecPackType(134,6341, "kSecPackCheckRoomInviteStatusNotice");
    /**
     * From 6401 the codes skip to 6404–6406, then 6409–6412, then 6414–6417. The missing values
     * 6402, 6403, 6407, 6408 and 6413 have no constants.
     */
    public static final SecPackType faceRankNotice = new SecPackType(135,6401, "kSecPackFaceRankNotice");
    public static final SecPackType faceHitCallPresnterTips = new SecPackType(136,6404, "kSecPackFaceHitCallPresnterTips");
    public static final SecPackType faceHitCallUserTips = new SecPackType(137,6405, "kSecPackFaceHitCallUserTips");
    public static final SecPackType faceHitCallPannel = new SecPackType(138,6406, "kSecPackFaceHitCallPannel");
    public static final SecPackType faceHitCallBetaPannelPush = new SecPackType(139,6409, "kSecPackFaceHitCallBetaPannelPush");
    public static final SecPackType faceHitCallBetaPannelChest = new SecPackType(140,6410, "kSecPackFaceHitCallBetaPannelChest");
    public static final SecPackType faceHitCallBetaPannelPresenterTips = new SecPackType(141,6411, "kSecPackFaceHitCallBetaPannelPresenterTips");
    public static final SecPackType faceHitCallBetaBannerPush = new SecPackType(142,6412, "kSecPackFaceHitCallBetaBannerPush");
    public static final SecPackType faceHitCallGammaPannelPush = new SecPackType(143,6414, "kSecPackFaceHitCallGammaPannelPush");
    public static final SecPackType faceHitCallGammaPannelChest = new SecPackType(144,6415, "kSecPackFaceHitCallGammaPannelChest");
    public static final SecPackType faceHitCallGammaPannelPresenterTips = new SecPackType(145,6416, "kSecPackFaceHitCallGammaPannelPresenterTips");
    public static final SecPackType faceHitCallGammaBannerPush = new SecPackType(146,6417, "kSecPackFaceHitCallGammaBannerPush");
    public static final SecPackType giftVotePanel = new SecPackType(147,6420, "kSecPackGiftVotePanel");
    public static final SecPackType giftVoteUserInfo = new SecPackType(148,6421, "kSecPackGiftVoteUserInfo");
    public static final SecPackType lotteryVirtualImageResult = new SecPackType(149,6430, "kSecPackLotteryVirtualImageResult");
    public static final SecPackType lotteryVirtualImageResultEx = new SecPackType(150,6431, "kSecPackLotteryVirtualImageResultEx");
    /**
     * itemConsumBegin (6500, index 151) and itemConsumEnd (7000, index 205) enclose 53 constants
     * at indexes 152 to 204. Their codes ascend from 6501 to 6651. Every code declared between
     * these two indexes therefore lies strictly between 6500 and 7000.
     */
    public static final SecPackType itemConsumBegin = new SecPackType(151,6500, "kSecPackTypeItemConsumBegin");
    public static final SecPackType itemConsumSubNotify = new SecPackType(152,6501, "kSecPackTypeItemConsumSubNotify");
    public static final SecPackType itemConsumTopNotify = new SecPackType(153,6502, "kSecPackTypeItemConsumTopNotify");
    public static final SecPackType itemUpdateNotify = new SecPackType(154,6503, "kSecPackTypeItemUpdateNotify");
    public static final SecPackType itemPresenterNotify = new SecPackType(155,6504, "kSecPackTypeItemPresenterNotify");
    public static final SecPackType itemReloadNotify = new SecPackType(156,6505, "kSecPackTypeItemReloadNotify");
    public static final SecPackType itemScreenNotify = new SecPackType(157,6506, "kSecPackTypeItemScreenNotify");
    public static final SecPackType itemGameTopNotify = new SecPackType(158,6507, "kSecPackTypeItemGameTopNotify");
    public static final SecPackType itemActivitySubNotify = new SecPackType(159,6508, "kSecPackTypeItemActivitySubNotify");
    public static final SecPackType itemTallyNotify = new SecPackType(160,6510, "kSecPackTypeItemTallyNotify");
    public static final SecPackType fastItemNotify = new SecPackType(161,6511, "kSecPackTypeFastItemNotify");
    public static final SecPackType qqVipListNotify = new SecPackType(162,6512, "kSecPackTypeQQVipListNotify");
    public static final SecPackType qqVipEnterNotify = new SecPackType(163,6513, "kSecPackTypeQQVipEnterNotify");
    public static final SecPackType itemOtherSubNotify = new SecPackType(164,6514, "kSecPackTypeItemOtherSubNotify");
    public static final SecPackType itemStatusChangeNotify = new SecPackType(165,6515, "kSecPackTypeItemStatusChangeNotify");
    public static final SecPackType statusInnerChangeNotify = new SecPackType(166,6516, "kSecPackTypeStatusInnerChangeNotify");
    public static final SecPackType topNOfGameChangeNotify = new SecPackType(167,6530, "kSecPackTypeTopNOfGameChangeNotify");
    public static final SecPackType activitySpecialNoticeNotify = new SecPackType(168,6540, "kSecPackTypeActivitySpecialNoticeNotify");
    /**
     * The codes 6540 and 6541 are followed by 6550, 6575, 6585, 6590, 6596 and 6597. The steps
     * widen and narrow irregularly, which is another reason a code cannot be predicted from its
     * neighbours.
     */
    public static final SecPackType liveRoomLargeConsumptionEffectNotice = new SecPackType(169,6541, "kSecPackTypeLiveRoomLargeConsumptionEffectNotice");
    public static final SecPackType certifiedUserEnterNotice = new SecPackType(170,6550, "kSecPackCertifiedUserEnterNotice");
    public static final SecPackType userDIYMountsChangedNotice = new SecPackType(171,6575, "kSecPackUserDIYMountsChangedNotice");
    public static final SecPackType obtainPetMountsNotice = new SecPackType(172,6585, "kSecPackObtainPetMountsNotice");
    public static final SecPackType obtainDecoNotify = new SecPackType(173,6590, "kSecPackObtainDecoNotify");
    public static final SecPackType notifyPKBounsTaskInfo = new SecPackType(174,6596, "kSecPackNotifyPKBounsTaskInfo");
    public static final SecPackType notifyGuaKaInfo = new SecPackType(175,6597, "kSecPackNotifyGuaKaInfo");
    /**
     * Codes 6600 to 6617 run unbroken over indexes 176 to 193, eighteen constants. The stored
     * texts within the run do not share a single prefix.
     */
    public static final SecPackType treasureLotteryResultNotice = new SecPackType(176,6600, "kSecPackTypeTreasureLotteryResultNotice");
    public static final SecPackType treasureNotice = new SecPackType(177,6601, "kSecPackTypeTreasureNotice");
    public static final SecPackType treasureResultBroadcast = new SecPackType(178,6602, "kSecPackTypeTreasureResultBroadcast");
    public static final SecPackType treasureStatNotice = new SecPackType(179,6603, "kSecPackTypeTreasureStatNotice");
    public static final SecPackType treasureSendNotice = new SecPackType(180,6604, "kSecPackTypeTreasureSendNotice");
    public static final SecPackType treasureLotteryResultBroadCast = new SecPackType(181,6605, "kSecPackTypeTreasureLotteryResultBroadCast");
    public static final SecPackType treasureBoxPanel = new SecPackType(182,6606, "kSecPackTypeTreasureBoxPanel");
    public static final SecPackType treasureBoxBigAwardNotice = new SecPackType(183,6607, "kSecPackTypeTreasureBoxBigAwardNotice");
    public static final SecPackType loveLotteryNotify = new SecPackType(184,6608, "kSecPackTypeLoveLotteryNotify");
    public static final SecPackType treasureBoxAward = new SecPackType(185,6609, "kSecPackTypeTreasureBoxAward");
    /**
     * The six constants at indexes 186 to 191, with codes 6610 to 6615, store text beginning with
     * an uppercase "K". Their neighbours at 185 and 192 use a lowercase "k", so case-sensitive
     * matching must follow each literal.
     */
    public static final SecPackType hongBaoInfoNotify = new SecPackType(186,6610, "KSecPackTypeHongBaoInfoNotify");
    public static final SecPackType hongBaoSubChannelNotify = new SecPackType(187,6611, "KSecPackTypeHongBaoSubChannelNotify");
    public static final SecPackType hongBaoAllChannelNotify = new SecPackType(188,6612, "KSecPackTypeHongBaoAllChannelNotify");
    public static final SecPackType hongBaoFecthSubChannelNotify = new SecPackType(189,6613, "KSecPackTypeHongBaoFecthSubChannelNotify");
    public static final SecPackType hongBaoFetchFinishNotify = new SecPackType(190,6614, "KSecPackTypeHongBaoFetchFinishNotify");
    public static final SecPackType hongBaoTimeCountdownNotify = new SecPackType(191,6615, "KSecPackTypeHongBaoTimeCountdownNotify");
    public static final SecPackType itemLotterySubNotify = new SecPackType(192,6616, "kSecPackTypeItemLotterySubNotify");
    public static final SecPackType itemLotteryGameNotify = new SecPackType(193,6617, "kSecPackTypeItemLotteryGameNotify");
    public static final SecPackType contributionPresenterNotify = new SecPackType(194,6630, "kSecPackTypeContributionPresenterNotify");
    public static final SecPackType contributionRankNotify = new SecPackType(195,6631, "kSecPackTypeContributionRankNotify");
    public static final SecPackType contributionRankChangeBanner = new SecPackType(196,6632, "kSecPackTypeContributionRankChangeBanner");
    public static final SecPackType showScreenSkinNotify = new SecPackType(197,6640, "kSecPackTypeShowScreenSkinNotify");
    public static final SecPackType hideScreenSkinNotify = new SecPackType(198,6641, "kSecPackTypeHideScreenSkinNotify");
    public static final SecPackType showPrePictureNotify = new SecPackType(199,6642, "kSecPackTypeShowPrePictureNotify");
    public static final SecPackType hidePrePictureNotify = new SecPackType(200,6643, "kSecPackTypeHidePrePictureNotify");
    public static final SecPackType interactiveComInfo = new SecPackType(201,6645, "kSecPackInteractiveComInfo");
    public static final SecPackType interactiveComInfoNewNotic = new SecPackType(202,6646, "kSecPackInteractiveComInfoNewNotic");
    public static final SecPackType activetyBarrageNotice = new SecPackType(203,6650, "kSecPackActivetyBarrageNotice");
    public static final SecPackType candyHouseCandyNotify = new SecPackType(204,6651, "kSecPackCandyHouseCandyNotify");
    /**
     * This code is 7000 at index 205. The next constant jumps to 7010, so nothing occupies 7001 to
     * 7009.
     */
    public static final SecPackType itemConsumEnd = new SecPackType(205,7000, "kSecPackTypeItemConsumEnd");
    /**
     * Codes 7010 to 7027 occupy indexes 206 to 223, eighteen consecutive codes on eighteen
     * consecutive indexes. Here the code minus the index is 6804 for every entry.
     */
    public static final SecPackType clickPraiseNotice = new SecPackType(206,7010, "kSecPackTypeClickPraiseNotice");
    public static final SecPackType userStampNotice = new SecPackType(207,7011, "kSecPackTypeUserStampNotice");
    public static final SecPackType gambleResultNoticePacket = new SecPackType(208,7012, "kSecPackTypeGambleResultNoticePacket");
    public static final SecPackType userStampListNoticePacket = new SecPackType(209,7013, "kSecPackTypeUserStampListNoticePacket");
    public static final SecPackType videoModeNoticePacket = new SecPackType(210,7014, "kSecPackTypeVideoModeNoticePacket");
    public static final SecPackType grantLuckBagNotice = new SecPackType(211,7015, "kSecPackTypeGrantLuckBagNotice");
    public static final SecPackType grantBigLuckBagNotice = new SecPackType(212,7016, "kSecPackTypeGrantBigLuckBagNotice");
    public static final SecPackType petardPanelInfoNotice = new SecPackType(213,7017, "kSecPackTypePetardPanelInfoNotice");
    public static final SecPackType petardRankInfoNotice = new SecPackType(214,7018, "kSecPackTypePetardRankInfoNotice");
    public static final SecPackType rankChangeNotice = new SecPackType(215,7019, "kSecPackTypeRankChangeNotice");
    public static final SecPackType clickLuckBagNotice = new SecPackType(216,7020, "kSecPackTypeClickLuckBagNotice");
    public static final SecPackType monsterEntryNotice = new SecPackType(217,7021, "kSecPackTypeMonsterEntryNotice");
    public static final SecPackType awardNotice = new SecPackType(218,7022, "kSecPackTypeAwardNotice");
    public static final SecPackType beatMonstorResultNotice = new SecPackType(219,7023, "kSecPackTypeBeatMonstorResultNotice");
    public static final SecPackType countDownNotice = new SecPackType(220,7024, "kSecPackTypeCountDownNotice");
    public static final SecPackType standingsTopThreeNotice = new SecPackType(221,7025, "kSecPackTypeStandingsTopThreeNotice");
    public static final SecPackType endMonstorNotice = new SecPackType(222,7026, "kSecPackTypeEndMonstorNotice");
    public static final SecPackType getFreePropNotice = new SecPackType(223,7027, "kSecPackTypeGetFreePropNotice");
    /**
     * After 7027 the codes step to 7030, 7050, 7054 and 7055. The gaps are 3, 20, 4 and 1.
     */
    public static final SecPackType integralTopThreeNotice = new SecPackType(224,7030, "kSecPackTypeIntegralTopThreeNotice");
    public static final SecPackType topicListNotice = new SecPackType(225,7050, "kSecPackTypeTopicListNotice");
    /**
     * The stored text here begins with "kSecPacket" rather than "kSecPack", as does the next
     * constant. Any prefix test on toString() would have to accept this form too.
     */
    public static final SecPackType raffleWinnerNotice = new SecPackType(226,7054, "kSecPacketRaffleWinnerNotice");
    public static final SecPackType raffleResultNotice = new SecPackType(227,7055, "kSecPacketRaffleResultNotice");
    /**
     * Codes 7500 to 7513 span indexes 228 to 241, fourteen codes in unbroken order. After them
     * comes 7550 at index 242 and then 7600.
     */
    public static final SecPackType batchGameInfoNotice = new SecPackType(228,7500, "kSecPackTypeBatchGameInfoNotice");
    public static final SecPackType gameInfoChangeNotice = new SecPackType(229,7501, "kSecPackTypeGameInfoChangeNotice");
    public static final SecPackType endHistoryGameNotice = new SecPackType(230,7502, "kSecPackTypeEndHistoryGameNotice");
    public static final SecPackType gameSettlementNotice = new SecPackType(231,7503, "kSecPackTypeGameSettlementNotice");
    public static final SecPackType presenterEndGameNotice = new SecPackType(232,7504, "kSecPackTypePresenterEndGameNotice");
    public static final SecPackType buyBetNotice = new SecPackType(233,7505, "kSecPackTypeBuyBetNotice");
    public static final SecPackType presenterEndBreakGameNotice = new SecPackType(234,7506, "kSecPackTypePresenterEndBreakGameNotice");
    public static final SecPackType activeGameRspNotice = new SecPackType(235,7507, "kSecPackTypeActiveGameRspNotice");
    public static final SecPackType suspendGameRspNotice = new SecPackType(236,7508, "kSecPackTypeSuspendGameRspNotice");
    public static final SecPackType resumeGameRspNotice = new SecPackType(237,7509, "kSecPackTypeResumeGameRspNotice");
    public static final SecPackType presenterEndGameRspNotice = new SecPackType(238,7510, "kSecPackTypePresenterEndGameRspNotice");
    public static final SecPackType gameResettlementNotice = new SecPackType(239,7511, "kSecPackTypeGameResettlementNotice");
    public static final SecPackType gameResettlementFinishNotice = new SecPackType(240,7512, "kSecPackTypeGameResettlementFinishNotice");
    public static final SecPackType gameGetbackBeanFinishNotice = new SecPackType(241,7513, "kSecPackTypeGameGetbackBeanFinishNotice");
    public static final SecPackType gambleMatchNotice = new SecPackType(242,7550, "kSecPackTypeGambleMatchNotice");
    /**
     * Codes 7600 to 7605 fill indexes 243 to 248. The next run starts at 7700.
     */
    public static final SecPackType panelInfoNotice = new SecPackType(243,7600, "kSecPackTypePanelInfoNotice");
    public static final SecPackType rankInfoNotice = new SecPackType(244,7601, "kSecPackTypeRankInfoNotice");
    public static final SecPackType presenterPopupNotice = new SecPackType(245,7602, "kSecPackTypePresenterPopupNotice");
    public static final SecPackType downPlaneNotice = new SecPackType(246,7603, "kSecPackTypeDownPlaneNotice");
    public static final SecPackType planePopupNotice = new SecPackType(247,7604, "kSecPackTypePlanePopupNotice");
    public static final SecPackType playPlaneRankChangeNotice = new SecPackType(248,7605, "kSecPackTypePlayPlaneRankChangeNotice");
    /**
     * Codes 7700 to 7710 map to indexes 249 to 259, eleven of each. The run then jumps to 7750,
     * 7760, 7761 and 7770.
     */
    public static final SecPackType presenterUpgradeNotice = new SecPackType(249,7700, "kSecPackTypePresenterUpgradeNotice");
    public static final SecPackType welfareTaskNotice = new SecPackType(250,7701, "kSecPackTypeWelfareTaskNotice");
    public static final SecPackType welfareTaskResultNotice = new SecPackType(251,7702, "kSecPackTypeWelfareTaskResultNotice");
    public static final SecPackType welfarePackageStartNotice = new SecPackType(252,7703, "kSecPackTypeWelfarePackageStartNotice");
    public static final SecPackType welfarePackageNotice = new SecPackType(253,7704, "kSecPackTypeWelfarePackageNotice");
    public static final SecPackType welfareWinnersNotice = new SecPackType(254,7705, "kSecPackTypeWelfareWinnersNotice");
    public static final SecPackType welfarePackageEndNotice = new SecPackType(255,7706, "kSecPackTypeWelfarePackageEndNotice");
    public static final SecPackType presenterLevelInfoNotice = new SecPackType(256,7707, "kSecPackTypePresenterLevelInfoNotice");
    public static final SecPackType presenterLevelNotice = new SecPackType(257,7708, "kSecPackTypePresenterLevelNotice");
    public static final SecPackType presenterLevelUpgradeNotice = new SecPackType(258,7709, "kSecPackTypePresenterLevelUpgradeNotice");
    public static final SecPackType presenterTaskChangeNotice = new SecPackType(259,7710, "kSecPackTypePresenterTaskChangeNotice");
    public static final SecPackType newPresenterDailyTaskPannelNotice = new SecPackType(260,7750, "kSecPackTypeNewPresenterDailyTaskPannelNotice");
    public static final SecPackType facePKRankMatchReviewNotice = new SecPackType(261,7760, "kSecPackTypeFacePKRankMatchReviewNotice");
    public static final SecPackType facePKRankMatchChangeNotice = new SecPackType(262,7761, "kSecPackTypeFacePKRankMatchChangeNotice");
    public static final SecPackType fansNotesBoxOpenNotice = new SecPackType(263,7770, "kSecPackTypeFansNotesBoxOpenNotice");
    /**
     * Codes 8000 to 8007 occupy indexes 264 to 271. The run continues at 8010, 8102, 8103 and then
     * 8900.
     */
    public static final SecPackType beginLiveNotice = new SecPackType(264,8000, "kSecPackTypeBeginLiveNotice");
    public static final SecPackType endLiveNotice = new SecPackType(265,8001, "kSecPackTypeEndLiveNotice");
    public static final SecPackType streamSetting = new SecPackType(266,8002, "kSecPackTypeStreamSetting");
    public static final SecPackType streamEndNotice = new SecPackType(267,8003, "kSecPackTypeStreamEndNotice");
    public static final SecPackType liveInfoChangedNotice = new SecPackType(268,8004, "kSecPackTypeLiveInfoChangedNotice");
    public static final SecPackType forceChangeStreamSettingNotice = new SecPackType(269,8005, "kSecPackTypeForceChangeStreamSettingNotice");
    public static final SecPackType attendeeCountNotice = new SecPackType(270,8006, "kSecPackTypeAttendeeCountNotice");
    public static final SecPackType presenterListChangeNotice = new SecPackType(271,8007, "kSecPackTypePresenterListChangeNotice");
    public static final SecPackType maiXuChangeNotice = new SecPackType(272,8010, "kSecPackTypeMaiXuChangeNotice");
    public static final SecPackType livingStreamInfoNotice = new SecPackType(273,8102, "kSecPackTypeLivingStreamInfoNotice");
    public static final SecPackType livingStreamEndNotice = new SecPackType(274,8103, "kSecPackTypeLivingStreamEndNotice");
    /**
     * Codes 8900 to 8902 at indexes 275 to 277 are followed by 9000, then 9010 to 9012. The code
     * is above 8000 and below 10000, as are its neighbours.
     */
    public static final SecPackType rePushCdnNotice = new SecPackType(275,8900, "kSecPackTypeRePushCdnNotice");
    public static final SecPackType addCdnLineNotice = new SecPackType(276,8901, "kSecPackTypeAddCdnLineNotice");
    public static final SecPackType changePushStreamNotice = new SecPackType(277,8902, "kSecPackTypeChangePushStreamNotice");
    public static final SecPackType linkMicPresenterMessage = new SecPackType(278,9000, "kSecPackTypeLinkMicPresenterMessage");
    public static final SecPackType replayPresenterInLive = new SecPackType(279,9010, "kSecPackTypeReplayPresenterInLive");
    public static final SecPackType replayMessage = new SecPackType(280,9011, "kSecPackTypeReplayMessage");
    public static final SecPackType telecomSpeedup = new SecPackType(281,9012, "KSecPackTypeTelecomSpeedup");
    /**
     * Code 10010 is only 9 above blackWordBcNew's 10001, yet it is declared 252 positions later
     * (index 282 against 30). Constants that are close in code can therefore be far apart in
     * registry.
     */
    public static final SecPackType blackWordsNotice = new SecPackType(282,10010, "kSecPackTypeBlackWordsNotice");
    public static final SecPackType transmitMsg = new SecPackType(283,10020, "kSecPackTypeTransmitMsg");
    public static final SecPackType transmitMsgByUid = new SecPackType(284,10021, "kSecPackTypeTransmitMsgByUid");
    public static final SecPackType welcomeTextNotice = new SecPackType(285,10030, "kSecPackTypeWelcomeTextNotice");
    public static final SecPackType enterLivePushConfig = new SecPackType(286,10031, "kSecPackTypeEnterLivePushConfig");
    public static final SecPackType coverHostPushConfig = new SecPackType(287,10032, "kSecPackTypeCoverHostPushConfig");
    public static final SecPackType auditorWarningNotice = new SecPackType(288,10039, "kSecPackTypeAuditorWarningNotice");
    public static final SecPackType auditorEnterLiveNotice = new SecPackType(289,10040, "kSecPackTypeAuditorEnterLiveNotice");
    public static final SecPackType auditorRoleChangeNotice = new SecPackType(290,10041, "kSecPackTypeAuditorRoleChangeNotice");
    public static final SecPackType roomAuditConfNotice = new SecPackType(291,10042, "kSecPackTypeRoomAuditConfNotice");
    public static final SecPackType ghManagerChangeNotice = new SecPackType(292,10043, "kSecPackTypeGHManagerChangeNotice");
    public static final SecPackType guildPosNotice = new SecPackType(293,10044, "kSecPackTypeGuildPosNotice");
    public static final SecPackType userLevelPrivilegeNotice = new SecPackType(294,10046, "kSecPackTypeUserLevelPrivilegeNotice");
    public static final SecPackType charadesRankNotice = new SecPackType(295,10050, "kSecPackTypeCharadesRankNotice");
    /**
     * Codes 10101 to 10105 sit at indexes 296 to 300. The string literals for these five start
     * with "kSecPackGamePK", without the "Type" segment.
     */
    public static final SecPackType gamePKInviteeNotice = new SecPackType(296,10101, "kSecPackGamePKInviteeNotice");
    public static final SecPackType gamePKInviterRsp = new SecPackType(297,10102, "kSecPackGamePKInviterRsp");
    public static final SecPackType gamePKReadyNotice = new SecPackType(298,10103, "kSecPackGamePKReadyNotice");
    public static final SecPackType gamePKProgressEvent = new SecPackType(299,10104, "kSecPackGamePKProgressEvent");
    public static final SecPackType gamePKResult = new SecPackType(300,10105, "kSecPackGamePKResult");
    /**
     * The code jumps from 10105 at index 300 to 42005 here, a step of 31900. Within this group,
     * 42007 is skipped between 42006 and 42008.
     */
    public static final SecPackType lMInviteReq = new SecPackType(301,42005, "kSecPackTypeLMInviteReq");
    public static final SecPackType lMInviteResp = new SecPackType(302,42006, "kSecPackTypeLMInviteResp");
    public static final SecPackType lMStatusChangeNotice = new SecPackType(303,42008, "kSecPackTypeLMStatusChangeNotice");
    public static final SecPackType lMRemovePresenterReq = new SecPackType(304,42009, "kSecPackTypeLMRemovePresenterReq");
    public static final SecPackType directorLMStatusChangeNotice = new SecPackType(305,42010, "kSecPackTypeDirectorLMStatusChangeNotice");
    public static final SecPackType matchPresenterListNotice = new SecPackType(306,42011, "kSecPackTypeMatchPresenterListNotice");
    public static final SecPackType lMPresenterListNotice = new SecPackType(307,42012, "kSecPackTypeLMPresenterListNotice");
    /**
     * The stored text here contains no "SecPack" segment at all ("kConfigurableChatNotice"), so a
     * filter on that segment would exclude this constant.
     */
    public static final SecPackType configurableChatNotice = new SecPackType(308,43000, "kConfigurableChatNotice");
    public static final SecPackType interveneCountRsp = new SecPackType(309,44000, "kSecPackTypeInterveneCountRsp");
    /**
     * 100100 is the only six-digit code. The codes after it have seven digits starting at 1000001,
     * and even the largest still fits easily in a 32-bit int, whose maximum is 2147483647.
     */
    public static final SecPackType uploadLog = new SecPackType(310,100100, "kSecPackTypeUploadLog");
    /**
     * Codes 1000001 to 1000012 occupy indexes 311 to 322 without a gap. The first eight store text
     * with an uppercase "K" and the last four with a lowercase "k".
     */
    public static final SecPackType mLiveComment = new SecPackType(311,1000001, "KSecPackTypeMLiveComment");
    public static final SecPackType mLiveFavor = new SecPackType(312,1000002, "KSecPackTypeMLiveFavor");
    public static final SecPackType mLiveLiveInfo = new SecPackType(313,1000003, "KSecPackTypeMLiveLiveInfo");
    public static final SecPackType mLiveEnterLive = new SecPackType(314,1000004, "KSecPackTypeMLiveEnterLive");
    public static final SecPackType mLiveLeaveLive = new SecPackType(315,1000005, "KSecPackTypeMLiveLeaveLive");
    public static final SecPackType mLivePresentGift = new SecPackType(316,1000006, "KSecPackTypeMLivePresentGift");
    public static final SecPackType mLiveUserInteraction = new SecPackType(317,1000007, "KSecPackTypeMLiveUserInteraction");
    public static final SecPackType mLiveEndLive = new SecPackType(318,1000008, "KSecPackTypeMLiveEndLive");
    public static final SecPackType mLinkMicSwitchNotify = new SecPackType(319,1000009, "kSecPackTypeMLinkMicSwitchNotify");
    public static final SecPackType mLinkMicSeatStatNotify = new SecPackType(320,1000010, "kSecPackTypeMLinkMicSeatStatNotify");
    public static final SecPackType mLinkMicStatNotifyOld = new SecPackType(321,1000011, "kSecPackTypeMLinkMicStatNotifyOld");
    public static final SecPackType mLinkMicStatNotify = new SecPackType(322,1000012, "kSecPackTypeMLinkMicStatNotify");
    /**
     * The code steps from 1000012 at index 322 to 1000031 here, a gap of 19. Codes 1000031 to
     * 1000034 then fill indexes 323 to 326.
     */
    public static final SecPackType mVideoLinkMicStatNotify = new SecPackType(323,1000031, "kSecPackTypeMVideoLinkMicStatNotify");
    public static final SecPackType mVideoLinkMicActionNotify = new SecPackType(324,1000032, "kSecPackTypeMVideoLinkMicActionNotify");
    public static final SecPackType mVideoLinkMicStatNotify2 = new SecPackType(325,1000033, "kSecPackTypeMVideoLinkMicStatNotify2");
    public static final SecPackType mVideoLinkMicDataNotify = new SecPackType(326,1000034, "kSecPackTypeMVideoLinkMicDataNotify");
    /**
     * Codes 1000101 to 1000110 occupy indexes 327 to 336, ten of each, in ascending order.
     */
    public static final SecPackType liveFavorNotify = new SecPackType(327,1000101, "kSecPackTypeLiveFavorNotify");
    public static final SecPackType userEnter = new SecPackType(328,1000102, "kSecPackTypeUserEnter");
    public static final SecPackType userLeave = new SecPackType(329,1000103, "kSecPackTypeUserLeave");
    public static final SecPackType liveSharedNotify = new SecPackType(330,1000104, "kSecPackTypeLiveSharedNotify");
    public static final SecPackType udbSafeNotify = new SecPackType(331,1000105, "kSecPackTypeUDBSafeNotify");
    public static final SecPackType userLevelUpgradeNotice = new SecPackType(332,1000106, "KSecPackTypeUserLevelUpgradeNotice");
    public static final SecPackType userNovieTaskComplete = new SecPackType(333,1000107, "KSecPackTypeUserNovieTaskComplete");
    public static final SecPackType fansVideoSharedNotify = new SecPackType(334,1000108, "kSecPackTypeFansVideoSharedNotify");
    /**
     * The stored text here drops the "Pack" segment ("kSecPresenterTurnBackground"), as does the
     * next constant. Text matching must use the literal.
     */
    public static final SecPackType presenterTurnBackground = new SecPackType(335,1000109, "kSecPresenterTurnBackground");
    public static final SecPackType presenterTurnForeground = new SecPackType(336,1000110, "kSecPresenterTurnForeground");
    public static final SecPackType corpsMsg = new SecPackType(337,1010001, "kSecPackTypeCorpsMsg");
    public static final SecPackType activityCommon = new SecPackType(338,1010002, "kSecPackTypeActivityCommon");
    public static final SecPackType activityMsgNotice = new SecPackType(339,1010003, "kSecPackTypeActivityMsgNotice");
    public static final SecPackType activityUserInfo = new SecPackType(340,1010004, "kSecPackTypeActivityUserInfo");
    public static final SecPackType activityTorMsgNotice = new SecPackType(341,1010005, "kSecPackTypeActivityTorMsgNotice");
    /**
     * Codes 1020000 to 1020002 are followed by 1020100 to 1020104 and a single 1020200. Within
     * each block the last digits count up from zero or one.
     */
    public static final SecPackType guardianNoticeInfoList = new SecPackType(342,1020000, "kSecPackTypeGuardianNoticeInfoList");
    public static final SecPackType guardianPresenterInfoNotice = new SecPackType(343,1020001, "kSecPackTypeGuardianPresenterInfoNotice");
    public static final SecPackType dailyPresentNotice = new SecPackType(344,1020002, "kSecPackTypeDailyPresentNotice");
    public static final SecPackType userTeaseRecordsBroadcast = new SecPackType(345,1020100, "kSecPackTypeUserTeaseRecordsBroadcast");
    public static final SecPackType gameInfoNotice = new SecPackType(346,1020101, "kSecPackTypeGameInfoNotice");
    public static final SecPackType endGameNotice = new SecPackType(347,1020102, "kSecPackTypeEndGameNotice");
    public static final SecPackType luckyUserNotice = new SecPackType(348,1020103, "kSecPackTypeLuckyUserNotice");
    public static final SecPackType gameStartNotice = new SecPackType(349,1020104, "kSecPackTypeGameStartNotice");
    public static final SecPackType boxTaskCleanBroadcast = new SecPackType(350,1020200, "kSecPackTypeBoxTaskCleanBroadcast");
    /**
     * Codes 1021003 to 1021019 cover indexes 351 to 367, seventeen consecutive codes on seventeen
     * indexes. The smallest code 1021001 is not used, and neither is 1021002.
     */
    public static final SecPackType texasActionResp = new SecPackType(351,1021003, "kSecPackTypeTexasActionResp");
    public static final SecPackType texasCardInfoNotice = new SecPackType(352,1021004, "kSecPackTypeTexasCardInfoNotice");
    public static final SecPackType texasActionNotice = new SecPackType(353,1021005, "kSecPackTypeTexasActionNotice");
    public static final SecPackType texasGameResultNotify = new SecPackType(354,1021006, "kSecPackTypeTexasGameResultNotify");
    public static final SecPackType texasRoundOverNotice = new SecPackType(355,1021007, "kSecPackTypeTexasRoundOverNotice");
    public static final SecPackType texasDealCardsNotice = new SecPackType(356,1021008, "kSecPackTypeTexasDealCardsNotice");
    public static final SecPackType texasGameOverNotify = new SecPackType(357,1021009, "kSecPackTypeTexasGameOverNotify");
    public static final SecPackType showCardActionNotify = new SecPackType(358,1021010, "kSecPackTyperShowCardActionNotify");
    public static final SecPackType texasDelPlayerBroadcast = new SecPackType(359,1021011, "kSecPackTypeTexasDelPlayerBroadcast");
    public static final SecPackType texasNewGameBroadcast = new SecPackType(360,1021012, "kSecPackTypeTexasNewGameBroadcast");
    public static final SecPackType texasLiveInfoBroadcast = new SecPackType(361,1021013, "kSecPackTypeTexasLiveInfoBroadcast");
    public static final SecPackType texasPlayerLeaveBroadcast = new SecPackType(362,1021014, "kSecPackTypeTexasPlayerLeaveBroadcast");
    public static final SecPackType texasJoinGameBroadcast = new SecPackType(363,1021015, "kSecPackTypeTexasJoinGameBroadcast");
    public static final SecPackType texasPlayerStatusBroadcast = new SecPackType(364,1021016, "kSecPackTypeTexasPlayerStatusBroadcast");
    public static final SecPackType texasSpeakerBanBroadcast = new SecPackType(365,1021017, "kSecPackTypeTexasSpeakerBanBroadcast");
    public static final SecPackType texasCountdownBroadcast = new SecPackType(366,1021018, "kSecPackTypeTexasCountdownBroadcast");
    public static final SecPackType texasRechargeBankrollBroadcast = new SecPackType(367,1021019, "kSecPackTypeTexasRechargeBankrollBroadcast");
    public static final SecPackType chiJiStartGuessNotice = new SecPackType(368,1021101, "kSecPackTypeChiJiStartGuessNotice");
    public static final SecPackType chiJiSelectItemNotice = new SecPackType(369,1021102, "kSecPackTypeChiJiSelectItemNotice");
    public static final SecPackType chiJiSettleResultNotice = new SecPackType(370,1021103, "kSecPackTypeChiJiSettleResultNotice");
    /**
     * Codes 1022000 to 1022002 at indexes 371 to 373 are the last seven-digit codes before the
     * eight-digit ones that follow.
     */
    public static final SecPackType msgPullNotify = new SecPackType(371,1022000, "kSecPackTypeMsgPullNotify");
    public static final SecPackType msgMarkReadNotify = new SecPackType(372,1022001, "kSecPackTypeMsgMarkReadNotify");
    public static final SecPackType msgMarkDelNotify = new SecPackType(373,1022002, "kSecPackTypeMsgMarkDelNotify");
    /**
     * The code jumps from 1022002 at index 373 to 10220051 here, a rise of 9198049. Codes 10220051
     * to 10220060 fill indexes 374 to 383. Then index 385 drops back to seven digits, so the
     * eight-digit codes sit in the middle of the declaration order.
     */
    public static final SecPackType hYUDBNotify = new SecPackType(374,10220051, "kSecPackTypeHYUDBNotify");
    public static final SecPackType hYUDBKickBan = new SecPackType(375,10220052, "kSecPackTypeHYUDBKickBan");
    public static final SecPackType hYUDBKickPasswordChange = new SecPackType(376,10220053, "kSecPackTypeHYUDBKickPasswordChange");
    public static final SecPackType hYUDBSafetyVerification = new SecPackType(377,10220054, "kSecPackTypeHYUDBSafetyVerification");
    public static final SecPackType hYUDBSecureRiskInfo = new SecPackType(378,10220055, "kSecPackTypeHYUDBSecureRiskInfo");
    public static final SecPackType hYUDBKickLogoff = new SecPackType(379,10220056, "kSecPackTypeHYUDBKickLogoff");
    public static final SecPackType hYUDBNewDeviceLogin = new SecPackType(380,10220057, "kSecPackTypeHYUDBNewDeviceLogin");
    public static final SecPackType hYUDBSongIdentifyResult = new SecPackType(381,10220058, "kSecPackTypeHYUDBSongIdentifyResult");
    public static final SecPackType hYUDBUnTrustNotify = new SecPackType(382,10220059, "kSecPackTypeHYUDBUnTrustNotify");
    public static final SecPackType hYUDBTtsNotify = new SecPackType(383,10220060, "kSecPackTypeHYUDBTtsNotify");
    /**
     * 10220251 is the largest code in the table. It is under half a percent of Integer.MAX_VALUE,
     * so every code fits an int with ample margin. The stored text begins with "kAdvertisement"
     * rather than any "SecPack" form.
     */
    public static final SecPackType advertisementReleaseNotify = new SecPackType(384,10220251, "kAdvertisementReleaseNotify");
    /**
     * The code returns to seven digits with 1023000, continuing upward from the 1022002 at index
     * 373. The stored text uses the prefix "kSecPacType".
     */
    public static final SecPackType wJBeginLiveNotice = new SecPackType(385,1023000, "kSecPacTypeWJBeginLiveNotice");
    public static final SecPackType beginLivePopupNotify = new SecPackType(386,1023100, "kSecPackTypeBeginLivePopupNotify");
    public static final SecPackType zhixuPopupNotify = new SecPackType(387,1023101, "kSecPackTypeZhixuPopupNotify");
    /**
     * popupWindowNotify (code 1023102) and popUpWindowNotice at index 492 (code 1050001) differ
     * only in letter case and suffix. Selecting the wrong field sends a different code.
     */
    public static final SecPackType popupWindowNotify = new SecPackType(388,1023102, "kSecPackTypePopupWindowNotify");
    public static final SecPackType subscriberBeginLivePopup = new SecPackType(389,1024000, "kSecPackTypeSubscriberBeginLivePopup");
    public static final SecPackType rMessageNotify = new SecPackType(390,1025000, "KSecPackTypeRMessageNotify");
    public static final SecPackType supportCampInfo = new SecPackType(391,1025300, "KSecPackTypeSupportCampInfo");
    public static final SecPackType userChangeSupportCamp = new SecPackType(392,1025301, "KSecPackTypeUserChangeSupportCamp");
    public static final SecPackType userSupportEffect = new SecPackType(393,1025302, "KSecPackTypeUserSupportEffect");
    /**
     * Codes 1025305 to 1025309 sit at indexes 394 to 398. The next run starts at 1025401.
     */
    public static final SecPackType webSocketRedirect = new SecPackType(394,1025305, "kSecPackTypeWebSocketRedirect");
    public static final SecPackType webSocketRegisterGroup = new SecPackType(395,1025306, "kSecPackTypeWebSocketRegisterGroup");
    public static final SecPackType webSocketOpenP2P = new SecPackType(396,1025307, "kSecPackTypeWebSocketOpenP2P");
    public static final SecPackType webSocketCloseP2P = new SecPackType(397,1025308, "kSecPackTypeWebSocketCloseP2P");
    public static final SecPackType webSocketPullLog = new SecPackType(398,1025309, "kSecPackTypeWebSocketPullLog");
    public static final SecPackType multiAudioRoomSyncNotice = new SecPackType(399,1025401, "kSecPackTypeMultiAudioRoomSyncNotice");
    public static final SecPackType multiAudioKickNotice = new SecPackType(400,1025402, "kSecPackTypeMultiAudioKickNotice");
    public static final SecPackType multiAudioRoomChatNotice = new SecPackType(401,1025403, "kSecPackTypeMultiAudioRoomChatNotice");
    public static final SecPackType multiAudioSystemNotice = new SecPackType(402,1025404, "kSecPackTypeMultiAudioSystemNotice");
    public static final SecPackType multiAudioRoomMessageTransmit = new SecPackType(403,1025405, "kSecPackTypeMultiAudioRoomMessageTransmit");
    /**
     * Codes 1025490 to 1025494 ascend over indexes 404 to 408. The two entries that follow take
     * 1025496 and then 1025495, breaking the ascending order.
     */
    public static final SecPackType wCRRoomStateNotice = new SecPackType(404,1025490, "kSecPackTypeWCRRoomStateNotice");
    public static final SecPackType wCRRoomChatNotice = new SecPackType(405,1025491, "kSecPackTypeWCRRoomChatNotice");
    public static final SecPackType wCMATVCNotice = new SecPackType(406,1025492, "kSecPackTypeWCMATVCNotice");
    public static final SecPackType pCPushADNoticeWeb = new SecPackType(407,1025493, "kSecPackTypePCPushADNoticeWeb");
    public static final SecPackType pCPushADNoticeADR = new SecPackType(408,1025494, "kSecPackTypePCPushADNoticeADR");
    /**
     * Code 1025496 is declared at index 409, before 1025495 at index 410. Code order and index
     * order are swapped for this pair.
     */
    public static final SecPackType pCPushADNoticeIOS = new SecPackType(409,1025496, "kSecPackTypePCPushADNoticeIOS");
    public static final SecPackType pCPushADNotice = new SecPackType(410,1025495, "kSecPackTypePCPushADNotice");
    /**
     * Code 1025500 is followed by 1025502 to 1025505 at indexes 412 to 415. The missing 1025501 is
     * declared far below, at index 430.
     */
    public static final SecPackType aDPushRTBNotice = new SecPackType(411,1025500, "kSecPackTypeADPushRTBNotice");
    public static final SecPackType aDPushAISceneNotice = new SecPackType(412,1025502, "kSecPackTypeADPushAISceneNotice");
    public static final SecPackType aDPushIdleNotice = new SecPackType(413,1025503, "kSecPackTypeADPushIdleNotice");
    public static final SecPackType aDRoomAdNotice = new SecPackType(414,1025504, "kSecPackTypeADRoomAdNotice");
    public static final SecPackType aDFreqNotice = new SecPackType(415,1025505, "kSecPackTypeADFreqNotice");
    /**
     * Code 1025563 at index 416 is declared before 1025561 and 1025562 at indexes 417 and 418.
     * Here the order is reversed across a three-code block.
     */
    public static final SecPackType aDPushPresenterSucceedNotice = new SecPackType(416,1025563, "kSecPackTypeADPushPresenterSucceedNotice");
    public static final SecPackType aDRoomDmNotice = new SecPackType(417,1025561, "kSecPackTypeADRoomDmNotice");
    public static final SecPackType aDRoomSdNotice = new SecPackType(418,1025562, "kSecPackTypeADRoomSdNotice");
    /**
     * Codes 1025497 to 1025499 are declared here, after 1025563. Numerically they lie between
     * 1025496 and 1025500. Together with 1025501 at index 430, this region fills its numeric gaps
     * out of declaration order.
     */
    public static final SecPackType mGGUStatusNotice = new SecPackType(419,1025497, "kSecPackTypeMGGUStatusNotice");
    public static final SecPackType mGGUSChannelNotice = new SecPackType(420,1025498, "kSecPackTypeMGGUSChannelNotice");
    public static final SecPackType mGGUSUpRequestListNotice = new SecPackType(421,1025499, "kSecPackTypeMGGUSUpRequestListNotice");
    /**
     * Codes 1025510 to 1025515 occupy indexes 422 to 427 in order. Then 1025800 and 1025801 follow
     * at indexes 428 and 429.
     */
    public static final SecPackType virtualCrownGameDataNotify = new SecPackType(422,1025510, "kSecPackTypeVirtualCrownGameDataNotify");
    public static final SecPackType virtualTravelGuessWordsGameNotice = new SecPackType(423,1025511, "kSecPackTypeVirtualTravelGuessWordsGameNotice");
    public static final SecPackType virtualTravelEmpowermentGameNotice = new SecPackType(424,1025512, "kSecPackTypeVirtualTravelEmpowermentGameNotice");
    public static final SecPackType interactiveGameNotice = new SecPackType(425,1025513, "kSecPackTypeInteractiveGameNotice");
    public static final SecPackType virtualInteractCommNotice = new SecPackType(426,1025514, "kSecPackTypeVirtualInteractCommNotice");
    public static final SecPackType virtualRolePlayGameStatusNotice = new SecPackType(427,1025515, "kSecPackTypeVirtualRolePlayGameStatusNotice");
    public static final SecPackType pugcListUpdateNotice = new SecPackType(428,1025800, "kSecPackTypePugcListUpdateNotice");
    public static final SecPackType pugcVipRedirectNotice = new SecPackType(429,1025801, "kSecPackTypePugcVipRedirectNotice");
    /**
     * Code 1025501 at index 430 follows 1025801 at index 429, a drop of 300 in code for a rise of
     * one in index.
     */
    public static final SecPackType phonePushNotice = new SecPackType(430,1025501, "kSecPackTypePhonePushNotice");
    /**
     * Codes 1025601 to 1025607 fill indexes 431 to 437. The next code is 1029000.
     */
    public static final SecPackType liveMeetingSyncNotice = new SecPackType(431,1025601, "kSecPackTypeLiveMeetingSyncNotice");
    public static final SecPackType makeFriendsHatNotice = new SecPackType(432,1025602, "kSecPackTypeMakeFriendsHatNotice");
    public static final SecPackType makeFriendsAuthNotice = new SecPackType(433,1025603, "kSecPackTypeMakeFriendsAuthNotice");
    public static final SecPackType makeFriendsPKInfoNotice = new SecPackType(434,1025604, "kSecPackTypeMakeFriendsPKInfoNotice");
    public static final SecPackType liveRoomTransferNotice = new SecPackType(435,1025605, "kSecPackTypeLiveRoomTransferNotice");
    public static final SecPackType mFGuardChangeEventNotice = new SecPackType(436,1025606, "kSecPackTypeMFGuardChangeEventNotice");
    public static final SecPackType roomBackgroundChangeEvent = new SecPackType(437,1025607, "kSecPackTypeRoomBackgroundChangeEvent");
    public static final SecPackType matchPushLiveProfile = new SecPackType(438,1029000, "kSecPackTypeMatchPushLiveProfile");
    public static final SecPackType matchMatchRecLiveInfo = new SecPackType(439,1029001, "kSecPackTypeMatchMatchRecLiveInfo");
    public static final SecPackType tMCupPushTeamInfo = new SecPackType(440,1029002, "kSecPackTypeTMCupPushTeamInfo");
    /**
     * Codes 1030001 to 1030011 map to indexes 441 to 451, eleven in order. The stored prefix
     * changes within the run: from index 445 onward it is "kSecPack" instead of "kSecPackType".
     */
    public static final SecPackType presenterVideoClipComplateNotice = new SecPackType(441,1030001, "kSecPackTypePresenterVideoClipComplateNotice");
    public static final SecPackType presenterHighlightMomentCompleteNotice = new SecPackType(442,1030002, "kSecPackTypePresenterHighlightMomentCompleteNotice");
    public static final SecPackType revenueHourRankNotice = new SecPackType(443,1030003, "kSecPackTypeRevenueHourRankNotice");
    public static final SecPackType revenueDayRankNotice = new SecPackType(444,1030004, "kSecPackTypeRevenueDayRankNotice");
    public static final SecPackType giftInventSmallPrizeInfoNotice = new SecPackType(445,1030005, "kSecPackGiftInventSmallPrizeInfoNotice");
    public static final SecPackType giftInventSmallPrizeInfoNoticeByUid = new SecPackType(446,1030006, "kSecPackGiftInventSmallPrizeInfoNoticeByUid");
    public static final SecPackType giftInventBigPrizeInfoNotice = new SecPackType(447,1030007, "kSecPackGiftInventBigPrizeInfoNotice");
    public static final SecPackType giftInventBigPrizeInfoNoticeByUid = new SecPackType(448,1030008, "kSecPackGiftInventBigPrizeInfoNoticeByUid");
    public static final SecPackType giftInventBigAwardPoolInfoNotice = new SecPackType(449,1030009, "kSecPackGiftInventBigAwardPoolInfoNotice");
    public static final SecPackType giftInventBigAwardPoolCountDownNotice = new SecPackType(450,1030010, "kSecPackGiftInventBigAwardPoolCountDownNotice");
    public static final SecPackType redBookUserExpRecordInfoNotice = new SecPackType(451,1030011, "kSecPackRedBookUserExpRecordInfoNotice");
    /**
     * Codes 1030500 to 1030502 are followed by single codes 1030520 and 1030550. After these comes
     * 1031001.
     */
    public static final SecPackType prizeWheelPanelInfoNotice = new SecPackType(452,1030500, "kSecPackPrizeWheelPanelInfoNotice");
    public static final SecPackType prizeWheelUserAwardNotice = new SecPackType(453,1030501, "kSecPackPrizeWheelUserAwardNotice");
    public static final SecPackType prizeWheelUserSendItemNotice = new SecPackType(454,1030502, "kSecPackPrizeWheelUserSendItemNotice");
    public static final SecPackType atmosphereEffectNotice = new SecPackType(455,1030520, "kSecPackAtmosphereEffectNotice");
    public static final SecPackType matchPassChangedNotice = new SecPackType(456,1030550, "kSecPackMatchPassChangedNotice");
    public static final SecPackType giftBoxPrizeNotice = new SecPackType(457,1031001, "kSecPackGiftBoxPrizeNotice");
    public static final SecPackType giftBoxPrizeNoticeByUid = new SecPackType(458,1031002, "kSecPackGiftBoxPrizeNoticeByUid");
    public static final SecPackType giftBoxScoreNotice = new SecPackType(459,1031003, "kSecPackGiftBoxScoreNotice");
    public static final SecPackType giftBoxScoreNoticeV2 = new SecPackType(460,1031004, "kSecPackGiftBoxScoreNoticeV2");
    public static final SecPackType giftBoxBigRecordNotice = new SecPackType(461,1031005, "kSecPackGiftBoxBigRecordNotice");
    /**
     * Codes 1037001 to 1037003 sit at indexes 462 to 464. Index 465 then drops back to 1031010, a
     * fall of 5993, so 1031xxx codes appear on both sides of this block.
     */
    public static final SecPackType faceBoxScoreNotice = new SecPackType(462,1037001, "kSecPackFaceBoxScoreNotice");
    public static final SecPackType faceBoxPrizeNotice = new SecPackType(463,1037002, "kSecPackFaceBoxPrizeNotice");
    public static final SecPackType faceBoxPrizeNoticeByUid = new SecPackType(464,1037003, "kSecPackFaceBoxPrizeNoticeByUid");
    public static final SecPackType redPacketScoreNotice = new SecPackType(465,1031010, "kSecPackRedPacketScoreNotice");
    public static final SecPackType redPacketUserNotice = new SecPackType(466,1031011, "kSecPackRedPacketUserNotice");
    public static final SecPackType redPacketPannelNotice = new SecPackType(467,1031012, "kSecPackRedPacketPannelNotice");
    public static final SecPackType treasureScoreNotice = new SecPackType(468,1031020, "kSecPackTreasureScoreNotice");
    public static final SecPackType treasureDurationNotice = new SecPackType(469,1031021, "kSecPackTreasureDurationNotice");
    /**
     * Codes 1032001 to 1032006 cover indexes 470 to 475. After them come single codes and short
     * pairs between 1033001 and 1036000.
     */
    public static final SecPackType cloudGameEventNotify = new SecPackType(470,1032001, "kSecPackCloudGameEventNotify");
    public static final SecPackType cloudGameQueueNotice = new SecPackType(471,1032002, "kSecPackCloudGameQueueNotice");
    public static final SecPackType cloudGameTrialNotify = new SecPackType(472,1032003, "kSecPackCloudGameTrialNotify");
    public static final SecPackType cloudGameTimeLimitNotice = new SecPackType(473,1032004, "kSecPackCloudGameTimeLimitNotice");
    public static final SecPackType cloudGameQueueTaskNotice = new SecPackType(474,1032005, "kSecPackCloudGameQueueTaskNotice");
    public static final SecPackType cloudGameDrawNotice = new SecPackType(475,1032006, "kSecPackCloudGameDrawNotice");
    public static final SecPackType payLiveRoomNotice = new SecPackType(476,1033001, "kSecPackPayLiveRoomNotice");
    public static final SecPackType yanZhiHourRankNotice = new SecPackType(477,1033201, "kSecPackYanZhiHourRankNotice");
    public static final SecPackType yanZhiHourRankEffectNotice = new SecPackType(478,1033202, "kSecPackYanZhiHourRankEffectNotice");
    public static final SecPackType gestureDanceGameNotice = new SecPackType(479,1033702, "kSecPackGestureDanceGameNotice");
    public static final SecPackType matchEndNotice = new SecPackType(480,1034001, "kSecPackMatchEndNotice");
    public static final SecPackType battleChangeNotice = new SecPackType(481,1034002, "kSecPackBattleChangeNotice");
    public static final SecPackType watchTogetherVipRoomEventNotice = new SecPackType(482,1035001, "kSecPackWatchTogetherVipRoomEventNotice");
    public static final SecPackType watchTogetherVipRoomTimeEventNotice = new SecPackType(483,1035002, "kSecPackWatchTogetherVipRoomTimeEventNotice");
    public static final SecPackType liveViewLimitChangeNotice = new SecPackType(484,1035100, "kSecPackLiveViewLimitChangeNotice");
    public static final SecPackType commChatRoomNotice = new SecPackType(485,1036000, "kSecPackCommChatRoomNotice");
    /**
     * Codes 1040000 to 1040003 at indexes 486 to 489 are followed by 1040100, then by 1050000 and
     * 1050001.
     */
    public static final SecPackType devExtMessagePush = new SecPackType(486,1040000, "kSecPackTypeDevExtMessagePush");
    public static final SecPackType devExtMessageProfile = new SecPackType(487,1040001, "kSecPackTypeDevExtMessageProfile");
    public static final SecPackType devExtMessageSystem = new SecPackType(488,1040002, "kSecPackTypeDevExtMessageSystem");
    public static final SecPackType devExtLiveEventMessage = new SecPackType(489,1040003, "kSecPackTypeDevExtLiveEventMessage");
    public static final SecPackType profileSystemMessage = new SecPackType(490,1040100, "kSecPackTypeProfileSystemMessage");
    public static final SecPackType wSPushProxyPopup = new SecPackType(491,1050000, "kSecPackWSPushProxyPopup");
    public static final SecPackType popUpWindowNotice = new SecPackType(492,1050001, "kSecPackPopupWindowNotice");
    /**
     * Codes 1060001 to 1060011 occupy indexes 493 to 503, eleven of each, in ascending order.
     */
    public static final SecPackType accompanyRoomDispatchOrderNotice = new SecPackType(493,1060001, "kSecPackAccompanyRoomDispatchOrderNotice");
    public static final SecPackType accompanyOrderInvitationNotice = new SecPackType(494,1060002, "kSecPackAccompanyOrderInvitationNotice");
    public static final SecPackType accompanyOrderStatusNotice = new SecPackType(495,1060003, "kSecPackAccompanyOrderStatusNotice");
    public static final SecPackType accompanyCustomerDispatchOrderNotice = new SecPackType(496,1060004, "kSecPackAccompanyCustomerDispatchOrderNotice");
    public static final SecPackType accompanyCustomerPurchaseInfoNotice = new SecPackType(497,1060005, "kSecPackAccompanyCustomerPurchaseInfoNotice");
    public static final SecPackType accompanyQuickOrderReactiveNotice = new SecPackType(498,1060006, "kSecPackAccompanyQuickOrderReactiveNotice");
    public static final SecPackType accompanyFindBossListNotice = new SecPackType(499,1060007, "kSecPackAccompanyFindBossListNotice");
    public static final SecPackType accompanyMyTabUpdateNotice = new SecPackType(500,1060008, "kSecPackAccompanyMyTabUpdateNotice");
    public static final SecPackType accompanyFansOrderQueueUpdateNotice = new SecPackType(501,1060009, "kSecPackAccompanyFansOrderQueueUpdateNotice");
    public static final SecPackType accompanyFansOrderSettingUpdateNotice = new SecPackType(502,1060010, "kSecPackAccompanyFansOrderSettingUpdateNotice");
    public static final SecPackType accompanyFindMasterListNotice = new SecPackType(503,1060011, "kSecPackAccompanyFindMasterListNotice");
    public static final SecPackType debugProxyLoginNotice = new SecPackType(504,1070001, "kSecPackTypeDebugProxyLoginNotice");
    public static final SecPackType webActMessagePush = new SecPackType(505,1080000, "kSecPackTypeWebActMessagePush");
    /**
     * Codes 1090000 to 1090014 cover indexes 506 to 520, fifteen consecutive codes on fifteen
     * indexes. The run is followed by 1093000 and 1095000.
     */
    public static final SecPackType multiPKPanelInfoNotice = new SecPackType(506,1090000, "kSecPackMultiPKPanelInfoNotice");
    public static final SecPackType multiPKStartInviteNotice = new SecPackType(507,1090001, "kSecPackMultiPKStartInviteNotice");
    public static final SecPackType multiPKCancelInviteNotice = new SecPackType(508,1090002, "kSecPackMultiPKCancelInviteNotice");
    public static final SecPackType multiPKResponseInviteNotice = new SecPackType(509,1090003, "kSecPackMultiPKResponseInviteNotice");
    public static final SecPackType multiPKKickMemberNotice = new SecPackType(510,1090004, "kSecPackMultiPKKickMemberNotice");
    public static final SecPackType multiPKStartPKRoundNotice = new SecPackType(511,1090005, "kSecPackMultiPKStartPKRoundNotice");
    public static final SecPackType multiPKEndPKRoundNotice = new SecPackType(512,1090006, "kSecPackMultiPKEndPKRoundNotice");
    public static final SecPackType multiPKEndPKNotice = new SecPackType(513,1090007, "kSecPackMultiPKEndPKNotice");
    public static final SecPackType multiPKMemberQuitNotice = new SecPackType(514,1090008, "kSecPackMultiPKMemberQuitNotice");
    public static final SecPackType multiPKMemberInfoNotice = new SecPackType(515,1090009, "kSecPackMultiPKMemberInfoNotice");
    public static final SecPackType multiPKNextRoundNotice = new SecPackType(516,1090010, "kSecPackMultiPKNextRoundNotice");
    public static final SecPackType multiPKUpdateContextNotice = new SecPackType(517,1090011, "kSecPackMultiPKUpdateContextNotice");
    public static final SecPackType multiPKMatchResultNotice = new SecPackType(518,1090012, "kSecPackMultiPKMatchResultNotice");
    public static final SecPackType multiPK3R2WGameNotice = new SecPackType(519,1090013, "kSecPackMultiPK3R2WGameNotice");
    public static final SecPackType multiPKChaosStartNotice = new SecPackType(520,1090014, "kSecPackMultiPKChaosStartNotice");
    public static final SecPackType matchInfoChangeNotice = new SecPackType(521,1093000, "kSecPackMatchInfoChangeNotice");
    public static final SecPackType renderResultNotice = new SecPackType(522,1095000, "kSecPackRenderResultNotice");
    /**
     * Codes 1100000 to 1100005 fill indexes 523 to 528. Then come single codes 1110000 and
     * 1120000.
     */
    public static final SecPackType aRDanceMsgNotice = new SecPackType(523,1100000, "kSecPackARDanceMsgNotice");
    public static final SecPackType aRFaceMsgNotice = new SecPackType(524,1100001, "kSecPackARFaceMsgNotice");
    public static final SecPackType videoBackgroundDetectNotice = new SecPackType(525,1100002, "kSecPackVideoBackgroundDetectNotice");
    public static final SecPackType videoAiBarrageNotice = new SecPackType(526,1100003, "kSecPackVideoAiBarrageNotice");
    public static final SecPackType videoAiHighlightsNotice = new SecPackType(527,1100004, "kSecPackVideoAiHighlightsNotice");
    public static final SecPackType videoAiHighlightsAnchorNotice = new SecPackType(528,1100005, "kSecPackVideoAiHighlightsAnchorNotice");
    public static final SecPackType aIRecogAppletMsgNotice = new SecPackType(529,1110000, "kSecPackAIRecogAppletMsgNotice");
    public static final SecPackType pullDynamicConfigNotice = new SecPackType(530,1120000, "kSecPackPullDynamicConfigNotice");
    /**
     * The five constants at indexes 531 to 535 have codes 1130000 to 1130004. The codes after them
     * in this range are irregular: 1130045, 1130050, 1130052, 1130055, 1130060, 1130070, 1130072,
     * 1130075 and 1130080.
     */
    public static final SecPackType honourOfKingsBaseData = new SecPackType(531,1130000, "kSecPackTypeHonourOfKingsBaseData");
    public static final SecPackType honourOfKingsKillAction = new SecPackType(532,1130001, "kSecPackTypeHonourOfKingsKillAction");
    public static final SecPackType honourOfKingsMapOtherData = new SecPackType(533,1130002, "kSecPackTypeHonourOfKingsMapOtherData");
    public static final SecPackType honourOfKingsStatusNotify = new SecPackType(534,1130003, "kSecPackTypeHonourOfKingsStatusNotify");
    public static final SecPackType honourOfKingsHeroPositionNotify = new SecPackType(535,1130004, "kSecPackTypeHonourOfKingsHeroPositionNotify");
    public static final SecPackType pushLinkMicMatchNotice = new SecPackType(536,1130045, "kSecPackTypePushLinkMicMatchNotice");
    public static final SecPackType floatMomentNotice = new SecPackType(537,1130050, "kSecPackTypeFloatMomentNotice");
    public static final SecPackType floatBallNotice = new SecPackType(538,1130052, "kSecPackTypeFloatBallNotice");
    public static final SecPackType pushUserLevelTaskCompleteNotice = new SecPackType(539,1130055, "kSecPackTypePushUserLevelTaskCompleteNotice");
    public static final SecPackType pushDirectorNotice = new SecPackType(540,1130060, "kSecPackTypePushDirectorNotice");
    public static final SecPackType pushFaceDirectorCurrentProgram = new SecPackType(541,1130070, "kSecPackTypePushFaceDirectorCurrentProgram");
    public static final SecPackType pushPresenterTaskNotice = new SecPackType(542,1130072, "kSecPackTypePushPresenterTaskNotice");
    public static final SecPackType pushMRVoteNotice = new SecPackType(543,1130075, "kSecPackTypePushMRVoteNotice");
    public static final SecPackType pushSessionInvitationNotice = new SecPackType(544,1130080, "kSecPackTypePushSessionInvitationNotice");
    public static final SecPackType huyaClientInteractiveMsg = new SecPackType(545,1130100, "kSecPackTypeHuyaClientInteractiveMsg");
    public static final SecPackType huyaClientP2PMsg = new SecPackType(546,1130101, "kSecPackTypeHuyaClientP2PMsg");
    public static final SecPackType voiceModelUpdateNotice = new SecPackType(547,1130102, "kSecPackTypeVoiceModelUpdateNotice");
    /**
     * From here the codes mostly advance in steps of 10000, such as 1140000, 1150000 and 1160000,
     * with a few short pairs or runs. They reach 1230000 at index 563 before jumping to 1300000.
     */
    public static final SecPackType appNobleResourceUpdateNotice = new SecPackType(548,1140000, "kSecPackTypeAppNobleResourceUpdateNotice");
    public static final SecPackType matchPlaybackPointUpdateNotice = new SecPackType(549,1150000, "kSecPackTypeMatchPlaybackPointUpdateNotice");
    public static final SecPackType matchPlaybackPointUpdateNotice2 = new SecPackType(550,1150001, "kSecPackTypeMatchPlaybackPointUpdateNotice2");
    public static final SecPackType cabinetUpdateNotice = new SecPackType(551,1160000, "kSecPackTypeCabinetUpdateNotice");
    public static final SecPackType cabinetDialogGoodsNotice = new SecPackType(552,1160001, "kSecPackTypeCabinetDialogGoodsNotice");
    public static final SecPackType eventFocusNotice = new SecPackType(553,1170000, "kSecPackTypeEventFocusNotice");
    public static final SecPackType matchRoomNotice = new SecPackType(554,1170001, "kSecPackTypeMatchRoomNotice");
    public static final SecPackType fGWelfareNotice = new SecPackType(555,1180000, "kSecPackTypeFGWelfareNotice");
    public static final SecPackType fGUserTaskProgressNotice = new SecPackType(556,1180001, "kSecPackTypeFGUserTaskProgressNotice");
    public static final SecPackType teamRechargeNotice = new SecPackType(557,1190000, "kSecPackTypeTeamRechargeNotice");
    public static final SecPackType teamRechargeTipsNotice = new SecPackType(558,1190001, "kSecPackTypeTeamRechargeTipsNotice");
    public static final SecPackType muteInfoNotice = new SecPackType(559,1200000, "kSecPackTypeMuteInfoNotice");
    public static final SecPackType pixelateInfoNotice = new SecPackType(560,1200001, "kSecPackTypePixelateInfoNotice");
    public static final SecPackType captionInfoNotice = new SecPackType(561,1210000, "kSecPackTypeCaptionInfoNotice");
    public static final SecPackType subtitlesInfoNotice = new SecPackType(562,1220000, "kSecPackTypeSubtitlesInfoNotice");
    public static final SecPackType bodyDriverInfoNotice = new SecPackType(563,1230000, "kSecPackTypeBodyDriverInfoNotice");
    public static final SecPackType tVStationProgramNotice = new SecPackType(564,1300000, "kSecPackTypeTVStationProgramNotice");
    /**
     * After 1300000 the codes jump to 1400100, 1410001 and then 1500001. The pattern of steps is
     * irregular.
     */
    public static final SecPackType mediaRecSysNotice = new SecPackType(565,1400100, "kSecPackTypeMediaRecSysNotice");
    public static final SecPackType popUpScoreExchangeNotice = new SecPackType(566,1410001, "kSecPackTypePopUpScoreExchangeNotice");
    /**
     * Codes 1500001 to 1500005 occupy indexes 567 to 571, followed by 1500100, 1600000 and
     * 1700000.
     */
    public static final SecPackType joinSplitScreenNotice = new SecPackType(567,1500001, "kSecPackTypeJoinSplitScreenNotice");
    public static final SecPackType leaveSplitScreenNotice = new SecPackType(568,1500002, "kSecPackTypeLeaveSplitScreenNotice");
    public static final SecPackType groupPlayEventNotice = new SecPackType(569,1500003, "kSecPackTypeGroupPlayEventNotice");
    public static final SecPackType bindAccountNotice = new SecPackType(570,1500004, "kSecPackTypeBindAccountNotice");
    public static final SecPackType presenterCrashNotice = new SecPackType(571,1500005, "kSecPackTypePresenterCrashNotice");
    public static final SecPackType aITrackNotice = new SecPackType(572,1500100, "kSecPackTypeAITrackNotice");
    public static final SecPackType smallGameNotice = new SecPackType(573,1600000, "kSecPackTypeSmallGameNotice");
    public static final SecPackType giftRelayNotice = new SecPackType(574,1700000, "kSecPackTypeGiftRelayNotice");
    /**
     * Codes 1800000 and 1800001 are followed by 1800004 to 1800008. No constant has 1800002 or
     * 1800003.
     */
    public static final SecPackType gameReleaseRPSingle = new SecPackType(575,1800000, "kSecPackTypeGameReleaseRPSingle");
    public static final SecPackType gameReleaseRPGroup = new SecPackType(576,1800001, "kSecPackTypeGameReleaseRPGroup");
    public static final SecPackType gameReleaseRPMultiSingle = new SecPackType(577,1800004, "kSecPackTypeGameReleaseRPMultiSingle");
    public static final SecPackType gameReleaseGLMAInfoPush = new SecPackType(578,1800005, "kSecPackTypeGameReleaseGLMAInfoPush");
    public static final SecPackType gameReleaseGLMAActPub = new SecPackType(579,1800006, "kSecPackTypeGameReleaseGLMAActPub");
    public static final SecPackType gameReleaseUserSysMsg = new SecPackType(580,1800007, "kSecPackTypeGameReleaseUserSysMsg");
    public static final SecPackType gameReleaseGLMACardNotice = new SecPackType(581,1800008, "kSecPackTypeGameReleaseGLMACardNotice");
    /**
     * The 24 constants at indexes 582 to 605 all carry codes starting with 1900. They ascend in
     * blocks: 1900001 to 1900009, then 1900021–22, 1900051–53, 1900101–105, 1900201–202 and
     * 1900251–253.
     */
    public static final SecPackType newRoomMessageNotice = new SecPackType(582,1900001, "kSecPackTypeNewRoomMessageNotice");
    public static final SecPackType channelUpdateNotice = new SecPackType(583,1900002, "kSecPackTypeChannelUpdateNotice");
    public static final SecPackType newChatMessageNotice = new SecPackType(584,1900003, "kSecPackTypeNewChatMessageNotice");
    public static final SecPackType newFriendRequestNotice = new SecPackType(585,1900004, "kSecPackTypeNewFriendRequestNotice");
    public static final SecPackType temporaryMessageNotice = new SecPackType(586,1900005, "kSecPackTypeTemporaryMessageNotice");
    public static final SecPackType roomMessageWithdrawNotice = new SecPackType(587,1900006, "kSecPackTypeRoomMessageWithdrawNotice");
    public static final SecPackType deletePostNotice = new SecPackType(588,1900007, "kSecPackTypeDeletePostNotice");
    public static final SecPackType deleteCommentNotice = new SecPackType(589,1900008, "kSecPackTypeDeleteCommentNotice");
    public static final SecPackType messageWithdrawNotice = new SecPackType(590,1900009, "kSecPackTypeMessageWithdrawNotice");
    public static final SecPackType friendRequestChangeNotice = new SecPackType(591,1900021, "kSecPackTypeFriendRequestChangeNotice");
    public static final SecPackType friendChangeNotice = new SecPackType(592,1900022, "kSecPackTypeFriendChangeNotice");
    public static final SecPackType newPostNotice = new SecPackType(593,1900051, "kSecPackTypeNewPostNotice");
    public static final SecPackType newCommentNotice = new SecPackType(594,1900052, "kSecPackTypeNewCommentNotice");
    public static final SecPackType communityLikeNotice = new SecPackType(595,1900053, "kSecPackTypeCommunityLikeNotice");
    public static final SecPackType createChannelNotice = new SecPackType(596,1900101, "kSecPackTypeCreateChannelNotice");
    public static final SecPackType updateChannelNotice = new SecPackType(597,1900102, "kSecPackTypeUpdateChannelNotice");
    public static final SecPackType deleteChannelNotice = new SecPackType(598,1900103, "kSecPackTypeDeleteChannelNotice");
    public static final SecPackType dismissRoomNotice = new SecPackType(599,1900104, "kSecPackTypeDismissRoomNotice");
    public static final SecPackType updateRoomNotice = new SecPackType(600,1900105, "kSecPackTypeUpdateRoomNotice");
    public static final SecPackType joinMediaChannelNotice = new SecPackType(601,1900201, "kSecPackTypeJoinMediaChannelNotice");
    public static final SecPackType exitMediaChannelNotice = new SecPackType(602,1900202, "kSecPackTypeExitMediaChannelNotice");
    public static final SecPackType joinRoomNotice = new SecPackType(603,1900251, "kSecPackTypeJoinRoomNotice");
    public static final SecPackType exitRoomNotice = new SecPackType(604,1900252, "kSecPackTypeExitRoomNotice");
    public static final SecPackType roomMemberRoleChangeNotice = new SecPackType(605,1900253, "kSecPackTypeRoomMemberRoleChangeNotice");
    /**
     * The codes from here to index 615 begin at 2000001 and ascend: 2000001 to 2000004, then
     * 2000011, 2000021 to 2000023, 2000031 and 2000041.
     */
    public static final SecPackType motorcadeGatherBeginNotice = new SecPackType(606,2000001, "kSecPackTypeMotorcadeGatherBeginNotice");
    public static final SecPackType motorcadeGatherEndNotice = new SecPackType(607,2000002, "kSecPackTypeMotorcadeGatherEndNotice");
    public static final SecPackType motorcadeGatherResponseNotice = new SecPackType(608,2000003, "kSecPackTypeMotorcadeGatherResponseNotice");
    public static final SecPackType motorcadeGatherBeginMemberNotice = new SecPackType(609,2000004, "kSecPackTypeMotorcadeGatherBeginMemberNotice");
    public static final SecPackType motorcadeRechargeFinishNotice = new SecPackType(610,2000011, "kSecPackTypeMotorcadeRechargeFinishNotice");
    public static final SecPackType motorcadeRaiseFlagNotice = new SecPackType(611,2000021, "kSecPackTypeMotorcadeRaiseFlagNotice");
    public static final SecPackType motorcadePKInviteNotice = new SecPackType(612,2000022, "kSecPackTypeMotorcadePKInviteNotice");
    public static final SecPackType motorcadePKNotice = new SecPackType(613,2000023, "kSecPackTypeMotorcadePKNotice");
    public static final SecPackType motorcadeItemSendNotice = new SecPackType(614,2000031, "kSecPackTypeMotorcadeItemSendNotice");
    public static final SecPackType motorcadeActivityNotice = new SecPackType(615,2000041, "kSecPackTypeMotorcadeActivityNotice");
    /**
     * Code 2000032 at index 616 follows 2000041 at index 615. Numerically it belongs between
     * 2000031 and 2000041, so this is another point where declaration order falls back in code.
     */
    public static final SecPackType shennongLagSolvedNotice = new SecPackType(616,2000032, "kSecPackTypeShennongLagSolvedNotice");
    public static final SecPackType playVoiceInteract = new SecPackType(617,2001001, "kSecPackTypePlayVoiceInteract");
    /**
     * Index 618 is the last slot, registry.length minus one. A new constant would need index 619
     * and a larger array.
     */
    public static final SecPackType highlightMarkUpdateNotice = new SecPackType(618,2100000, "kSecPackTypeHighlightMarkUpdateNotice");

    /**
     * Field initializers run before the constructor body, so this initial value is always replaced
     * by the constructor's assignment. After that, every constant holds its third constructor
     * argument.
     */
    private String name = new String();
    /**
     * Only the constructor assigns this field. After class initialization it holds the second
     * constructor argument, and value() returns it.
     */
    private int value;

    /**
     * The constructor is private, so only the static field initializers above call it, once per
     * constant, in source order. The parameter order (index, code, text) differs from the field
     * order (name, value). Swapping the two int arguments in a new declaration would still
     * compile, but it would store the slot as the code.
     */
    private SecPackType( int index, int value,String name)
    {
        // The literal from the declaration is stored as is, so the text toString() returns is
        // exactly what the constant's declaration spells out, including its prefix and case.
        this.name =  name;
        this.value = value;
        // This runs last, after both fields are set, so the instance placed in the slot is already
        // complete. All construction happens inside class initialization, which the JVM performs
        // once under its initialization lock, so the array is fully filled before any other thread
        // can see a constant.
        registry[index] = this;
    }

    /** The numeric code, the uri a push of this type carries. */
    public int value()
    {
        // Returns the second constructor argument unchanged. For example, pKStartNotice.value() is
        // 6302, while its registry slot is 110.
        return value;
    }

    /**
     * Overriding Object.toString means that string concatenation, String.valueOf and logging of a
     * constant all produce the stored literal, not the default class-name-and-hash form.
     */
    @Override
    public String toString()
    {
        // Returns the third constructor argument. For example, pKStartNotice yields
        // "kSecPackPKStartNotice", which differs from the field name, so printed output shows the
        // stored literal.
        return name;
    }
}
