/*
 * Opens RedBoxActivity to show a script error, passing the line, message and source as intent
 * extras.
 */
package com.dallevex.hybrid.webview.utils;

import android.content.Context;
import android.content.Intent;

import com.dallevex.hybrid.webview.activity.RedBoxActivity;

public class RedBoxUtils {
    public static void showRedBox(Context context, int errorLine, String error, String stackTrace) {
        Intent i = new Intent(context, RedBoxActivity.class);
        i.putExtra("lineNumber", errorLine);
        // The stack trace goes under "message" and the error text under "sourceId".
        i.putExtra("message", stackTrace);
        i.putExtra("sourceId", error);
        context.startActivity(i);
    }
}
