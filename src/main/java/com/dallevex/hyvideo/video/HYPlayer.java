/*
 * Implements IMediaPlayer on top of the SDK HYVODPlayer, which each method drives directly.
 * Instances come from Builder.build, which creates the SDK player with decoder and view options
 * and attaches a config holding default code rate, start time and log flag. Before play or
 * playFromTime start a stream, resolveIps looks up the http URL's domain in a static cache with
 * expiring entries and queries NSDnsApi only on a miss. The resulting IPs go into the player
 * config. setVideoLayout must come before setScaleMode, and prepare detaches that layout again.
 */
package com.dallevex.hyvideo.video;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.cache.MemoryExpireCache;
import com.synolix.ox.utils.Kits;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVODPlayerConfig;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.api.HyVodPlayerTsInfo;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public final class HYPlayer implements IMediaPlayer {

    /**
     * Static domain-to-IPs cache; each entry's lifetime is set when it is put.
     */
    private static MemoryExpireCache<String, List<String>> dnsCache = MemoryExpireCache.create();

    public void setIpList2(List<String> ipList) {
        // Writes into the SDK player's config, the path resolveIps uses to hand addresses over
        // before playback starts.
        player.getConfig().setIpList(ipList);
    }

    /**
     * Only http URLs are resolved; for other schemes the config's IP list is left as it was.
     */
    private void resolveIps() {
        if (Kits.Url.isHttpUrl(url)) {
            String domain = Kits.Url.extractDomain(url);
            if (!dnsCache.contains(domain)) {
                Timber.tag("HiveHYPlayer").d("NO cached found of domain = %s", domain);
                // The lookup runs on the caller's thread and returns its result directly, so play
                // does not start the stream until it finishes.
                String result[] = NS.get(NSDnsApi.class).getHostByName(domain, 3000, true);
                if (Kits.NonEmpty.check(result)) {
                    // Entries are put with an expiry of 3 * 60 * 1000, which is 180000; once
                    // expired, the next play queries DNS again.
                    dnsCache.put(domain, Arrays.asList(result), 3 * 60 * 1000);
                    Timber.tag("HiveHYPlayer").d("get ips from dns: %s", Arrays.toString(result));
                    setIpList2(dnsCache.get(domain));
                } else {
                    Timber.tag("HiveHYPlayer").d("get ips from dns is null");
                    setIpList2(null);
                }
            } else {
                Timber.tag("HiveHYPlayer").d("get ips from cache domain = %s , ips = %s", domain, dnsCache.get(domain));
                setIpList2(dnsCache.get(domain));
            }

        }
    }

    private HYMVideoLayout videoLayout = null;
    private boolean looping = true;
    /**
     * Last value given to setMuted, applied again after rePlay in playFromTime.
     */
    private boolean audioMuted = false;

    /**
     * Reached through Builder.build.
     */
    private HYPlayer() {
        dnsCache = MemoryExpireCache.create();
    }

    public void setTsInfo2(HyVodPlayerTsInfo tsInfo) {
        player.getConfig().setTsInfo(tsInfo);
    }

    @Override
    public void startPlayback(boolean startPlayback) {
        player.setLoopPlay(startPlayback);
    }

    /**
     * Collects options for build. Unset fields keep their defaults: hardware decoding on, audio
     * mode off, code rate and start time 0, and no view type or listener.
     */
    public static class Builder {
        private int defaultCodeRate;
        private boolean audioMode;
        private HYVodPlayerListenerAdapter listener;
        private HYPlayer instance;
        private HYVODPlayerConfig config;
        private long startTime;
        private HYConstant.PlayerViewType viewType;
        private boolean enableHardwareDecoder = true; //是否开启硬解

        /**
         * Synchronized and memoized. The first call creates the player, and every later call on
         * this Builder returns that same instance, so setters called after the first build have no
         * effect on it.
         */
        public synchronized HYPlayer build() {

            if (instance != null) {
                return instance;
            }
            instance = new HYPlayer();

            instance.looping = enableHardwareDecoder;

            final HYPlayerInitParam param = new HYPlayerInitParam();
            // One flag drives both the general and the HEVC hardware decoder.
            param.enableHardwareDecoder = enableHardwareDecoder;
            param.enableHevcHardwareDecoder = enableHardwareDecoder;
            param.enableAudioMode = audioMode;
            param.viewType = viewType;
            instance.player = HYVODPlayer.create(param);

            config = new HYVODPlayerConfig();
            config.setDefaultCodeRate(defaultCodeRate);
            config.setEnableVODLogOutput(!OXBaseApplication.getInstance().isDebugMode());
            config.setStartTime(startTime);
            instance.player.setConfig(config);
            if (listener != null) {
                instance.player.setPlayerListener(listener);
            }
            return instance;
        }

        public Builder setDefaultCodeRate2(int defaultCodeRate) {
            this.defaultCodeRate = defaultCodeRate;
            return this;
        }

        public Builder setAudioMode(boolean audioMode) {
            this.audioMode = audioMode;
            return this;
        }

        public Builder setListener(HYVodPlayerListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setHardwareDecode(boolean open) {
            this.enableHardwareDecoder = open;
            return this;
        }

        public Builder setViewType(HYConstant.PlayerViewType type) {
            this.viewType = type;
            return this;
        }
    }

    private HYVODPlayer player = null;
    private String url;


    /**
     * Normalizes the URL first and stores it for getUrl. An empty result logs an error and returns
     * without touching the player.
     */
    @Override
    public void play(String url) {

        Timber.tag("HiveHYPlayer").d("startPlay");

        this.url = Kits.Url.normalize(url);

        if (Kits.Empty.isEmpty(this.url)) {
            Timber.tag("HYPlayer").e("play url is null");
            return;
        }
        //凡是使用外部dns的需要提前赋值
        resolveIps();

        if (Kits.NonEmpty.check(this.url)) {
            if (Kits.Url.isHttpUrl(this.url)) {
                player.startPlay(this.url);
            } else {
                player.startPlay(this.url);
            }
        }
    }

    @Override
    public void changeBitrate(long codeRate) {
        player.setPlayCodeRate(codeRate);
    }

    /**
     * Maps the enum to the SDK's percent speed, so SPEED_125 sends 125 and SPEED_50 sends 50; any
     * other value leaves the speed unchanged.
     */
    @Override
    public void setSpeed(HYVideoConfigBean.Speed speed) {
        switch (speed) {
            case SPEED_50:
                player.setTrickPlaySpeed(50);
                break;
            case SPEED_100:
                player.setTrickPlaySpeed(100);
                break;
            case SPEED_125:
                player.setTrickPlaySpeed(125);
                break;
            case SPEED_150:
                player.setTrickPlaySpeed(150);
                break;
            case SPEED_200:
                player.setTrickPlaySpeed(200);
            default:
                break;
        }
    }

    @Override
    public void stop() {
        player.stopPlay();
    }

    @Override
    public boolean isBuffering() {
        return looping;
    }

    /**
     * Applies the mode to the layout stored by setVideoLayout, which is null after prepare. Values
     * outside the three listed cases change nothing.
     */
    @Override
    public void setScaleMode(HYVideoConfigBean.ScaleMode scaleMode) {
        switch (scaleMode) {
            case AspectFit:
                player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.AspectFit);
                break;
            case FillParent:
                player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.FillParent);
                break;
            case ClipToBounds:
                player.setVideoScaleMode(videoLayout, HYConstant.ScaleMode.ClipToBounds);
                break;
            default:
                break;
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Starts a preload with the player's current config instead of playing. Empty URLs are
     * ignored, and the url field is not updated, so getUrl still reports the last played URL.
     */
    @Override
    public void setUrl(String url) {

        Timber.tag("HiveHYPlayer").d(hashCode() + " preload:" + url);
        if (Kits.Empty.isEmpty(url)) {
            return;
        }
        player.startPreload(url, player.getConfig());
    }

    @Override
    public boolean isPaused() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Paused;
    }

    @Override
    public boolean isPlaying() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Playing;
    }

    /**
     * True in any of the Start, Ready, Buffering or Playing states; each check reads the state
     * from the SDK again.
     */
    @Override
    public boolean isPlayingState() {

        return isStarted()
                || isReady()
                || isBuffering2()
                || isPlaying();


    }

    public boolean isBuffering2() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Buffering;
    }

    public boolean isReady() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Ready;
    }

    public boolean isStarted() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Start;
    }


    @Override
    public void pause() {
        player.pause();
    }


    /**
     * Stores the layout for setScaleMode and prepare, and attaches it to the SDK player using the
     * layout's own context.
     */
    @Override
    public void setVideoLayout(HYMVideoLayout videoLayout) {
        this.videoLayout = videoLayout;
        player.addVideoView(videoLayout.getContext(), videoLayout);
    }

    /**
     * The flag is kept so playFromTime can apply it again after rePlay.
     */
    @Override
    public void setMuted(boolean muted) {
        this.audioMuted = muted;
        player.setAudioMute(muted);
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackTime();
    }

    /**
     * Unlike play, this uses the URL as given, without normalizing it. IPs are resolved before
     * rePlay, and the stored mute flag is applied after it.
     */
    @Override
    public void playFromTime(String url, long playerPauseTime) {
        Timber.tag("HiveHYPlayer").d("rePlay");
        this.url = url;
        if (Kits.Empty.isEmpty(this.url)) {
            Timber.tag("HYPlayer").e("play url is null");
            return;
        }

        resolveIps();

        if (Kits.Url.isHttpUrl(this.url)) {
            player.rePlay(this.url, playerPauseTime);
        } else {
            player.rePlay(this.url, playerPauseTime);
        }
        player.setAudioMute(audioMuted);
    }

    /**
     * Detaches and clears the current layout, and does nothing when none is set. A later
     * setVideoLayout is needed before scale changes reach a view.
     */
    @Override
    public void prepare() {
        if (videoLayout != null) {
            player.removeVideoView(videoLayout);
            videoLayout = null;
        }
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public boolean isSeeking() {
        return player.getPlaybackState() == HYConstant.VodPlayState.Ended;
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void seekTo(long toTime) {
        player.seekTo(toTime);
    }


    /**
     * Stops a preload begun by setUrl for the given URL.
     */
    @Override
    public void stopPreload(String url) {

        Timber.tag("HiveHYPlayer").d("stopPreload");

        player.stopPreload(url);

    }
}
