/*
 * Shows a screen whose text view opens MyFollowListActivity when clicked, inside a root layout
 * that is padded down by the status bar height so the content clears the bar. The click is wired
 * by FragmentMine_ViewBinding.
 */
package com.dallevex.hive.mine;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.follow.MyFollowListActivity;

public class FragmentMine extends OXBaseFragment {

    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.root)
    ConstraintLayout rootView;

    @OnClick(R.id.text)
    public void onTextClick(View view) {
        OXBaseActivity.launchActivity(getContext(), MyFollowListActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View contentView) {
        //沉浸式状态栏，增加paddingTop
        contentView.setPadding(0, ImmersiveUtil.getStatusBarHeight(getContext()),0,0);
    }
}
