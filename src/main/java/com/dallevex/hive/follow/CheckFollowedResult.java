/*
 * Outcome of a batch follow check: the ids asked about, those found followed, the provider and the
 * target type.
 */
package com.dallevex.hive.follow;

import com.dallevex.hive.api.Api;

import java.util.List;

public class CheckFollowedResult implements Api.ApiResult {
    public List <Long> queriedIds;
    public List <Long> followedIds;
    public NetProvider provider;
    public int type;
}
