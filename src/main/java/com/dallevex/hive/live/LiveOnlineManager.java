/*
 * Keeps a singleton that reports a viewer's presence in a live room and keeps it alive, plus
 * static helpers for choosing a stream and preparing playback. start stores the notice and stats
 * parameters, points the statistics SDK at them and sends a start user event. The reply's
 * heartbeat interval then drives a repeating heartbeat on heartBeatTimer until stop sends a stop
 * event. That interval is 60 seconds when the reply fails or carries a non-positive value. The
 * static helpers pick a bit-rate variant by network cap and decoder support, pick a line by
 * weighted random draw, fill the player's IP list from a short-lived DNS cache, and download and
 * unpack emoticon archives into the smile registry.
 */
package com.dallevex.hive.live;

import androidx.annotation.NonNull;

import com.duowan.HUYA.ExpressionEmoticon;
import com.duowan.HUYA.ExpressionEmoticonPackage;
import com.duowan.HUYA.GetExpressionEmoticonPackageRsp;
import com.duowan.HUYA.UserEventReq;
import com.duowan.HUYA.UserEventRsp;
import com.duowan.HUYA.UserHeartBeatReq;
import com.duowan.HUYA.UserHeartBeatRsp;
import com.duowan.HUYA.UserId;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.StreamInfo;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.cache.MemoryExpireCache;
import com.synolix.ox.net.state.NetStateReceiver;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.FileDownloader;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PathUtil;
import com.synolix.ox.utils.ZipUtil;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hyvideo.live.emoticon.smile.DefaultSmile;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.mtp.hyns.util.EasyTimer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.statistics.LiveStaticsicsSdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import timber.log.Timber;

public class LiveOnlineManager {
    /**
     * Receives the heartbeat interval, in seconds, after a user event either succeeds or fails.
     */
    private interface IntervalListener {
        void onInterval(int interval);
    }

    /**
     * Created once in the constructor and reused by every start, since the class is a singleton.
     */
    private EasyTimer heartBeatTimer;
    /**
     * The room being watched: set by start, cleared by stop after the stop event is sent, and
     * checked by each heartbeat, which does nothing while it is null.
     */
    private BeginLiveNotice notice;
    /**
     * First stream of the notice, taken when the heartbeat starts; its line index goes into every
     * heartbeat request.
     */
    private StreamInfo streamInfo;
    /**
     * Read by the statistics SDK through getStatsParams, so the SDK sees whichever map the latest
     * start stored.
     */
    private Map<String, String> statsParams;

    public interface ResolutionEncodeType {
    }

    /**
     * Types 1, 4 and 6 count as HEVC; 0, 3, 5 and every other value do not. shouldSkipStream uses
     * this to decide which streams need the decoder checks.
     */
    public static boolean isHevcCodecType(int type) {
        switch (type) {
            case 1:
            case 6:
            case 4:
                return true;
            case 0:
            case 3:
            case 5:
            default:
                return false;
        }
    }

    /**
     * Created lazily by getInstance; the constructor also loads cachedCodeRate, so the stored rate
     * is only read once getInstance has run.
     */
    private static LiveOnlineManager instance;

    /**
     * The viewer's chosen bit rate, persisted under userLiveCoderate; -1 means no choice, in which
     * case chooseMultiStream caps at 2000.
     */
    private static int cachedCodeRate = -1;

    /** The room a live view showed last (setRoomInfo). */
    private static long roomPresenterUid;
    private static long roomGameId;

    /**
     * Maps a domain to its resolved IPs; applyDnsIpList keeps each entry for 180 000 ms.
     */
    private static MemoryExpireCache<String, List<String>> dnsCache = MemoryExpireCache.create();
    private static Random random = new Random();

