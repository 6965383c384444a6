/*
 * Told by FollowHelper which state a click asks for, before the server replies.
 */
package com.dallevex.hive.follow;

public interface FollowClickListener {
    /**
     * @param followed 将要变成的状态
     */
    void onFollowChanged(boolean followed);
}
