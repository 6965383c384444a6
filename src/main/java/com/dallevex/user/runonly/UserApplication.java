/*
 * Application class for running the user module alone. After the base auto-size setup, it
 * initializes the Ark service and then the user service.
 */
package com.dallevex.user.runonly;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;

public class UserApplication extends OXBaseApplication {

    @Override
    public void initAutoSize() {
        super.initAutoSize();
        RouteServiceManager.initArkService();
        RouteServiceManager.initUserService();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public boolean isDebugMode() {
        return super.isDebugMode();
    }
}
