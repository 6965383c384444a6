/*
 * Extends the hybrid library's web view and only passes the three standard View constructors
 * through, so it can be inflated from layout XML and named as the web view class in the dialog's
 * config.
 */
package com.jalronor.udbwebview.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.dallevex.hybrid.webview.HYWebView;

public class HyUdbWebview extends HYWebView {


    public HyUdbWebview(Context context) {
        super(context);
    }

    public HyUdbWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HyUdbWebview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }


}
