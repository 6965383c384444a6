package com.duowan.monitor.core;

import com.duowan.monitor.jce.UserId;

/**
 * Hands the monitor the current user, read for each report batch.
 */
public interface UserInfoProvider {
    UserId getUserId();
}
