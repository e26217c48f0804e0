/*
 * Data holder for one hand-picked date entry: a full and a small image URL, a classify id, a
 * title, and the selected time as both a number and a display string.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class HandPickedDateItem extends BaseItem {
    /**
     * All the string fields default to an empty string, so getters return "" rather than null
     * until a setter runs.
     */
    private String imageUrl = "";
    private String smallImageUrl = "";
    private String classifyId = "";

    public String getClassifyId() {
        return classifyId;
    }

    private String selectedTimeStr = "";
    private String selectedTitle = "";

    /**
     * Returns the numeric time, which is 0 until set, with no unit or conversion applied here.
     */
    public long getSelectedTime() {
        return selectedTime;
    }

    /**
     * Kept separately from selectedTimeStr, and no setter links the two, so they can disagree if
     * only one is updated.
     */
    private long selectedTime = 0;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSelectedTimeStr() {
        return selectedTimeStr;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSelectedTime(long selectedTime) {
        this.selectedTime = selectedTime;
    }

    public void setSelectedTimeStr(String selectedTimeStr) {
        this.selectedTimeStr = selectedTimeStr;
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }
}
