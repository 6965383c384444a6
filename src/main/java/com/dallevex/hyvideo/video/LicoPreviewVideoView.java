/*
 * A preview-only video view built on HYVideoView that adds a fading control layer made of a mask,
 * a seek bar, a time label and a play/pause icon. initView must run first: it finds the controls,
 * wires the seek bar and the play icon, and makes taps on the view show or hide the controls.
 * Player callbacks from the superclass refresh the icon and the progress display. Play and pause
 * requests go through HYPlayerManager2. Callers can follow control visibility through
 * setUIToggleListener.
 */
package com.dallevex.hyvideo.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.dallevex.hyvideo.R;
import com.dallevex.sdk.api.HYVODPlayer;

/**
 * 文件描述：视频播放组件，只支持预览
 * 功能包括：暂停，自定义进度条，加载视频封面
 * 依赖：HYVideoView，HYPlayerManager2
 */
public class LicoPreviewVideoView extends HYVideoView implements View.OnClickListener {
    /**
     * Looked up in initView from view_lico_preview_video_view; every callback below uses them
     * without a null check, so none of those callbacks may run before initView.
     */
    View maskView;
    SeekBar progressBar;
    TextView progressText;
    ImageView playIcon;

    /**
     * Starts true, so the first tap on the view fades the controls out; it is flipped on each tap
     * before the animation starts.
     */
    private boolean controlsVisible = true;
    private ACallbackP<Boolean> uiToggleListener;
    /**
     * True while the user drags the seek bar, so progress updates from the player do not move the
     * thumb or rewrite the text under the finger.
     */
    private boolean userSeeking = false;


    public LicoPreviewVideoView(@NonNull Context context) {
        super(context);
    }

    public LicoPreviewVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LicoPreviewVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on each tap on the view: it flips the flag, animates to the new state, then reports
     * that state to the listener set by setUIToggleListener.
     */
    private void toggleControls(View view) {
        controlsVisible = !controlsVisible;
        animateControls(controlsVisible);

        if (uiToggleListener != null) {
            uiToggleListener.call(controlsVisible);
        }
    }

    /**
     * Fades all four controls together over 300 ms, from alpha 0 to 1 when showing and 1 to 0 when
     * hiding. Enabled and clickable change only when the animation ends, so fading-out controls
     * still take touches until the fade finishes. Fading-in controls ignore touches until theirs
     * finishes. The mask view's enabled state is not touched.
     */
    private void animateControls(final boolean enabled) {
        float from = enabled ? 0 : 1;
        float to = enabled ? 1 : 0;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(maskView, "alpha", from, to),
                ObjectAnimator.ofFloat(progressBar, "alpha", from, to),
                ObjectAnimator.ofFloat(progressText, "alpha", from, to),
                ObjectAnimator.ofFloat(playIcon, "alpha", from, to)
        );
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setEnabled(enabled);
                playIcon.setEnabled(enabled);
                playIcon.setClickable(enabled);
            }
        });
        set.setDuration(300L).start();
    }


    @Override
    protected void notifyProgress(long position, long duration) {
        super.notifyProgress(position, duration);
        // Skipped during a drag; the seek bar listener in initView writes the time text from the
        // thumb position instead.
        if (!userSeeking) {
            progressBar.setProgress(calcProgressPercent(position, duration));
            progressText.setText(Kits.Date.formatDuration(position) + "/" + Kits.Date.formatDuration(duration));
        }
    }

    @Override
    protected void onPlayPaused() {
        super.onPlayPaused();
        // Paused and stopped show the play icon; start and playing show the pause icon.
        playIcon.setImageResource(R.drawable.ic_play_44x44);
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        playIcon.setImageResource(R.drawable.ic_pause);
    }

    @Override
    protected void onPlayStart() {
        super.onPlayStart();
        playIcon.setImageResource(R.drawable.ic_pause);
    }

    @Override
    protected void onPlayStop() {
        super.onPlayStop();
        playIcon.setImageResource(R.drawable.ic_play_44x44);
    }

    /**
     * Pauses when the manager reports this view as playing or waiting; otherwise it asks the
     * manager to start playback with its default request.
     */
    public void togglePlayback() {
        if (HYPlayerManager2.isPlayingOrWaiting(this)) {
            HYPlayerManager2.getInstance().requestPause(this);
        } else {
            HYPlayerManager2.getInstance().requestPlayerDefault(this);
        }
    }

    @Override
    protected void loadCover(ImageView coverView, String coverUrl) {
        LoaderFactory.getLoader().load(coverView, coverUrl, R.drawable.ic_default_image_holder);
    }

    @Override
    public void onCacheTimeUpdate(HYVODPlayer hyvodPlayer, long l) {
        super.onCacheTimeUpdate(hyvodPlayer, l);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_lico_preview_video_view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        maskView = view.findViewById(R.id.mask_view);
        progressBar = view.findViewById(R.id.complex_progress);
        progressText = view.findViewById(R.id.progress_tv);
        playIcon = view.findViewById(R.id.play_iv);
        // The play icon handles its own clicks through onClick; taps elsewhere on the view reach
        // the listener set at the end of this method.
        playIcon.setOnClickListener(this);

        userSeeking = false;
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The seek bar progress is read as thousandths of the total time: with a total
                    // of 80000 and progress 250, value is 250 * 80000 / 1000 = 20000, shown as
                    // 20000 of 80000.
                    long value = progress * getVideoTotalTime() / 1000L;
                    progressText.setText(Kits.Date.formatDuration(value) + "/"
                            + Kits.Date.formatDuration(getVideoTotalTime()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // Seeks only once, on release, with the same thousandths scaling. The flag is
                // cleared first so the next player update repaints the bar.
                seekTo(seekBar.getProgress() * getVideoTotalTime() / 1000L);
            }
        });

        // Toggles the controls on taps the play icon does not consume.
        setOnClickListener((v) -> toggleControls(v));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.play_iv) {
            togglePlayback();
            return;
        }
    }

    /**
     * The listener gets true when the controls are being shown and false when they are being
     * hidden; null stops the notifications.
     */
    public void setUIToggleListener(ACallbackP<Boolean> listener) {
        this.uiToggleListener = listener;
    }
}
