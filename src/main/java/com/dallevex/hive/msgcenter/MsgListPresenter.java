package com.dallevex.hive.msgcenter;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.GetTrendInfoRsp;
import com.duowan.huyahive.UserMsgInfo;
import com.duowan.huyahive.UserMsgListRsp;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.video.VideoListActivity;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MsgListPresenter extends OXPresent<FragmentMsgList> implements IDataLoader<UserMsgInfo> {


    private int listType;

    private long nextCursor;

    private long lastReadTime;

    public MsgListPresenter(int listType) {
        this.listType = listType;
    }

    /**
     * 根据消息类型发送对应的接口请求
     * @param page      第几页
     * @param listener  监听器
     */
    @Override
    public void load(int page, RecyclerViewHelper.IDataLoadedListener<UserMsgInfo> listener) {

        if (page == 1) {
            nextCursor = 0;
        }

        requestMsgList()
                .subscribe(new ArkObserver<UserMsgListRsp>(this) {
                    @Override
                    public void onResult(@NonNull UserMsgListRsp rsp) {

                        //最后一条已读消息的时间
                        if (page == 1) {
                            lastReadTime = rsp.getLastReadTime();
                        }
                        nextCursor = rsp.getNextCursor();
                        //加载数据
                        listener.onDataRefreshed(page, rsp.getMsgList());
                    }

                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);

                        listener.onDataRefreshed(page,null);
                    }
                });
    }

    /**
     * 最后一条已读消息的时间
     */
    public long getLastReadTime() {
        return lastReadTime;
    }

    /**
     * 发送消息列表请求
     */
    public Observable<UserMsgListRsp> requestMsgList() {

        switch (listType) {
            case 2: //点赞
                return HiveApi.getUserLikeMsgList(nextCursor);
            case 4: //@我
                return HiveApi.getUserReplyMsgList(nextCursor);
            default: //评论
                return HiveApi.getUserCommentMsgList(nextCursor);
        }
    }

    /**
     * 根据消息对象获取视频详情
     * @param msgInfo       消息对象
     * @param videoSource   视频标识
     */
    public void playMsgVideo(UserMsgInfo msgInfo, Constant.VideoSource videoSource) {

        HiveApi.getTrendInfo(msgInfo.getMsg().getContextObjectId())
                .subscribe(new ArkObserver<GetTrendInfoRsp>(this) {
                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        Kits.ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onResult(@NonNull GetTrendInfoRsp rsp) {

                        ArrayList<FeedInfo> list = new ArrayList<>();
                        list.add(rsp.getInfo());

                        VideoListActivity.startWithFeedList(getView().getContext(), list, 0, videoSource);
                    }
                });

    }
}
