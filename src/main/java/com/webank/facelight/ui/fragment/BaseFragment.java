/*
 * Base for the SDK's fragments. onCreateView inflates a shared frame holding a title bar and a
 * content container, then calls setupContent, where a subclass adds its own layout with
 * inflateContent and looks up views. Clickable views report to onClick, which subclasses override.
 * The safe getters return 0 or an empty string when the fragment is detached.
 */
package com.webank.facelight.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.facelight.R;
import com.webank.facelight.ui.widget.TitleBar;
import com.webank.normal.tools.WLogger;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private LinearLayout contentView;

    private TitleBar titleBar;

    private LayoutInflater inflater;

    /**
     * Registers this fragment as the click listener so taps reach onClick. The id must exist
     * inside the container: a missing id gives null, and the listener call then throws.
     */
    public <T extends View> T findClickableView(int id) {
        View clickableView = contentView.findViewById(id);
        clickableView.setOnClickListener(this);
        return (T) clickableView;
    }

    public <T> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    // The inflated layout is appended to the content container, which is returned.
    public View inflateContent(int res) {
        // The view is inflated without a parent, so its layout params are set explicitly to make
        // it fill the container.
        View view = this.inflater.inflate(res, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.contentView.addView(view);
        return this.contentView;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.inflater = layoutInflater;
        View contain = layoutInflater.inflate(R.layout.wbcf_base_fragment_layout, viewGroup, false);
        this.contentView = (LinearLayout) contain.findViewById(R.id.wbcf_contain);
        this.titleBar = (TitleBar) findView(R.id.wbcf_title_bar);
        // This runs only after inflater and contentView are set, because inflateContent and
        // findView both read them.
        setupContent();
        return contain;
    }

    public abstract void setupContent();

    public int getColorSafe(int res) {
        if (isAdded()) {
            return getResources().getColor(res);
        } else {
            WLogger.w("BaseFragment", "the faceRecordFragment is not attached to Activity");
            return 0;
        }
    }

    public String getStringSafe(int res) {
        if (isAdded()) {
            return getString(res);
        } else {
            WLogger.w("BaseFragment", "the faceRecordFragment is not attached to Activity");
            return "";
        }
    }
}
