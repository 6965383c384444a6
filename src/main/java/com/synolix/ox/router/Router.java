/*
 * Wraps a new Intent with a request code, result code and flags, all starting at -1.
 */
package com.synolix.ox.router;

import android.content.Intent;

public class Router {

    private Intent intent;

    private int requestCode = -1;
    private int resultCode = -1;
    private int flags = -1;

    private Router() {
        this.intent = new Intent();
    }
}
