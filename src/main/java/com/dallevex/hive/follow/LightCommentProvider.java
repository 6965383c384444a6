/*
 * NetProvider over BaseRsp whose check, follow and unfollow factory methods each return null
 * instead of building a request observable.
 */
package com.dallevex.hive.follow;

import com.duowan.huyahive.BaseRsp;

import io.reactivex.Observable;

import java.util.List;

public class LightCommentProvider extends NetProvider<BaseRsp> {
    @Override
    public Observable createCheckObservable(int type, List <Long> ids) {
        return null;
    }

    @Override
    public Observable createFollowObservable(int type, long id) {
        return null;
    }

    @Override
    public Observable createUnfollowObservable(int type, long id) {
        return null;
    }
}
