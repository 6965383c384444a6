/*
 * One follow or like change for a target, carrying its type, new state, like count, originating
 * view and provider for filtering.
 */
package com.dallevex.hive.follow;

import android.view.View;

import com.dallevex.hive.api.Api;

import java.lang.ref.SoftReference;

public class FollowChangedResult implements Api.ApiResult {
    public int type;
    public long targetId;
    public boolean followed;
    public SoftReference<View> viewRef;
    public NetProvider provider;
    public View view;
    public long likeCount;//点赞数
}
