/*
 * Loads pages of LivingInfo from HiveApi for the list screens and hands them to a
 * RecyclerViewHelper listener. The loaders are static and keep their state in static fields that
 * every presenter instance shares: the paging context, the ids from the last page, a queue of
 * recently shown ids and a buffer of entries fetched ahead. The recommendation loaders drop
 * anchors that were shown recently. They report a failed page when a non-empty response holds only
 * recent anchors. Every error path reports a null list through onDataRefreshed. load() is the
 * IDataLoader entry point, and it serves buffered entries before it asks the server.
 */
package com.dallevex.hive.live;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetHotLiveRankRsp;
import com.duowan.huyahive.GetLivesByRecomRsp;
import com.duowan.huyahive.HomePageExpose;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.SearchRsp;
import com.synolix.ox.ui.ICompositeDisposable;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.huawei.hms.framework.common.LimitQueue;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.search.SearchActivity;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.live.StreamUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentLiveListPresenter extends OXPresent<FragmentPreviewLiveList> implements IDataLoader<LivingInfo> {

    /**
     * User ids from the last recommendation page, sent back as the expose like-list on the next
     * request; each response clears and refills it, recent anchors included.
     */
    private static ArrayList<Long> recomUserIds = new ArrayList<>();

    /**
     * Entries fetched ahead by loadRecomLives when addFromEnd is true; load() hands them out as
     * the next page instead of calling the server.
     */
    private static ArrayList<LivingInfo> pendingLivingInfos = new ArrayList<>();

    /**
     * Opaque paging context from the last recommendation response; it is sent on every page except
     * the first, which sends null.
     */
    private static byte[] pageContext;

    /**
     * Ids of recently shown anchors, created with a limit of 20; it is reset on page 1 so that a
     * fresh feed can show any anchor again.
     */
    private static LimitQueue<Long> recentUserIds = new LimitQueue<>(20);

    /**
     * Fetches one recommendation page of type 0, removes anchors already in recentUserIds, and
     * passes the rest to the listener.
     */
    public static void loadRecomLives(final boolean addFromEnd,
                                      final int page,
                                      final RecyclerViewHelper.IDataLoadedListener<LivingInfo> listener,
                                      ICompositeDisposable disposable) {

        boolean firstPage = page == 1;
        HomePageExpose pageExpose = new HomePageExpose();
        pageExpose.setLike(recomUserIds);
        byte[] data = firstPage ? null : pageContext;
        // The third argument is 1 only on the first page, and the first page also sends no
        // context, so requesting page 1 restarts the feed.
        HiveApi.getLivesByRecom(0, data, firstPage ? 1 : 0, pageExpose).subscribe(new ArkObserver<GetLivesByRecomRsp>(disposable) {
            @Override
            public void onResult(@NonNull GetLivesByRecomRsp res) {
                // The context is saved before any filtering, so the next page continues past this
                // response even when this page is reported as failed.
                pageContext = res.getContext();

                recomUserIds.clear();
                if (firstPage) {
                    recentUserIds.clear();
                }

                // The flag starts true only for a non-empty list, and any unseen anchor clears it.
                // Three entries that are all recent leave it true. An empty list leaves it false
                // and goes on as an empty page.
                boolean onlyRecent = res.getLivingInfoList().size() > 0;
                List<LivingInfo> recentList = new ArrayList<>();
                for (LivingInfo livingInfo: res.getLivingInfoList()) {
                    recomUserIds.add(livingInfo.getSimpleUser().getUserId());
                    // An id seen before marks the entry for removal. A new id is recorded, so a
                    // later page will drop that anchor.
                    if (recentUserIds.contains(livingInfo.getSimpleUser().getUserId())) {
                        recentList.add(livingInfo);
                    } else {
                        recentUserIds.add(livingInfo.getSimpleUser().getUserId());
                        onlyRecent = false;
                    }
                }
                // Every returned anchor was recent, so the page is reported as failed instead of
                // being shown empty.
                if (onlyRecent) {
                    // 全是最近播放的主播
                    listener.onLoadFailed(page);
                } else {
                    // With addFromEnd, the filtered entries are also copied into
                    // pendingLivingInfos, where the next load() for a page other than 1 takes
                    // them.
                    if (addFromEnd) {
                        // removeAll matches the entries collected above by LivingInfo equality.
                        res.getLivingInfoList().removeAll(recentList);
                        pendingLivingInfos.addAll(res.getLivingInfoList());
                    } else {
                        res.getLivingInfoList().removeAll(recentList);
                    }
                    listener.onDataRefreshed(page, res.getLivingInfoList());
                }
            }

            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                // On error the page is reported as a null list.
                listener.onDataRefreshed(page, null);
            }
        });
    }

    /**
     * Fetches search results for SearchActivity.lastQuery, sending the cursor from params as a
     * decimal string, and stores the returned next cursor back into params for the following page.
     */
    public static void loadSearchLives(final FragmentLiveListParams params,
                                       final int page,
                                       final RecyclerViewHelper.IDataLoadedListener<LivingInfo> listener,
                                       ICompositeDisposable disposable) {
        // Without params there is no cursor to send, so the page is reported as a null list at
        // once.
        if (params == null) {
            listener.onDataRefreshed(page, null);
            return;
        }
        HiveApi.search(5, SearchActivity.lastQuery,
                "" + params.getCursor()).subscribe(new ArkObserver<SearchRsp>(disposable) {
            @Override
            public void onResult(@NonNull SearchRsp searchRsp) {
                // parseLong throws NumberFormatException when nextCursor is null or not a decimal
                // number.
                params.setCursor(Long.parseLong(searchRsp.ret.nextCursor));
                listener.onDataRefreshed(page, searchRsp.ret.liveList);
            }

            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                listener.onDataRefreshed(page, null);
            }
        });
    }

    /**
     * Fetches one hot-rank page starting at the cursor in params and saves the returned cursor
     * into params.
     */
    public static void loadHotRankLives(final Constant.LiveSource liveSource,
                                        final FragmentLiveListParams params,
                                        final int page,
                                        final RecyclerViewHelper.IDataLoadedListener<LivingInfo> listener,
                                        ICompositeDisposable disposable) {
        if (params == null) {
            listener.onDataRefreshed(page, null);
            return;
        }

        // The flag is 1 only for the SEARCH_LIVE source and 0 for every other source.
        int flag = 0;
        if (liveSource == Constant.LiveSource.SEARCH_LIVE) {
            flag = 1;
        }
        HiveApi.getHotLiveRank(params.getCursor(), flag).subscribe(new ArkObserver<GetHotLiveRankRsp>(disposable) {
            @Override
            public void onResult(@NonNull GetHotLiveRankRsp res) {
                params.setCursor(res.nextCursor);
                listener.onDataRefreshed(page, res.livingList);
            }

            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                listener.onDataRefreshed(page, null);
            }
        });
    }

    /**
     * Ids from the last page of the stream feed, kept apart from recomUserIds so the two feeds
     * send separate expose lists.
     */
    private static ArrayList<Long> streamUserIds = new ArrayList<>();
    /**
     * Recommendation feed of type 1 that keeps its paging context in StreamUtil.sharedBuffer and
     * its recent-anchor check in StreamUtil, so it does not use this class's context or queue.
     */
    public static void loadStreamRecomLives(final boolean addFromEnd,
                                      final int page,
                                      final RecyclerViewHelper.IDataLoadedListener<LivingInfo> listener,
                                      ICompositeDisposable disposable) {
        HomePageExpose pageExpose = new HomePageExpose();
        pageExpose.setLike(streamUserIds);
        // The shared buffer is sent on every page, and the third argument is 1 only for page 2:
        // page 2 sends 1, while pages 1 and 3 send 0.
        HiveApi.getLivesByRecom(1, StreamUtil.sharedBuffer,
                (page == 2) ? 1 : 0, pageExpose).subscribe(new ArkObserver<GetLivesByRecomRsp>(disposable) {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                listener.onDataRefreshed(page, null);
            }

            @Override
            public void onResult(@NonNull GetLivesByRecomRsp res) {
                // Overwrites the shared buffer so that the next stream request continues from this
                // response.
                StreamUtil.sharedBuffer = res.getContext();

                streamUserIds.clear();
                boolean onlyRecent = res.getLivingInfoList().size() > 0;
                List<LivingInfo> recentList = new ArrayList<>();
                for (LivingInfo livingInfo: res.getLivingInfoList()) {
                    streamUserIds.add(livingInfo.getSimpleUser().getUserId());
                    if (StreamUtil.isRecent(livingInfo.getSimpleUser().getUserId())) {
                        recentList.add(livingInfo);
                    } else {
                        StreamUtil.markRecent(livingInfo.getSimpleUser().getUserId());
                        onlyRecent = false;
                    }
                }
                // Same rule as the home feed: a non-empty page made up only of recent anchors is
                // reported as failed.
                if (onlyRecent) {
                    // 全是最近播放的主播
                    listener.onLoadFailed(page);
                } else {
                    res.getLivingInfoList().removeAll(recentList);
                    listener.onDataRefreshed(page, res.getLivingInfoList());
                }
            }
        });
    }

    /**
     * Page 1 empties the buffer and asks the server. A later page is served from the buffer when
     * it holds entries; the buffer is emptied before the listener runs, and the server is called
     * only when the buffer is empty.
     */
    @Override
    public void load(int page, RecyclerViewHelper.IDataLoadedListener<LivingInfo> listener) {
        if (page != 1 && pendingLivingInfos.size() > 0) {
            // The copy is taken before clear(), so the list handed to the listener keeps its
            // entries.
            ArrayList<LivingInfo> oldLivingInfos = new ArrayList<>(pendingLivingInfos);
            pendingLivingInfos.clear();
            listener.onDataRefreshed(page, oldLivingInfos);
        } else {
            if (page == 1) {
                pendingLivingInfos.clear();
            }
            // addFromEnd is false here, so this path never adds entries to pendingLivingInfos.
            loadRecomLives(false, page, listener, this);
        }
    }

}
