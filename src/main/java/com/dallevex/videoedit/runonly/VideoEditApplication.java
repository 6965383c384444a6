/*
 * Application subclass whose two overrides only delegate to the base class, adding nothing.
 */
package com.dallevex.videoedit.runonly;

import com.synolix.ox.OXBaseApplication;

public class VideoEditApplication extends OXBaseApplication {

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public boolean isDebugMode() {
        return super.isDebugMode();
    }
}
