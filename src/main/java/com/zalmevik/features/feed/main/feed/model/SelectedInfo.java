/*
 * Holds one selected entry: a title, a description, a small image URL, and a time kept both as a
 * long and as a separate string, with plain getters and setters over public fields.
 */
package com.zalmevik.features.feed.main.feed.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SelectedInfo extends BaseItem {

    public String title;

    public String desc;

    public String smallImageUrl;

    /**
     * Each setter stores its value as given; nothing here keeps time and timeStr in agreement.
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
