/*
 * Logs fragment lifecycle messages through KLog.info, only when ArkValue reports a debuggable
 * build. When detailedLogging is on, each message also carries the fragment's removing, resumed,
 * added, visible, hidden, detached and in-layout flags.
 */
package com.duowan.ark.ui.utils;

import android.app.Fragment;

import com.duowan.ark.ArkValue;
import com.duowan.ark.util.KLog;

public class UILog {

    /**
     * Starts false, so the one-line form is logged unless this value is changed.
     */
    private static boolean detailedLogging = false ;

    public static void logFragmentLifecycle(String msg, Fragment frag) {
        // In builds that are not debuggable it returns before reading any fragment state.
        if (!ArkValue.isDebuggable()) return ;

        if (!detailedLogging) {
            KLog.info(frag, "lifecycle | Fragment %s", msg);
        } else {
            KLog.info(
                    frag,
                    "lifecycle | Fragment %s | removing : %s | resumed : %s | added : %s | " +
                            "visible : %s | hidden : %s | detached : %s | inLayout : %s"
                    , msg
                    , frag.isRemoving()
                    , frag.isResumed()
                    , frag.isAdded()
                    , frag.isVisible()
                    , frag.isHidden()
                    , frag.isDetached()
                    , frag.isInLayout());
        }
    }
}
