/*
 * Loads pages of the recommended stream for FragmentStreamList. load builds a parameter map of
 * device and channel details, calls HiveApi.getMixTrendsByRecom and passes the outcome to the list
 * helper's callback. The pageContext from each response is sent with the next request, and
 * StreamUtil.sharedBuffer is read and replaced the same way, so each request depends on the
 * response before it. Outside teenage mode, repeated video ids and live hosts still marked recent
 * in StreamUtil are removed, and a first page resets both. The items kept are wrapped as
 * DataWrapper entries by object type.
 */
package com.dallevex.hive.stream;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetMixTrendsByRecomRsp;
import com.duowan.huyahive.MixTrendsInfo;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.huawei.hms.framework.common.LimitQueue;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.live.StreamUtil;
import com.dallevex.mtp.deviceid.HuyaDidSdk;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.statistics.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StreamListPresenter extends OXPresent<FragmentStreamList> implements IDataLoader<DataWrapper> {

    /**
     * Paging token taken from the last response and sent back with the next request; null before
     * the first response.
     */
    private byte[] pageContext;
    private String traceId;

    /**
     * Video ids seen since the last first-page load, used to drop duplicates; its capacity is
     * passed as 200.
     */
    private LimitQueue<Long> videoIdQueue = new LimitQueue<>(200);
    private Constant.VideoSource videoSource;
    /**
     * Set by setLoadStartTime. When positive, the next load sends the elapsed time and resets it
     * to 0.
     */
    private long loadStartTime;

    public StreamListPresenter(Constant.VideoSource videoSource, Bundle arguments) {
        this.videoSource = videoSource;
        initFromBundle(arguments);
    }

    private void initFromBundle(Bundle arguments) {
    }

    @Override
    public void load(final int pageIndex, final RecyclerViewHelper.IDataLoadedListener<DataWrapper> loaderCallback) {
        long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        Map<String, String> extraMap = new HashMap<>();
        final StringBuilder interestIds = new StringBuilder();
        extraMap.put("product", "adr_huyahive");
        final String oaid = HuyaDidSdk.getInstance().getOaid();
        if (!TextUtils.isEmpty(oaid)) {
            extraMap.put("oaid", oaid);
        }
        String imei = DeviceUtils.getImei(OXBaseApplication.getInstance());
        if (!TextUtils.isEmpty(imei)) {
            extraMap.put("imei", imei);
        }
        extraMap.put("source", "tuijian");
        extraMap.put("os", Util.getOsVersion());
        extraMap.put("machine", Util.getModel());
        extraMap.put("ip", Kits.Ip.getIp(OXBaseApplication.getInstance()));
        extraMap.put("mid", Util.getAndroidId(OXBaseApplication.getInstance()));
        extraMap.put("install_channel", OXBaseApplication.getInstance().getChannel());

        // Until a response arrives, each request is marked firsttime=1 and carries the saved
        // interest ids. Only onResult clears the flag, so a first request that errors is retried
        // as a first time.
        boolean isFirstTime = Kits.SP.getBoolean("firstTime", true);
        if (isFirstTime) {
            extraMap.put("firsttime", "1");
            Set<String> serverInfo = Kits.SP.getStringSet("interestInfos", null);
            if (serverInfo != null && !serverInfo.isEmpty()) {
                List<String> list = new ArrayList<>(serverInfo);
                for (int i = 0; i < list.size(); i++) {
                    // Each saved entry is split on commas and its second field parsed as an
                    // integer. An entry with no second field, or a non-numeric one, throws here.
                    // Example: entries "a,12" and "b,7" give "12,7", in set order.
                    String[] singleInfo = list.get(i).split(",");
                    interestIds.append(Integer.parseInt(singleInfo[1]));
                    // Compares with the set size, which equals the list size, so no comma follows
                    // the last id.
                    if (i != serverInfo.size() - 1) {
                        interestIds.append(",");
                    }
                }
            }
        } else {
            extraMap.put("firsttime", "0");
        }
        if (loadStartTime > 0) {
            // Example: loadStartTime 1000 and now 1450 sends "450". The reset means only the first
            // load after each setLoadStartTime sends a gap.
            extraMap.put("loadDataTimeGap", String.valueOf(System.currentTimeMillis() - loadStartTime));
            loadStartTime = 0L;
        }
        final boolean isTeenageMode = TeenageModeMgr.getInstance().isTeenageMode();
        // The boolean pageIndex == 1 is passed along, and the sharedBuffer read here is replaced
        // by the response.
        HiveApi.getMixTrendsByRecom(uid, isTeenageMode, pageIndex == 1, pageContext, StreamUtil.sharedBuffer, interestIds.toString(), extraMap)
                .subscribe(new ArkObserver<GetMixTrendsByRecomRsp>() {
                    @Override
                    public void onResult(@NonNull GetMixTrendsByRecomRsp rsp) {
                        Kits.SP.putBoolean("firstTime", false);
                        pageContext = rsp.pageContext;
                        StreamUtil.sharedBuffer = rsp.liveContext;
                        traceId = rsp.getTraceId();

                        List<MixTrendsInfo> infos = rsp.infos;
                        // Outside teenage mode loadFailed starts true; page 1 or any kept video or
                        // live item clears it, and in teenage mode it is never set. Example: page
                        // 3 returns two videos already in the queue, both are removed, nothing
                        // clears the flag, and onLoadFailed(3) is called.
                        boolean loadFailed = !isTeenageMode;
                        if (pageIndex == 1) {
                            // A first page starts duplicate tracking over by clearing both the
                            // video queue and the recent live hosts.
                            videoIdQueue.clear();
                            StreamUtil.clearRecent();
                            loadFailed = false;
                        }
                        if (!isTeenageMode) {
                            List<MixTrendsInfo> duplicated = new ArrayList<>();
                            for (MixTrendsInfo info : infos) {
                                int infoType = info.objectType;
                                boolean duplicate = false;
                                if (infoType == 1) {
                                    if (videoIdQueue.contains(info.feedInfo.getVideo().getVid())) {
                                        duplicate = true;
                                    } else {
                                        videoIdQueue.add(info.feedInfo.getVideo().vid);
                                    }
                                } else if (infoType == 9) {
                                    long uid = info.livingInfo.simpleUser.userId;
                                    if (StreamUtil.isRecent(uid)) {
                                        duplicate = true;
                                    } else {
                                        StreamUtil.markRecent(uid);
                                    }
                                } else {
                                    // Other object types are neither checked nor counted, and the
                                    // wrapping loop below drops them.
                                    continue;
                                }
                                if (duplicate) {
                                    duplicated.add(info);
                                } else {
                                    loadFailed = false;
                                }
                            }
                            // Removes from the response's own list, so the wrapping loop sees only
                            // the kept items.
                            infos.removeAll(duplicated);
                        }
                        if (loadFailed) {
                            loaderCallback.onLoadFailed(pageIndex);
                        } else {
                            // Only types 1 and 9 are wrapped, as 100 and 110; on page 1 the list
                            // passed on may be empty.
                            List<DataWrapper> dataWrappers = new ArrayList<>();
                            for (int i = 0; i < infos.size(); i++) {
                                MixTrendsInfo info = infos.get(i);
                                int infoType = info.objectType;
                                if (infoType == 1) {
                                    dataWrappers.add(new DataWrapper(100, info.feedInfo));
                                } else if (infoType == 9) {
                                    dataWrappers.add(new DataWrapper(110, info.livingInfo));
                                }
                            }
                            loaderCallback.onDataRefreshed(pageIndex, dataWrappers);
                        }
                    }

                    @Override
                    public void onResultError(int code, String errMsg) {
                        super.onResultError(code, errMsg);
                        // An error is passed as a null list instead of onLoadFailed, and
                        // pageContext and the first-time flag stay unchanged.
                        loaderCallback.onDataRefreshed(pageIndex, null);
                    }


                });
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }
}
