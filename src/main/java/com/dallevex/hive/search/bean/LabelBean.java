/*
 * Holds a label group's settings in public fields with set defaults: mode 1, visible, and minus
 * one for both limits and the position.
 */
package com.dallevex.hive.search.bean;

import android.widget.LinearLayout;

public class LabelBean {

    public int     mode        = 1;

    public boolean visible     = true;

    public int     maxSelect   = -1;

    public int     minSelect   = -1;

    public int     gravity     = LinearLayout.LayoutParams.WRAP_CONTENT;

    public int     position    = -1;
}
