package com.dallevex.hive.follow;

public interface FollowStatusListener {
    /**
     * @param followed true关注 false 取消关注
     */
    void onFollowStatusChanged(boolean followed);
}
