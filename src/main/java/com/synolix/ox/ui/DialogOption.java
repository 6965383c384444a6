/*
 * Public data for one menu option: label, icon, text color defaulting to opaque black, selection
 * listener and tag. Each constructor leaves either the icon or the tag at its default.
 */
package com.synolix.ox.ui;

public class DialogOption {
    public int textColor = 0xff000000;
    public String text;
    public int iconRes;
    public OptionSelectListener listener;
    public Object tag;

    public DialogOption(String text, Object tag, OptionSelectListener listener) {
        this.text = text;
        this.tag = tag;
        this.listener = listener;
    }

    public DialogOption(String text, int iconRes, OptionSelectListener listener) {
        this.text = text;
        this.iconRes = iconRes;
        this.listener = listener;
    }
}
