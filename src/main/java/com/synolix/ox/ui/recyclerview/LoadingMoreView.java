/*
 * Footer holder that switches between a progress bar and a tip text, both hidden at the start.
 * setLoading(false) brings the tip back only if setTipHidden has not hidden it, while showTip
 * ignores that flag.
 */
package com.synolix.ox.ui.recyclerview;

import android.view.View;
import android.widget.TextView;

import com.ox.R;

public class LoadingMoreView extends OXBaseViewHolder {
    private View loadingBar;
    private TextView tipView;
    private boolean tipHidden;

    public LoadingMoreView(View itemView) {
        super(itemView);
        loadingBar = itemView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);

        tipView = itemView.findViewById(R.id.tip);
        tipView.setVisibility(View.GONE);
    }

    public void showTip(boolean show) {
        if (show) {
            loadingBar.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole row rather than its children, so the bar and tip keep their own states for
     * when it shows again.
     */
    public void setItemHidden(boolean gone) {
        itemView.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void setLoading(boolean show) {
        if (show) {
            loadingBar.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.GONE);
            tipView.setVisibility(tipHidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Takes effect at once and also decides what a later setLoading(false) shows.
     */
    public void setTipHidden(boolean tipHidden) {
        this.tipHidden = tipHidden;
        tipView.setVisibility(tipHidden ? View.GONE : View.VISIBLE);
    }
}
