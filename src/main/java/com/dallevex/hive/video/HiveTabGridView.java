/*
 * Overlay view with one close path reached two ways. onBackClick posts TAB_LIST_STATUS_CHANGED
 * carrying a TabListStatusBean of false and the current videoSource, then hides the view. The bus
 * handler takes the same path when a CLOSE_TAB_GRID event carries true, so listeners get the same
 * status post whichever way the grid closes.
 */
package com.dallevex.hive.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXBaseView;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.util.Constant;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class HiveTabGridView extends OXBaseView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview_back_layout)
    View backLayout;
    /**
     * Copied into every status bean this view posts; it stays null until a caller sets it, and the
     * bean then carries null.
     */
    public Constant.VideoSource videoSource;

    public HiveTabGridView(@NonNull Context context) {
        super(context);
    }

    public HiveTabGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HiveTabGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hive_tab_grid_layout;
    }

    @OnClick({R.id.recyclerview_back_layout})
    void onBackClick(View view) {
        TabListStatusBean tabListStatusBean = new TabListStatusBean(false, videoSource);
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.TAB_LIST_STATUS_CHANGED, tabListStatusBean));
        setVisibility(GONE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (event.getEventId() == EventConstant.CLOSE_TAB_GRID) {
            // The payload is cast to Boolean; only true triggers the close, and false leaves the
            // grid as it is.
            Boolean finish = (Boolean) event.getData();
            if (finish) {
                onBackClick(this);
            }
        }
    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE, applied to the back layout only,
     * not the whole grid.
     */
    public void setBackLayoutVisible(int visibility){
        backLayout.setVisibility(visibility);
    }
}
