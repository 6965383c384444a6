/*
 * Plain BaseBean holding a url and a custom string, with getters and setters.
 */
package com.synolix.ox.utils;

import com.synolix.ox.base.BaseBean;

public class NotificationActionBean implements BaseBean {
    String url;
    String custom;

    public String getCustom() {
        return custom;
    }

    public String getUrl() {
        return url;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
