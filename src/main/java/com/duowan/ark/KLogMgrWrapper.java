/*
 * Interface for a log manager that is set up from an Android Context, with settings for debug
 * mode, file logging, log level and tag.
 */
package com.duowan.ark;

import android.content.Context;

public interface KLogMgrWrapper {

    void init(Context context);

    void setDebugMode(boolean debug);

    boolean isDebugMode();

    void setFileLogEnabled(boolean enabled);

    void setLogLevel(int level);

    void setLogTag(String tag);
}
