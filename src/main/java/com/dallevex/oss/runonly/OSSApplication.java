/*
 * Application subclass whose isDebugMode override always returns true.
 */
package com.dallevex.oss.runonly;

import com.synolix.ox.OXBaseApplication;

public class OSSApplication extends OXBaseApplication {

    @Override
    public boolean isDebugMode() {
        return true;
    }

}
