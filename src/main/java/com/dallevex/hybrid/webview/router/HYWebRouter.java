/*
 * A class with only a private constructor, so it cannot be instantiated from outside.
 */
package com.dallevex.hybrid.webview.router;

public class HYWebRouter {


    private HYWebRouter() {
    }

}
