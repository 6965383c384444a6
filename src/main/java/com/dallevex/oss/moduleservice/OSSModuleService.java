/*
 * Provides the IOSSService implementation that ARouter registers at "/oss/service", so callers can
 * obtain it by that path.
 */
package com.dallevex.oss.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.synolix.ox.moduleservice.IOSSService;

/**
 * This type is OSS service
 *
 */

@Route(path = "/oss/service")
public class OSSModuleService implements IOSSService  {

    @Override
    public void init(Context context) {

    }

}