    /**
     * 选择多码率
     *
     * @param list            平台的推流列表
     * @param mobileMaxBps    移动端最大码率
     * @param wifiMaxBps      wifi下最大码率
     * @param defaultBitRate  默认码率
     * @return 返回选择的码率
     */
    public static MultiStreamInfo chooseMultiStream(List<MultiStreamInfo> list, int mobileMaxBps, int wifiMaxBps, int defaultBitRate) {
        // A null or empty list yields null. A single entry is returned without the skip check.
        // Zero bit rates are replaced by defaultBitRate in the list items themselves, so callers
        // holding the list see the default afterwards.
        MultiStreamInfo defaultMultiStreamInfo = null;
        if (list != null && list.size() == 1) {
            defaultMultiStreamInfo = list.get(0);
            if (defaultMultiStreamInfo.getBitRate() == 0) {
                defaultMultiStreamInfo.setBitRate(defaultBitRate);
            }
        } else if (list != null && list.size() > 1) {
            //1. find all candidates that support
            List<MultiStreamInfo> candidates = new ArrayList<>();
            for (MultiStreamInfo item : list) {
                if(!shouldSkipStream(item, mobileMaxBps)) {
                    if (item.getBitRate() == 0) {
                        item.setBitRate(defaultBitRate);
                    }
                    candidates.add(item);
                }
            }
            //2. sort candidates by bitRate
            Collections.sort(candidates, (o1, o2) -> o2.bitRate - o1.bitRate);
            //3. match the selected bitRate first
            int maxRate = 2000;
            // With no stored choice the cap is 2000 on any network. With one, the cap is the
            // smaller of the choice and the current network's cap, where network type 1 uses
            // wifiMaxBps. Example: stored 4000, type 1, wifiMaxBps 3000 gives maxRate 3000.
            if (cachedCodeRate >= 0) {
                maxRate = NetStateReceiver.getNetworkType() == 1 ? Math.min(cachedCodeRate, wifiMaxBps) : Math.min(cachedCodeRate, mobileMaxBps);
            }
            // Candidates are sorted highest first, so the first one at or under the cap is the
            // highest rate that fits. Example: rates 4000, 2000, 1200 with maxRate 2500 picks
            // 2000.
            for (MultiStreamInfo item : candidates) {
                if (item.getBitRate() <= maxRate) {
                    defaultMultiStreamInfo = item;
                    break;
                }
            }
            //4. no match then choose the lowest one (none when every rate was skipped)
            if (defaultMultiStreamInfo == null && !candidates.isEmpty()) {
                defaultMultiStreamInfo = candidates.get(candidates.size() - 1);
            }
        }
        return defaultMultiStreamInfo;
    }

    // slot nodes with weight
    public static StreamInfo pickStreamByWeight(List<StreamInfo> list) {
        StreamInfo defaultStreamInfo = null;
        if (list != null && list.size() == 1) {
            defaultStreamInfo = list.get(0);
        } else if (list != null && list.size() > 1) {
            // acc holds running totals of the weights, with negative weights counted as 0, so each
            // stream owns the draws from the previous total up to its own total. Example: weights
            // 3, 0, 5 give acc 3, 3, 8. Draws 0 to 2 pick the first stream, draws 3 to 7 pick the
            // third, and the zero-weight stream is never picked.
            int[] acc = new int[list.size()];
            int totalWeight = 0;
            for (int i = 0; i < list.size(); i++) {
                totalWeight+= Math.max(list.get(i).getMobilePriorityRate(), 0);
                acc[i] = totalWeight;
            }
            if(totalWeight > 0) {
                int selected = random.nextInt(totalWeight);
                for (int i = 0; i < acc.length; i++) {
                    if (selected < acc[i]) {
                        defaultStreamInfo = list.get(i);
                        break;
                    }
                }
            }else{
                // When no weight is positive no draw is possible, so the first stream is used.
                defaultStreamInfo = list.get(0);
            }
        }
        return defaultStreamInfo;
    }

    /**
     * Lazily builds the single instance; the second check under the class lock stops two threads
     * that both saw null from each creating one.
     */
    public static LiveOnlineManager getInstance() {
        if (instance == null) {
            synchronized (LiveOnlineManager.class) {
                if (instance == null) instance = new LiveOnlineManager();
            }
        }
        return instance;
    }

    private LiveOnlineManager() {
        heartBeatTimer = new EasyTimer();
        cachedCodeRate = Kits.SP.getInt("userLiveCoderate", -1);
    }

