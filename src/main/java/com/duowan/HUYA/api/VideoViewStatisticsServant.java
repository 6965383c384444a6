/*
 * Declares a remote service interface whose methods each return an NSCall for one video statistics
 * request: batch view counts, subscription counts, user behaviour reports, and the click,
 * real-play, view, heartbeat and view-end events of playback. The class annotations bind the
 * interface to the WUP protocol and the servant name "wupui", the same servant WupUI uses. Each
 * annotated method sends its argument under the key "tReq" and names "tRsp" with a concrete class
 * for decoding the reply. Changing a response type therefore means changing both the generic
 * return type and the classes value together.
 */
package com.duowan.HUYA.api;

import com.duowan.HUYA.GetVideoStatBatchReq;
import com.duowan.HUYA.GetVideoStatBatchRsp;
import com.duowan.HUYA.SubItemReq;
import com.duowan.HUYA.UserBehaviorReq;
import com.duowan.HUYA.UserBehaviorRsp;
import com.duowan.HUYA.UserClickVideoReq;
import com.duowan.HUYA.UserClickVideoRsp;
import com.duowan.HUYA.UserRealPlayVideoReq;
import com.duowan.HUYA.UserRealPlayVideoRsp;
import com.duowan.HUYA.UserViewVideoEndReq;
import com.duowan.HUYA.UserViewVideoEndRsp;
import com.duowan.HUYA.UserViewVideoHeartBeatReq;
import com.duowan.HUYA.UserViewVideoHeartBeatRsp;
import com.duowan.HUYA.UserViewVideoReq;
import com.duowan.HUYA.UserViewVideoRsp;
import com.duowan.HUYA.VDCommRsp;
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

@NSApi(WupProtocol.class)
@WupServant("wupui")
public interface VideoViewStatisticsServant {

    /**
     * 批量获取视频数
     */
    @WupRsp(keys = "tRsp", classes = GetVideoStatBatchRsp.class)
    NSCall<GetVideoStatBatchRsp> getVideoStatBatch(@WupReq("tReq") GetVideoStatBatchReq req);

    /**
     * 关注视频数
     */
    @WupRsp(keys = "tRsp", classes = VDCommRsp.class)
    NSCall<VDCommRsp> subVideoNum(@WupReq("tReq") SubItemReq req);


    /**
     * 用户行为上报
     */
    @WupRsp(keys = "tRsp", classes = UserBehaviorRsp.class)
    NSCall<UserBehaviorRsp> userBehavior(@WupReq("tReq") UserBehaviorReq req);

    /**
     * 用户点击视频
     */
    @WupRsp(keys = "tRsp", classes = UserClickVideoRsp.class)
    NSCall<UserClickVideoRsp> userClickVideo(@WupReq("tReq") UserClickVideoReq req);

    /**
     * 用户真实播放视频
     */
    @WupRsp(keys = "tRsp", classes = UserRealPlayVideoRsp.class)
    NSCall<UserRealPlayVideoRsp> userRealPlayVideo(@WupReq("tReq") UserRealPlayVideoReq req);

    /**
     * 用户播放视频
     */
    @WupRsp(keys = "tRsp", classes = UserViewVideoRsp.class)
    NSCall<UserViewVideoRsp> userViewVideo(@WupReq("tReq") UserViewVideoReq req);

    /**
     * 用户播放视频结束
     */
    @WupRsp(keys = "tRsp", classes = UserViewVideoEndRsp.class)
    NSCall<UserViewVideoEndRsp> userViewVideoEnd(@WupReq("tReq") UserViewVideoEndReq req);

    /**
     * 用户播放视频向服务器发包
     */
    @WupRsp(keys = "tRsp", classes = UserViewVideoHeartBeatRsp.class)
    NSCall<UserViewVideoHeartBeatRsp> userViewVideoHeartBeat(@WupReq("tReq") UserViewVideoHeartBeatReq req);



    NSCall<Void> test();
}
