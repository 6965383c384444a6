/*
 * Supplies the app's Context and its Application object.
 */
package com.dallevex.mtp.api;

import android.app.Application;
import android.content.Context;

public interface ContextApi {
    Context getApplicationContext();

    Application getApplication();
}