    /**
     * Returns the first stream whose rate equals bitRate, or one with rate 0 when bitRate is the
     * default, matching how chooseMultiStream treats a zero rate. With no match it returns the
     * first stream, and it returns null only for a null or empty list. Example: rates 1200, 0 with
     * bitRate 4000 and default 4000 returns the second stream.
     */
    public static MultiStreamInfo findStreamByBitRate(List<MultiStreamInfo> list, int bitRate, int defaultBitRate) {
        if (list != null && list.size() > 0) {
            for (MultiStreamInfo item : list) {
                if (item.getBitRate() == bitRate) {
                    return item;
                } else if (item.getBitRate() == 0 && bitRate == defaultBitRate) {
                    return item;
                }
            }
            return list.get(0);
        }
        return null;
    }

    /**
     * Same fallback as findStreamByBitRate: the first stream when no line index matches, null for
     * a null or empty list.
     */
    public static StreamInfo findStreamByLineIndex(List<StreamInfo> list, int lineIndex) {
        if (list != null && list.size() > 0) {
            for (StreamInfo item : list) {
                if (item.getLineIndex() == lineIndex) {
                    return item;
                }
            }
            return list.get(0);
        }
        return null;
    }

    private Map getStatsParams() {
        return statsParams;
    }

    /**
     * Called with the interval from the start event's reply; the timer takes milliseconds, hence
     * the multiplication by 1000.
     */
    private void startHeartBeat(int onUserHeartBeatInterval){
        Timber.tag("LiveOnlineModule").d("sendHeartBeat onUserHeartBeatInterval " + onUserHeartBeatInterval);
        if (notice != null) {
            streamInfo = notice.vStreamInfo.get(0);
            // The heartbeat repeats every onUserHeartBeatInterval seconds and replaces any schedule
            // already running on this timer.
            heartBeatTimer.resetAndStart(onUserHeartBeatInterval * 1000, new Runnable() {
                @Override
                public void run() {
                    sendHeartBeat();
                }
            });
        }
    }

    /**
     * 解析播放地址域名的IP列表（带缓存）并设置到播放器配置
     */
    public static void applyDnsIpList(String playUrl, HYLivePlayerConfig playerConfig) {
        // URLs that are not HTTP leave the player config untouched.
        boolean isLegalUrl = Kits.Url.isHttpUrl(playUrl);
        if (isLegalUrl) {
            String domain = Kits.Url.extractDomain(playUrl);
            String logTag = "LiveHYPlayer";
            if (!dnsCache.contains(domain)) {
                Timber.tag(logTag).d("NO cached found of domain = %s", domain);
                NSDnsApi dnsApi = NS.get(NSDnsApi.class);
                // On a cache miss the domain is resolved synchronously on the calling thread.
                String[] ipList = dnsApi.getHostByName(domain, 3000, true);

                if (Kits.NonEmpty.check(ipList)) {
                    // Only non-empty results are cached, so an empty lookup is tried again on the
                    // next call; the player gets the cached list rather than the raw array.
                    dnsCache.put(domain, Arrays.asList(ipList), 180_000);
                    Timber.tag(logTag).d("get ips from dns: %s", Arrays.toString(ipList));
                    playerConfig.setIpList(dnsCache.get(domain));
                }else {
                    Timber.tag(logTag).d("get ips from dns is null");
                    // An empty lookup clears any IP list the config already held.
                    playerConfig.setIpList(null);
                }
            } else {
                //use cache
                Timber.tag(logTag).d("get ips from cache domain = %s , ips = %s", domain, dnsCache.get(domain));
                playerConfig.setIpList(dnsCache.get(domain));
            }
        }
    }

