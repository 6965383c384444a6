/*
 * Final class exposing one static method that takes an IFollowView and a follow flag.
 */
package com.dallevex.hive.follow;

public final class FollowViewHelper {


    public static void updateFollowView(IFollowView followView, boolean isFollow) {
    }
}
