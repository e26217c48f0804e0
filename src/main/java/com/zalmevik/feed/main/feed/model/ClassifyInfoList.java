/*
 * One page of ClassifyMonthInfo groups plus the cursor for the next page; isHasMore turns that
 * cursor into the paging decision.
 */
package com.zalmevik.feed.main.feed.model;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class ClassifyInfoList extends BaseItem {
    public ArrayList<ClassifyMonthInfo> classifies = new ArrayList<>();
    public String nextCursor;

    public ArrayList<ClassifyMonthInfo> getClassifies() {
        return classifies;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public boolean isHasMore() {
        // More pages exist only for a non-empty cursor other than "-1". For example, null gives
        // false and "20" gives true. isEmpty runs first, so equals is never called on null.
        return !TextUtils.isEmpty(nextCursor) && !nextCursor.equals("-1");
    }


    public void setClassifies(ArrayList<ClassifyMonthInfo> classifies) {
        this.classifies = classifies;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