    /**
     * Runs on each timer tick and returns early once stop has cleared the notice.
     */
    private void sendHeartBeat() {
        if (notice == null) {
            return;
        }
        UserHeartBeatReq req = new UserHeartBeatReq();
        req.lTid = notice.getLChannelId();
        req.lSid = notice.getLSubChannelId();
        req.bWatchVideo = true;
        req.lPid = notice.getLPresenterUid();
        UserId id = new UserId();
        id.iTokenType = 0;
        id.sGuid = Kits.ID.getDeviceId();
        id.sHuYaUA = Kits.UA.getUserAgent();

        // A signed-in user adds token and uid; otherwise only the device id and user agent
        // identify the viewer.
        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
        if (null != userBean) {
            id.sToken = userBean.getUdbCookieBiztoken();
            id.lUid = userBean.getUserId();
        }

        req.tId = id;
        req.eLineType = streamInfo.lineIndex;
        // Only a non-zero return code in the reply is logged; the timer keeps firing whatever the
        // outcome.
        HiveApi.onUserHeartBeat(req).subscribe(new Observer<UserHeartBeatRsp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UserHeartBeatRsp userHeartBeatRsp) {
                if (userHeartBeatRsp.getIRet() != 0) {
                    Timber.tag("LiveOnlineModule").e("sendUserHeartBeat error " + userHeartBeatRsp.getIRet());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Shared by the start and stop events: eOp 1 comes from sendStartEvent and also sets
     * bWatchVideo, while eOp 2 comes from sendStopEvent.
     */
    private void sendUserEvent(BeginLiveNotice notice, int eOp, final IntervalListener listener) {
        UserEventReq req = new UserEventReq();
        req.lTid = notice.getLChannelId();
        req.lSid = notice.getLSubChannelId();
        req.eOp = eOp;
        req.sChan = "";
        req.eSource = 2;
        req.lPid = notice.getLPresenterUid();
        req.bWatchVideo = eOp==1;
        UserId id = new UserId();
        id.iTokenType = 0;
        id.sGuid = Kits.ID.getDeviceId();
        id.sHuYaUA = Kits.UA.getUserAgent();

        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
        if (null != userBean) {
            id.sToken = userBean.getUdbCookieBiztoken();
            id.lUid = userBean.getUserId();
        }

        req.tId = id;

        // Anonymous when no user is signed in or the current user id is 0.
        req.bAnonymous = (RouteServiceManager.getUserService().getCurrentUser() == null ||
                RouteServiceManager.getUserService().getCurrentUser().getUserId() == 0);

        // 日志中不包含用户令牌
        final String reqText = "eOp=" + req.eOp + ", lTid=" + req.lTid + ", lSid=" + req.lSid
                + ", lPid=" + req.lPid + ", bAnonymous=" + req.bAnonymous;
        Timber.tag("LiveOnlineModule").d("start sendUserEvent req " + reqText);
        HiveApi.onUserEvent(req).subscribe(new Observer<UserEventRsp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UserEventRsp response) {
                Timber.tag("LiveOnlineModule").d("sendUserEvent success req " + reqText);

                if (listener != null) {
                    // The server's interval is used only when it is positive, otherwise 60;
                    // onError also passes 60, so a failed start event still starts the heartbeat.
                    listener.onInterval(response != null && response.getIUserHeartBeatInterval() > 0 ? response.getIUserHeartBeatInterval() : 60);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                Timber.tag("LiveOnlineModule").e("sendUserEvent error req " + reqText);
                if (listener != null) {
                    listener.onInterval(60);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only packages of type 0 are handled, and emoticons already registered in DefaultSmile are
     * skipped. Each remaining emoticon is cached as zip<id>.zip under the emoticon directory and
     * unpacked into a directory named by its id. The extra URL is preferred over the plain one.
     */
    public static void loadEmoticons(long lPid, int pkgType) {
        HiveApi.getExpressionEmoticonPackage(lPid, pkgType).subscribeOn(Schedulers.io()).subscribe(new Observer<GetExpressionEmoticonPackageRsp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull GetExpressionEmoticonPackageRsp response) {
                for (ExpressionEmoticonPackage eep : response.getVPackage()) {
                    if (eep.getIType() == 0) {
                        for (ExpressionEmoticon emoticon : eep.getVEmoticon()) {
                            if (DefaultSmile.getSmilePath(emoticon.getSEscape()) != null)
                                continue;
                            String url = null;
                            if (Kits.NonEmpty.check(emoticon.getSExtraUrl())) {
                                url = emoticon.getSExtraUrl();
                            } else if (Kits.NonEmpty.check(emoticon.getSUrl())) {
                                url = emoticon.getSUrl();
                            }
                            if (Kits.NonEmpty.check(url)) {
                                File zipFile = new File(PathUtil.getDirectoryPath("emoticon",true) + "zip" + emoticon.getSId() + ".zip");
                                // Existing files are reused in this order: an unpacked directory
                                // with files is registered directly, an existing zip whose
                                // directory is missing or empty is unpacked again, and only a
                                // missing zip is downloaded.
                                if(zipFile.exists()){
                                    File targetFile = new File(PathUtil.getDirectoryPath("emoticon",true) + emoticon.getSId());
                                    if(targetFile.exists()){
                                        File[] files = targetFile.listFiles();
                                        if(files != null && files.length > 0){
                                            File smileFile = files[0];
                                            // A file ending in 3x.png is preferred; otherwise the
                                            // first listed file is used.
                                            for(int i = 0;i < files.length;i++){
                                                if(files[i].getName().endsWith("3x.png")){
                                                    smileFile = files[i];
                                                    break;
                                                }
                                            }
                                            // The escape code and the name both map to the same
                                            // image path.
                                            DefaultSmile.putSmilePath(emoticon.getSEscape(), smileFile.getAbsolutePath());
                                            DefaultSmile.putSmilePath(emoticon.getSName(), smileFile.getAbsolutePath());
                                        }else{
                                            unzipEmoticon(zipFile,targetFile, emoticon.getSEscape(), emoticon.getSName());
                                        }
                                    }else{
                                        unzipEmoticon(zipFile,targetFile, emoticon.getSEscape(), emoticon.getSName());
                                    }
                                }else {
                                    // unzipEmoticon registers nothing when unpacking fails or
                                    // yields no files.
                                    FileDownloader.download(url, zipFile, null, new FileDownloader.DownloadListener() {
                                        @Override
                                        public void onFinish(final Object tag, final boolean success) {
                                            File targetFile = new File(PathUtil.getDirectoryPath("emoticon",true) + emoticon.getSId());
                                            unzipEmoticon(zipFile,targetFile, emoticon.getSEscape(), emoticon.getSName());
                                        }

                                        @Override
                                        public void onProgress(Object tag, int progress) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns curpage, curlocation and one prop entry holding a JSON object of presenter, game,
     * room, position and trace id, all as strings. Example: indexPos 2 puts "indexpos":"2" inside
     * prop. If building the JSON throws, the map is returned without prop. info.notice is
     * dereferenced, so it must be set.
     */
    public Map<String, String> buildTrackParams(String curPage, String curLocation, int indexPos, LivingInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("curpage", curPage);
        map.put("curlocation", curLocation);
        Map<String, String> props = new HashMap<>();
        long pid = info.notice.getLPresenterUid();
        long gameId = info.notice.getIGameId();
        long roomId = info.notice.getIRoomId();
        String traceId = info.getTraceId();

        props.put("poster_uid", String.valueOf(pid));
        props.put("game_id", String.valueOf(gameId));
        props.put("room_id", String.valueOf(roomId));
        props.put("indexpos", String.valueOf(indexPos));
        props.put("traceid", traceId);

        try {
            JSONObject jsonObject = new JSONObject(props);
            map.put("prop", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * A null notice is ignored. The heartbeat starts only once the start event's reply, or its
     * failure, delivers the interval.
     */
    public void start(BeginLiveNotice notice, Map<String, String> statsParams) {
        if (notice == null) return;
        this.notice = notice;
        this.statsParams = statsParams;
        // The SDK reads parameters through this method reference, so it always gets the current
        // statsParams field.
        LiveStaticsicsSdk.setParamsProvider(this::getStatsParams);
        LiveStaticsicsSdk.start();
        sendStartEvent(this.notice, (int interval) -> startHeartBeat(interval));
    }

    /**
     * Online presence without watching: a start user event for the presenter and game, 0 and 0
     * on the home screen. No heartbeat follows.
     */
    public static void reportOnline(long presenterUid, int gameId) {
        BeginLiveNotice notice = new BeginLiveNotice();
        notice.lPresenterUid = presenterUid;
        notice.iGameId = gameId;
        // With no listener no heartbeat follows, and the notice field used by start and stop is
        // left untouched.
        getInstance().sendUserEvent(notice, 1, null);
    }

    /**
     * Records the room whose live info a live view has just shown. Presence is not reported here:
     * start sends the start event when the room plays.
     */
    public static void setRoomInfo(long presenterUid, long gameId) {
        roomPresenterUid = presenterUid;
        roomGameId = gameId;
    }

    public void sendStartEvent(BeginLiveNotice notice, IntervalListener listener) {
        sendUserEvent(notice, 1, listener);
    }

    public void sendStopEvent(BeginLiveNotice notice, IntervalListener listener) {
        sendUserEvent(notice, 2, listener);
    }

    /**
     * The timer and statistics are stopped first. The stop event goes out only if a start stored a
     * notice, and clearing it makes a repeated stop send nothing and makes any later heartbeat
     * tick return early.
     */
    public void stop() {
        heartBeatTimer.stop();
        LiveStaticsicsSdk.stop();
        if (notice != null) {
            sendStopEvent(notice, null);
            notice = null;
        }
    }

    /**
     * Negative rates are ignored. Others update the cap used by chooseMultiStream and are
     * persisted, so the constructor reloads them on the next run.
     */
    public static void setLiveCodeRate(int eRate) {
        if (eRate < 0) return;
        cachedCodeRate = eRate;
        Kits.SP.putInt("userLiveCoderate", eRate);
    }

    /**
     * An IOException leaves list null, so nothing is registered. Otherwise the 3x.png file, or
     * else the first extracted file, is mapped for both keys.
     */
    private static void unzipEmoticon(File zipFile, File targetFile, String escape, String name) {
        List<File> list = null;
        try {
            list = ZipUtil.unzip(zipFile, targetFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Kits.NonEmpty.check(list)) {
            File smileFile = list.get(0);
            for(File file : list){
                if(file.getName().endsWith("3x.png")){
                    smileFile = file;
                    break;
                }
            }
            DefaultSmile.putSmilePath(escape, smileFile.getAbsolutePath());
            DefaultSmile.putSmilePath(name, smileFile.getAbsolutePath());
        }
    }

    /**
     * Bit 13 of a stream's compatible flag; shouldSkipStream reads it through hasCompatibleFlag.
     */
    static int compatibleFlagMask = 1 << 13;
    static boolean hasCompatibleFlag(int flag){
        return (flag & compatibleFlagMask) != 0;
    }

    /**
     * 根据bitrate, codec, flag判断是否应该过滤此码率
     */
    public static boolean shouldSkipStream(MultiStreamInfo item, int mobileMaxBps){
        // Checks run in order and the first decisive one wins. An HEVC stream above a positive
        // mobileMaxBps without bit 13 is skipped. Bit 1 skips any stream. Bit 0 skips HEVC streams
        // and keeps the others. An HEVC stream then needs SDK support level 1 or 3, plus HDR level
        // 3 when bit 13 is set. A null item is skipped.
        if(item != null) {
            boolean isHevc = isHevcCodecType(item.getCodecType());
            if(isHevc && mobileMaxBps > 0 && !hasCompatibleFlag(item.getCompatibleFlag()) && item.getBitRate() > mobileMaxBps){
                return true;
            }
            boolean developmentHdrSupported = (item.getCompatibleFlag() & (1<<1)) != 0;
            if(developmentHdrSupported){
                return true;
            }

            // Example: a non-HEVC stream with bit 0 set returns false here without any SDK query.
            boolean masterHdrSupported = (item.getCompatibleFlag() & (1<<0)) != 0;
            if(masterHdrSupported) {
                return isHevc;
            }

            // Reaching here means neither bit 0 nor bit 1 is set, so only HEVC streams are
            // queried.
            if(isHevc) {
                int supportLevel = HYSDK.getInstance().queryHevcSupport(item.getBitRate());
                if (supportLevel != 1 && supportLevel != 3) {
                    return true;
                }
                if (hasCompatibleFlag(item.getCompatibleFlag())) {
                    if(HYSDK.getInstance().queryHDRSupport(item.getBitRate()) == 3){
                        return false;
                    }
                    return true;
                }
            }

            return false;
        }
        return true;
    }
}
