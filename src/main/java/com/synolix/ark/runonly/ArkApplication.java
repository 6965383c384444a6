/*
 * Application entry for the Ark run-only module. It always reports debug mode, and it adds Ark
 * route-service setup to the base class's auto-size step.
 */
package com.synolix.ark.runonly;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;

public class ArkApplication extends OXBaseApplication {

    protected void initArkRouter() {
        RouteServiceManager.initArkService();
    }

    @Override
    public void initAutoSize() {
        super.initAutoSize();
        // The route service is set up here because initServices calls initAutoSize. That puts it
        // after AutoSizeHelper and before the network monitor.
        initArkRouter();
    }



    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    @Override
    public boolean isDebugMode() {
        return true;
    }


}
