/*
 * Plain data holder for one selected entry: a small image URL, title, description, a numeric time
 * and a separately stored time string, each with a getter and setter.
 */
package com.zalmevik.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SelectedInfo extends BaseItem {
    public String smallImageUrl;
    public String title;
    public String desc;
    /**
     * Nothing in the class derives timeStr from time or the reverse, so callers must keep the two
     * consistent.
     */
    public long time;
    public String timeStr;

    public String getDesc() {
        return desc;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
