/*
 * Settings panel for barrage display. Two seek bars set transparency and font size, and four
 * mutually exclusive text options pick the screen region. Every change is written into one
 * HYVideoConfigBean and sent through the inherited dispatchCommand with the matching command type.
 * initView creates all of this state, so the listeners and region handlers depend on it having run
 * first.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.synolix.ox.ui.widget.OXSelectTextView;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.HYVideoConfigBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HYBarrageConfigView extends HYCommandView {

    protected LinearLayout sliderContainer;
    protected AppCompatSeekBar transparentSeekBar;
    protected AppCompatSeekBar fontSizeSeekBar;

    protected OXSelectTextView topTextView;
    protected OXSelectTextView middleTextView;
    protected OXSelectTextView bottomTextView;
    protected OXSelectTextView allTextView;

    /**
     * Each region handler follows one pattern: clear every option in regionViews, mark its own,
     * then write the region into configBean and dispatch it. All maps to REGION_0, and top, middle
     * and bottom map to REGION_1, REGION_2 and REGION_3.
     */
    private void selectAllRegion(View view) {
        deselectAll(regionViews);
        allTextView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, configBean.setRegion(HYVideoConfigBean.Region.REGION_0));
    }

    private void selectTopRegion(View view) {
        deselectAll(regionViews);
        topTextView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, configBean.setRegion(HYVideoConfigBean.Region.REGION_1));
    }

    private void selectMiddleRegion(View view) {
        deselectAll(regionViews);
        middleTextView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, configBean.setRegion(HYVideoConfigBean.Region.REGION_2));
    }

    private void selectBottomRegion(View view) {
        deselectAll(regionViews);
        bottomTextView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandBarrageRegion, configBean.setRegion(HYVideoConfigBean.Region.REGION_3));
    }

    /**
     * The four region options in the order all, top, middle, bottom; filled in initView, and
     * walked by every region handler to clear the old choice.
     */
    protected List<OXSelectTextView> regionViews;

    /**
     * Clears the mark on every view in the list, the same loop as the inherited version.
     */
    @Override
    protected void deselectAll(List<OXSelectTextView> tvs) {
        for (OXSelectTextView tv : tvs) {
            tv.setChoosed(false);
        }
    }

    public HYBarrageConfigView(@NonNull Context context) {
        super(context);
    }

    /**
     * Single bean that every handler writes into before dispatching; created fresh in initView.
     */
    protected HYVideoConfigBean configBean;

    public HYBarrageConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYBarrageConfigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_barrage_config_view;
    }

    /**
     * The font size sent is baseFontSize * progress / 100, so progress 50 gives 15.0 and progress
     * 100 gives 30.0.
     */
    protected int baseFontSize = 30;

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        // Both collections are created before any listener is attached, because the listeners
        // below write into configBean and the region handlers walk regionViews.
        regionViews = new ArrayList<>();
        configBean = new HYVideoConfigBean();

        sliderContainer = findViewById(R.id.hyvideo_slider_container);
        transparentSeekBar = findViewById(R.id.transparentSeekBar);
        fontSizeSeekBar = findViewById(R.id.fontSizeSeekBar);
        allTextView = findViewById(R.id.hyvideo_barrage_tv_all);
        // All starts marked in the view; no command is sent for this initial choice.
        allTextView.setChoosed(true);
        topTextView = findViewById(R.id.hyvideo_barrage_tv_top);
        middleTextView = findViewById(R.id.hyvideo_barrage_tv_middle);
        bottomTextView = findViewById(R.id.hyvideo_barrage_tv_bottom);

        regionViews.add(allTextView);
        regionViews.add(topTextView);
        regionViews.add(middleTextView);
        regionViews.add(bottomTextView);

        // Transparency is progress / 100, so progress 40 sends 0.4. The command goes out on every
        // change whether or not fromUser is set, including changes made in code.
        transparentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //调节透明度
                dispatchCommand(IVideoCommand.Command.commandTransparent, configBean.setTransparent(progress * 1.0f / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Fires on each progress change, not only when a drag ends, so dragging sends a stream of
        // font-size commands.
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //调节字体大小
                dispatchCommand(IVideoCommand.Command.commandFontSize, configBean.setFontSize(baseFontSize * 1.0f * (progress) / 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Wires each option to its region handler; the handlers ignore the view argument.
        allTextView.setOnClickListener(v -> selectAllRegion(v));
        topTextView.setOnClickListener(v -> selectTopRegion(v));
        middleTextView.setOnClickListener(v -> selectMiddleRegion(v));
        bottomTextView.setOnClickListener(v -> selectBottomRegion(v));
    }
}
