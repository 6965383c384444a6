/*
 * Supplies pages of FeedInfo items to a RecyclerViewHelper list, picking the data source from the
 * VideoSource given at construction. readArguments pulls the starting cursor, user id, category,
 * search key and a preloaded feed list from the Bundle. load then either returns that preloaded
 * list for page 1 or fetches the next page through HiveApi, and reports the result through the
 * listener. The cursor, pageContext and followCount fields carry paging state from one load call
 * to the next, so pages are expected to be requested in order, starting from 1. For the
 * recommendation feed, a rolling record of the last 200 delivered video ids filters out repeats.
 */
package com.dallevex.hive.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.GetTrendsByFollowRsp;
import com.duowan.huyahive.GetTrendsByLikeRsp;
import com.duowan.huyahive.GetTrendsByUserRsp;
import com.duowan.huyahive.GetVideosByCategoryRsp;
import com.duowan.huyahive.GetVideosByRecomRsp;
import com.duowan.huyahive.SearchRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.util.Constant;
import com.dallevex.mtp.deviceid.HuyaDidSdk;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.statistics.util.Util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoListPresenter extends OXPresent<FragmentVideoList> implements IDataLoader<FeedInfo> {

    /**
     * Opaque paging token from the last recommendation response, sent back unchanged with the next
     * recommendation request.
     */
    private byte[] pageContext;
    /**
     * Position of the next non-recommendation page. Each response replaces it with its next
     * cursor, and page 1 resets it (to 0 for followed trends, to initialCursor for the preloaded
     * sources).
     */
    private long cursor;
    /**
     * Cursor read from the Bundle, kept so that a page-1 reload restarts paging from the value the
     * caller passed.
     */
    private long initialCursor;
    private long userId;
    /**
     * List handed over by the caller and returned as page 1 for the preloaded sources; it stays
     * null when the Bundle was null.
     */
    private ArrayList<FeedInfo> feedInfos;
    private Constant.VideoSource videoSource;
    private long categoryId;
    private String categoryStrId;
    private String searchKey;
    /**
     * Follow count reported with the first page of followed trends and exposed through
     * getFollowCount.
     */
    private long followCount;
    private String traceId;
    /**
     * Ids of recently delivered recommended videos, oldest first. load caps it at 200 entries by
     * dropping the head before each add once it is full; the constructor argument only sets the
     * initial capacity.
     */
    private final ArrayDeque<Long> recentVideoIds = new ArrayDeque<>(200);

    public VideoListPresenter(Constant.VideoSource videoSource, Bundle bundle) {
        this.videoSource = videoSource;
        readArguments(bundle);
    }

    /**
     * A null Bundle leaves every field at its default (cursor 0, feedInfos null). The feed list is
     * looked up in VideoListActivity.pendingFeedLists by the id in PARAM_FEED_LIST, and that slot
     * is then set to null, so the list is taken only once.
     */
    private void readArguments(Bundle arg) {
        if (arg == null) {
            return;
        }
        cursor = arg.getLong("PARAM_CURSOR");
        initialCursor = cursor;
        userId = arg.getLong("PARAM_USER_ID");
        long feedListId = arg.getLong("PARAM_FEED_LIST");
        feedInfos = VideoListActivity.pendingFeedLists.get(feedListId);
        VideoListActivity.pendingFeedLists.put(feedListId, null);
        categoryId = arg.getLong("PARAM_CATEGORY_ID");
        categoryStrId = arg.getString("PARAM_CATEGORY_STR_ID");
        searchKey = arg.getString("PARAM_SEARCH_KEY");
    }

    /**
     * Dispatches on videoSource. In every network branch an error reports the page with a null
     * list after the observer's default error handling. A source matching no branch never calls
     * the listener.
     */
    @Override
    public void load(final int page, final RecyclerViewHelper.IDataLoadedListener<FeedInfo> listener) {
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            // Recommendation request: builds an ext map of device and install details and, only
            // while firstTime is set, the interest class ids the user picked.
            long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();

            Map<String, String> ext = new HashMap<>();
            StringBuilder likeClassIds = new StringBuilder();
            ext.put("product", "adr_huyahive");
            String oaid = HuyaDidSdk.getInstance().getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                ext.put("oaid", oaid);
            }
            String imei = DeviceUtils.getImei(OXBaseApplication.getInstance());
            if (!TextUtils.isEmpty(imei)) {
                ext.put("imei", imei);
            }
            ext.put("source", "tuijian");
            ext.put("os", Util.getOsVersion());
            ext.put("machine", Util.getModel());
            ext.put("ip", Kits.Ip.getIp(OXBaseApplication.getInstance()));
            ext.put("mid", Util.getAndroidId(OXBaseApplication.getInstance()));
            ext.put("install_channel", OXBaseApplication.getInstance().getChannel());
            // firstTime stays true until a recommendation response succeeds. While it is true,
            // each interestInfos entry is split on commas and its second field parsed as an int.
            // For example, entries "x,3" and "y,7" give "3,7", in the set's iteration order.
            if (Kits.SP.getBoolean("firstTime", true)) {
                ext.put("firsttime", "1");
                Set<String> like = Kits.SP.getStringSet("interestInfos", null);
                if (like != null && !like.isEmpty()) {
                    List<String> list = new ArrayList<>(like);
                    for (int i = 0; i < list.size(); i++) {
                        likeClassIds.append(Integer.parseInt(list.get(i).split(",")[1]));
                        if (i != list.size() - 1) {
                            likeClassIds.append(",");
                        }
                    }
                }
            } else {
                ext.put("firsttime", "0");
            }
            // The page-1 flag marks a fresh fetch. pageContext still carries whatever token the
            // previous response returned, including on page 1.
            HiveApi.getVideosByRecom(uid, TeenageModeMgr.getInstance().isTeenageMode(),
                    (page == 1 ? true : false), pageContext, likeClassIds.toString(), ext)
                    .subscribe(new ArkObserver<GetVideosByRecomRsp>(this) {
                @Override
                public void onResultError(int code, String message) {
                    super.onResultError(code, message);
                    listener.onDataRefreshed(page, null);
                }

                @Override
                public void onResult(@NonNull GetVideosByRecomRsp resp) {
                    Kits.SP.putBoolean("firstTime", Boolean.FALSE);
                    pageContext = resp.pageContext;
                    traceId = resp.getTraceId();

                    // This starts true only for a non-empty response, so an empty list is
                    // delivered as an empty page rather than treated as all repeats; any id not
                    // yet recorded flips it to false. For example, with 10 videos of which 3 were
                    // seen before, the 7 new ids are recorded and the 3 repeats are removed before
                    // delivery. If all 10 were seen, the page is reported as failed instead.
                    boolean videoAllRepeat = resp.getInfos().size() > 0 ? true : false;
                    List<FeedInfo> repeatFeedInfos = new ArrayList<>();
                    for (FeedInfo feedInfo : resp.getInfos()) {
                        if (recentVideoIds.contains(feedInfo.getVideo().getVid())) {
                            repeatFeedInfos.add(feedInfo);
                        } else {
                            if (recentVideoIds.size() >= 200) {
                                recentVideoIds.removeFirst();
                            }
                            recentVideoIds.addLast(feedInfo.getVideo().vid);
                            videoAllRepeat = false;
                        }
                    }
                    // In teenage mode the full response is delivered, repeats included, although
                    // the new ids were still recorded above.
                    if (TeenageModeMgr.getInstance().isTeenageMode()) {
                        listener.onDataRefreshed(page, resp.getInfos());
                    } else if (videoAllRepeat) {
                        Log.w("VideoListPresenter", "video is all repeat");
                        listener.onLoadFailed(page);
                    } else {
                        if (repeatFeedInfos.size() > 0) {
                            resp.getInfos().removeAll(repeatFeedInfos);
                        }
                        listener.onDataRefreshed(page, resp.getInfos());
                    }
                }
            });
        } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
            // Followed trends restart from cursor 0 on page 1, and followCount is refreshed only
            // from that first page.
            if (page == 1) {
                cursor = 0;
            }
            HiveApi.getTrendsByFollow(cursor)
                    .subscribe(new ArkObserver<GetTrendsByFollowRsp>(this) {
                        @Override
                        public void onResult(@NonNull GetTrendsByFollowRsp resp) {
                            if (page == 1) {
                                followCount = resp.getFollowCount();
                            }
                            cursor = resp.getNextCursor();
                            listener.onDataRefreshed(page, resp.getInfos());
                        }

                        @Override
                        public void onResultError(int code, String message) {
                            super.onResultError(code, message);
                            listener.onDataRefreshed(page, null);
                        }
                    });
        } else if (videoSource == Constant.VideoSource.MINE_VIDEO) {
            // Page 1 returns the caller's preloaded list without a request and rewinds the cursor,
            // so page 2 continues from the passed-in position. Later pages fetch 20 items starting
            // at cursor.
            if (page == 1) {
                cursor = initialCursor;
                listener.onDataRefreshed(page, feedInfos);
            } else {
                HiveApi.getTrendsByUser(userId, cursor, 20)
                        .subscribe(new ArkObserver<GetTrendsByUserRsp>(this) {
                            @Override
                            public void onResultError(int code, String message) {
                                super.onResultError(code, message);
                                listener.onDataRefreshed(page, null);
                            }

                            @Override
                            public void onResult(@NonNull GetTrendsByUserRsp rsp) {
                                listener.onDataRefreshed(page, rsp.infos);
                                cursor = rsp.nextCursor;
                            }
                        });
            }
        } else if (videoSource == Constant.VideoSource.MINE_LIKE) {
            if (page == 1) {
                cursor = initialCursor;
                listener.onDataRefreshed(page, feedInfos);
            } else {
                HiveApi.getTrendsByLike(userId, cursor, 20)
                        .subscribe(new ArkObserver<GetTrendsByLikeRsp>(this) {
                            @Override
                            public void onResultError(int code, String message) {
                                super.onResultError(code, message);
                                listener.onDataRefreshed(page, null);
                            }

                            @Override
                            public void onResult(@NonNull GetTrendsByLikeRsp rsp) {
                                listener.onDataRefreshed(page, rsp.infos);
                                cursor = rsp.nextCursor;
                            }
                        });
            }
        } else if (videoSource == Constant.VideoSource.CATEGORY_DETAIL) {
            if (page == 1) {
                cursor = initialCursor;
                listener.onDataRefreshed(page, feedInfos);
            } else {
                HiveApi.getVideosByCategory(categoryId, categoryStrId, cursor, 20)
                        .subscribe(new ArkObserver<GetVideosByCategoryRsp>() {
                            @Override
                            public void onResultError(int code, String message) {
                                super.onResultError(code, message);
                                listener.onDataRefreshed(page, null);
                            }

                            @Override
                            public void onResult(@NonNull GetVideosByCategoryRsp rsp) {
                                listener.onDataRefreshed(page, rsp.infos);
                                cursor = rsp.nextCursor;
                            }
                        });
            }
        } else if (videoSource == Constant.VideoSource.MSG_CALLME
                || videoSource == Constant.VideoSource.MSG_LIKE
                || videoSource == Constant.VideoSource.MSG_COMMENT
                || videoSource == Constant.VideoSource.LINK_VIDEO
                || videoSource == Constant.VideoSource.LINK_VIDEO_COMMENT) {
            // These sources show only the preloaded list: page 1 returns it and any later page
            // returns an empty list, so nothing is fetched.
            if (page == 1) {
                listener.onDataRefreshed(page, feedInfos);
            } else {
                listener.onDataRefreshed(page, new ArrayList<>());
            }
        } else if (videoSource == Constant.VideoSource.SEARCH_VIDEO) {
            if (page == 1) {
                cursor = initialCursor;
                listener.onDataRefreshed(page, feedInfos);
            } else {
                // Search paging sends the cursor as a decimal string, for example 40 becomes "40",
                // and parses the response's nextCursor back into a long.
                HiveApi.search(1, searchKey, cursor + "")
                        .subscribe(new ArkObserver<SearchRsp>() {
                            @Override
                            public void onResultError(int code, String message) {
                                super.onResultError(code, message);
                                listener.onDataRefreshed(page, null);
                            }

                            @Override
                            public void onResult(SearchRsp rsp) {
                                listener.onDataRefreshed(page, rsp.ret.feedList);
                                cursor = Long.parseLong(rsp.ret.nextCursor);
                            }
                        });
            }
        }
    }

    /**
     * Stays 0 until a SUBSCRIBE page-1 request succeeds.
     */
    public long getFollowCount() {
        return followCount;
    }
}
