/*
 * Contract for a view that shows the face guide rectangle and hint, state and tip messages, given
 * either as resource ids or as text.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

public interface TipDisplay {
    RectF getFaceRect();

    RectF mapToFaceRect(Rect rect);

    void setFaceRect(RectF rectF);

    void setHintRes(int resId);

    void setHintText(String text);

    void setStateRes(int resId);

    void setTipRes(int resId);

    void setTipText(String text);
}
