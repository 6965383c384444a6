/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The SDK screens' title bar. */
public class TitleBar extends LinearLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
