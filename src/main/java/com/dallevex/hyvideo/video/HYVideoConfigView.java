/*
 * Control panel inflated from hyvideo_normal_config_view. initView looks up the shortcut rows and
 * three groups of selectable text views (speed, timed close, size), keeps each group in a list,
 * marks one default per group and wires the click handlers. Row clicks send a command with a null
 * payload. Group clicks pass the group list to deselectAll, mark a view chosen and send
 * commandSpeed or commandPlanClose with a value from configBean as payload. Every field the
 * handlers use is created in initView, so initView must run before any click.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.ui.widget.OXSelectTextView;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.HYVideoConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频控制面板
 */
@Deprecated
public class HYVideoConfigView extends HYCommandView {

    /**
     * Looked up by id in initView and null until then.
     */
    protected LinearLayout slideContainer;
    protected LinearLayout miniWindowLayout;
    protected LinearLayout cacheLayout;
    protected LinearLayout reportLayout;
    protected OXSelectTextView speed50View;
    protected OXSelectTextView speed75View;
    protected OXSelectTextView speed100View;
    protected OXSelectTextView speed150View;
    protected OXSelectTextView planCloseView;
    protected OXSelectTextView planCurrentView;
    protected OXSelectTextView plan15View;
    protected OXSelectTextView plan30View;
    protected OXSelectTextView sizeDefaultView;
    protected OXSelectTextView sizeScaleView;
    protected OXSelectTextView sizeFillView;
    protected OXSelectTextView size169View;
    protected OXSelectTextView size43View;
    /**
     * Each list follows the order of the add calls in initView. For example, speedViews index 0 is
     * speed50View and index 3 is speed150View.
     */
    protected List<OXSelectTextView> speedViews;
    protected List<OXSelectTextView> planViews;
    protected List<OXSelectTextView> sizeViews;
    /**
     * Created anew on each initView call. Each group click updates one of its fields, and the
     * value returned by that setter becomes the command payload.
     */
    protected HYVideoConfigBean configBean;

    public HYVideoConfigView(@NonNull Context context) {
        super(context);
    }

    public HYVideoConfigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYVideoConfigView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_normal_config_view;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        configBean = new HYVideoConfigBean();
        speedViews = new ArrayList<>();
        planViews = new ArrayList<>();
        sizeViews = new ArrayList<>();

        slideContainer = findViewById(R.id.hyvideo_slider_container);
        miniWindowLayout = findViewById(R.id.hyvideo_mini_ll);
        cacheLayout = findViewById(R.id.hyvideo_cache_ll);
        reportLayout = findViewById(R.id.hyvideo_report_ll);
        speed50View = findViewById(R.id.hyvideo_speed_tv_50);
        speed75View = findViewById(R.id.hyvideo_speed_tv_75);
        speed100View = findViewById(R.id.hyvideo_speed_tv_100);
        speed150View = findViewById(R.id.hyvideo_speed_tv_150);
        speedViews.add(speed50View);
        speedViews.add(speed75View);
        speedViews.add(speed100View);
        speedViews.add(speed150View);

        planCloseView = findViewById(R.id.hyvideo_plan_tv_close);
        planCurrentView = findViewById(R.id.hyvideo_plan_tv_current);
        plan15View = findViewById(R.id.hyvideo_plan_tv_15);
        plan30View = findViewById(R.id.hyvideo_plan_tv_30);
        planViews.add(planCloseView);
        planViews.add(planCurrentView);
        planViews.add(plan15View);
        planViews.add(plan30View);

        sizeDefaultView = findViewById(R.id.hyvideo_size_tv_default);
        // Default choices are sizeDefaultView here, with speed100View and planCloseView set below.
        sizeDefaultView.setChoosed(true);
        sizeScaleView = findViewById(R.id.hyvideo_size_tv_scale);
        sizeFillView = findViewById(R.id.hyvideo_size_tv_fill);
        size169View = findViewById(R.id.hyvideo_size_tv_169);
        size43View = findViewById(R.id.hyvideo_size_tv_43);
        sizeViews.add(sizeDefaultView);
        sizeViews.add(sizeScaleView);
        sizeViews.add(sizeFillView);
        sizeViews.add(size169View);
        sizeViews.add(size43View);

        // Method references bind each view to exactly one handler.
        miniWindowLayout.setOnClickListener(this::onMiniWindowClick);
        cacheLayout.setOnClickListener(this::onCacheClick);
        reportLayout.setOnClickListener(this::onReportClick);
        speed50View.setOnClickListener(this::onSpeed50Click);
        speed75View.setOnClickListener(this::onSpeed75Click);
        speed100View.setOnClickListener(this::onSpeed100Click);
        speed100View.setChoosed(true);
        speed150View.setOnClickListener(this::onSpeed150Click);
        planCloseView.setOnClickListener(this::onPlanCurrentClick);
        planCloseView.setChoosed(true);
        planCurrentView.setOnClickListener(this::onPlan15Click);
        plan15View.setOnClickListener(this::onPlanCloseClick);
        plan30View.setOnClickListener(this::onPlan30Click);
    }

    /**
     * Shortcut rows send their command with a null payload.
     */
    private void onMiniWindowClick(View view) {
        dispatchCommand(IVideoCommand.Command.commandMiniWindow, null);
    }

    private void onCacheClick(View view) {
        dispatchCommand(IVideoCommand.Command.commandCache, null);
    }

    /**
     * Timed-close handlers all send commandPlanClose and differ only in which view is marked
     * chosen and which Stop value is written into configBean.
     */
    private void onPlan30Click(View view) {
        deselectAll(planViews);
        plan30View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, configBean.setStop(HYVideoConfigBean.Stop.STOP_3));
    }

    private void onReportClick(View view) {
        dispatchCommand(IVideoCommand.Command.commandReport, null);
    }

    /**
     * Speed handlers follow the same order: pass speedViews to deselectAll, mark the clicked view
     * chosen, then send commandSpeed with the speed just set on configBean.
     */
    private void onSpeed50Click(View view) {
        deselectAll(speedViews);
        speed50View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, configBean.setSpeed(HYVideoConfigBean.Speed.SPEED_100));
    }

    private void onSpeed75Click(View view) {
        deselectAll(speedViews);
        speed75View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, configBean.setSpeed(HYVideoConfigBean.Speed.SPEED_125));
    }

    private void onSpeed100Click(View view) {
        deselectAll(speedViews);
        speed100View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, configBean.setSpeed(HYVideoConfigBean.Speed.SPEED_150));
    }

    private void onSpeed150Click(View view) {
        deselectAll(speedViews);
        speed150View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandSpeed, configBean.setSpeed(HYVideoConfigBean.Speed.SPEED_200));
    }

    private void onPlanCurrentClick(View view) {
        deselectAll(planViews);
        planCloseView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, configBean.setStop(HYVideoConfigBean.Stop.STOP_0));
    }

    private void onPlan15Click(View view) {
        deselectAll(planViews);
        planCurrentView.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, configBean.setStop(HYVideoConfigBean.Stop.STOP_1));
    }

    private void onPlanCloseClick(View view) {
        deselectAll(planViews);
        plan15View.setChoosed(true);
        dispatchCommand(IVideoCommand.Command.commandPlanClose, configBean.setStop(HYVideoConfigBean.Stop.STOP_2));
    }

}
