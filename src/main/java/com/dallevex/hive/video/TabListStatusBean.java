/*
 * Holds a video source and whether its tab is selected; both are set in the constructor and only
 * read afterwards.
 */
package com.dallevex.hive.video;

import com.dallevex.hive.util.Constant;

public class TabListStatusBean {
    private boolean selected;

    private Constant.VideoSource videoSource;

    public TabListStatusBean(boolean selected, Constant.VideoSource videoSource){
        this.selected = selected;
        this.videoSource = videoSource;
    }

    public Constant.VideoSource getVideoSource(){
        return videoSource;
    }

    public boolean isSelected(){
        return selected;
    }
}
