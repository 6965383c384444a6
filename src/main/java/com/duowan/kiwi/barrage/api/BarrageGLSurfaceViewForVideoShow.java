/*
 * Shows published text barrages for a video-show screen on a translucent GL surface drawn above
 * its window. Text events arrive on a background thread, and each text is truncated and built into
 * a GunPowder item whose delay depends on font and screen orientation, then queued. A separate
 * listener object handles pause, resume and clean events only while the view is attached. The
 * barragePaused flag it sets makes onPubText drop text between a pause and the next resume. Render
 * config 1 is applied by the attrs constructor and again on every resume.
 */
package com.duowan.kiwi.barrage.api;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.AttributeSet;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;
import com.duowan.kiwi.barrage.BarrageEvent;
import com.duowan.kiwi.barrage.GunPowder;
import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.dallevex.hyvideo.live.emoticon.smile.DefaultSmile;
import com.dallevex.mtp.utils.FP;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.concurrent.atomic.AtomicInteger;

public class BarrageGLSurfaceViewForVideoShow extends BarrageGLSurfaceWithHuyaFace {
    private static final String TAG = BarrageGLSurfaceViewForVideoShow.class.getSimpleName();

    /**
     * 记录是否已经暂停/恢复
     */
    private boolean barragePaused = false;

    public BarrageGLSurfaceViewForVideoShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor applies the config here; the single-argument constructor waits for
        // onResume.
        getRender().setConfig(BarrageConfig.getRenderConfig(1));

    }

    public BarrageGLSurfaceViewForVideoShow(Context context) {
        super(context);
    }

    @Override
    protected boolean isOverlayMode() {
        return false;
    }

    @Override
    protected boolean isAlphaEnabled() {
        return true;
    }

    @Override
    protected int getBarrageConfigModel() {
        return BarrageConfig.getBarrageModel();
    }

    @Override
    protected void initModel() {
        barrageModel = new AtomicInteger(BarrageConfig.getBarrageModel());
    }

    @Override
    protected void configureSurface() {
        // We want an 8888 format activity
        setEGLContextClientVersion(2);
        // Keeping the surface on top, with an 8-bit alpha channel and a TRANSLUCENT holder, lets
        // undrawn pixels show the content beneath.
        setZOrderOnTop(true);
        // RGBA at 8 bits each, a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onPubText(BarrageEvent.PubText event) {
        if (event == null) {
            KLog.error(TAG, " BarrageEvent.PubText is null");
            return;
        }

        // Text is dropped when barrages are off, the model is 0, or a PauseVideoBarrage event has
        // set the flag.
        if (!getRender().isBarrageOn() || getModel().get() == 0 || barragePaused) {
            KLog.warn(TAG, "onPubText isBarrageOn false, or mBarragePaused : %b", barragePaused);
            return;
        }


        if (FP.empty(event.texts) || event.texts.size() < 1) {
            KLog.error(TAG, "onPubText  BarrageEvent.PubText text is null");
            return;
        }

        // Only the first text of an event is sent with needAnchor true.
        boolean first = true;
        for (String text : event.texts) {
            text = DefaultSmile.truncateText(text);
            if (FP.empty(text)) {
                // An empty truncated text ends the loop, so it and every later text in the event
                // are skipped.
                break;
            }
            sendBarrage(first, text, 1, event.color, event.font);
            onBarrageAdded();
            first = false;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.PostThread)
    public void onBarrageAlphaChanged(BarrageEvent.BarrageAlphaChanged event) {
        KLog.info(TAG, "onBarrageAlphaChanged , alpha = " + event.alpha);

        // Alpha follows the global config model rather than this view's counter, and is ignored
        // while that model is 0.
        if (BarrageConfig.getBarrageModel() != 0) {
            setBarrageAlpha(event.alpha);
        }
    }

    /**
     * Kept apart from the view so these handlers are registered only between attach and detach.
     */
    private Object barrageEventListener = new Object() {
        @Subscribe(threadMode = ThreadMode.PostThread)
        public void onPauseVideoBarrage(BarrageEvent.PauseVideoBarrage event) {
            KLog.debug(TAG, "onPauseVideoBarrage");
            barragePaused = true;
            setRunning(false);
        }

        @Subscribe(threadMode = ThreadMode.PostThread)
        public void onResumeVideoBarrage(BarrageEvent.ResumeVideoBarrage event) {
            KLog.debug(TAG, "onResumeVideoBarrage");
            barragePaused = false;
            // The flag is cleared even when the model is 0, but the renderer restarts only for a
            // non-zero model.
            if(getBarrageModel() != 0){
                setRunning(true);
            }
        }

        @Subscribe(threadMode = ThreadMode.PostThread)
        public void onCleanVideoBarrage(BarrageEvent.CleanVideoBarrage event) {
            KLog.debug(TAG, "onCleanVideoBarrage");
            clearBarrages(true);
        }
    };


    private void sendBarrage(boolean needAnchor, String text, int type, int color, int font) {
        // Landscape versus portrait selects which delay XXBarrageParser returns for the font.
        boolean isHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        GunPowder gunPowder = new GunPowder.Builder()
                .needAnchor(needAnchor)
                .content(text)
                .type(type)
                .color(color)
                .delay(XXBarrageParser.getInstance().getDelay(font, isHorizontal))
                .build();

        addGunPowder(gunPowder, 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the cancel in onDetachedFromWindow, so the listener gets no events after
        // detach.
        ArkUtils.postEventSafely(barrageEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ArkUtils.cancelEventSafely(barrageEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        getRender().setConfig(BarrageConfig.getRenderConfig(1));

    }

    @Override
    public void setRenderMode(int renderMode) {
        // RENDERMODE_WHEN_DIRTY turns off continuous rendering, and any other mode turns it on;
        // the renderer is updated before the superclass call.
        if (renderMode == BarrageGLSurfaceWithHuyaFace.RENDERMODE_WHEN_DIRTY) {
            getRender().setContinuous(false);
        } else {
            getRender().setContinuous(true);
        }
        super.setRenderMode(renderMode);
    }

}
