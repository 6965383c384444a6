/*
 * Registered with ARouter under /ark/service as the IArkService implementation; its init accepts a
 * context and does nothing with it.
 */
package com.synolix.ark.moduleservice;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synolix.ox.moduleservice.IArkService;

@Route(path = "/ark/service")
public class ArkModuleService implements LifecycleObserver,IArkService  {
    @Override
    public void init(Context context) {

    }

}
