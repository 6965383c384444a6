/*
 * Holds a single new Bundle in a private field and exposes no methods.
 */
package com.dallevex.hybrid.webview.router;

import android.os.Bundle;

public class HYWebRouterParamBuilder {

    private Bundle bundle = new Bundle();

}
