/*
 * Supplies pages of live rooms to a recycler list for FragmentLivinginfoList. Page 1 comes from
 * the params: the room list handed in, the single current room, or the current user's live room
 * fetched through HiveApi. Later pages go to one of FragmentLiveListPresenter's static loaders,
 * chosen by the params' live source. Each branch here either hands the listener a result directly
 * or passes it to a call that is given the listener.
 */
package com.dallevex.hive.live;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetLivingInfoRspV2;
import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播视频列表presenter
 *
 */
public class LiveListPresenter extends OXPresent<FragmentLivinginfoList> implements IDataLoader<LivingInfo> {

    private FragmentLiveListParams params;

    public LiveListPresenter(FragmentLiveListParams params) {
        this.params = params;
    }

    @Override
    public void load(final int page, final RecyclerViewHelper.IDataLoadedListener<LivingInfo> listener) {
        // Any page other than 1, including 0, takes the paging branch below.
        if (page == 1) {
            if (params.isLivingInfoData()) {
                List<LivingInfo> livingInfos = new ArrayList<>();
                // A non-empty list wins. Otherwise the single current room is sent as a
                // one-element list, even when that room is null.
                if (Kits.NonEmpty.check(params.getLivingInfoList())) {
                    livingInfos.addAll(params.getLivingInfoList());
                } else {
                    livingInfos.add(params.getCurLivingInfo());
                }
                listener.onDataRefreshed(page, livingInfos);
            } else {
                if (params.getCurUser() != null) {
                    // A failed request, or a response without a room, reports null instead of an
                    // empty list.
                    HiveApi.getLivingInfo(params.getCurUser().getUserId()).subscribe(new ArkObserver<GetLivingInfoRspV2>(this) {
                        @Override
                        public void onResultError(int errorCode, String errorMsg) {
                            super.onResultError(errorCode, errorMsg);
                            listener.onDataRefreshed(page, null);
                        }

                        @Override
                        public void onResult(GetLivingInfoRspV2 response) {
                            if (response.getLivingInfo() != null) {
                                List<LivingInfo> livingInfos = new ArrayList<>();
                                livingInfos.add(response.livingInfo);
                                listener.onDataRefreshed(page, livingInfos);
                            } else {
                                listener.onDataRefreshed(page, null);
                            }
                        }
                    });
                } else {
                    // Without a current user, no request is made and an empty list is reported.
                    listener.onDataRefreshed(page, new ArrayList<>());
                }
            }
        } else {
            // HOME_LIVE, then RECOMMEND or SUBSCRIBE, then MORE_MOVIE or SEARCH_LIVE, and finally
            // SEARCH_LIVE_MAIN each go to their own loader. The first two loaders are passed true,
            // and the hot-rank loader also receives the source and params. Any other source ends
            // paging with an empty list.
            if (params.getLiveSource() == Constant.LiveSource.HOME_LIVE) {// --home页面的推荐直播
                FragmentLiveListPresenter.loadRecomLives(true, page, listener, this);
            } else if (params.getLiveSource() == Constant.LiveSource.RECOMMEND
                    || params.getLiveSource() == Constant.LiveSource.SUBSCRIBE) {
                FragmentLiveListPresenter.loadStreamRecomLives(true, page, listener, this);
            } else if (params.getLiveSource() == Constant.LiveSource.MORE_MOVIE
                    || params.getLiveSource() == Constant.LiveSource.SEARCH_LIVE) {
                FragmentLiveListPresenter.loadHotRankLives(params.getLiveSource(), params, page, listener, this);
            } else if (params.getLiveSource() == Constant.LiveSource.SEARCH_LIVE_MAIN) {
                FragmentLiveListPresenter.loadSearchLives(params, page, listener, this);
            } else {
                listener.onDataRefreshed(page, new ArrayList<>());
            }
        }
    }
}
