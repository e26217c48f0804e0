/*
 * Node pairing a month and day with an optional weekday label. It shows text such as "03月08日" and
 * has the shared hour list as children. Its value joins month and day, while year and week are
 * stored but used in neither the value nor the children.
 */
package com.kwai.sun.hisense.config.date;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.date.picker.DateDataSource;

import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class MonthDayData extends BaseItem implements TreeNode {
    public String month;
    public String day;
    public String week;
    public String year;

    public MonthDayData(String year, String month, String day, String week) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = week;
    }

    @Override
    public CharSequence getCharSequence() {
        Object result = PatchProxy.apply(null, this, MonthDayData.class, "3");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        StringBuilder name = new StringBuilder();
        // Month and day are each zero-padded: month "3", day "8" and an empty week give "03月08日".
        name.append((month.length() < 2 ? "0" + month : month)).append("月");
        name.append((day.length() < 2 ? "0" + day : day)).append("日");
        // A non-empty week is appended after a space, as in "03月08日 Fri"; null or empty adds
        // nothing.
        name.append(TextUtils.isEmpty(week) ? "" : " " + week);
        return name.toString();
    }

    @Override
    public CharSequenceProvider getParent() {
        return null;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        Object result = PatchProxy.apply(null, this, MonthDayData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Every instance returns DateDataSource's hour list, independent of its own date.
        return DateDataSource.INSTANCE.getHours();
    }

    @Override
    public String getValue() {
        Object result = PatchProxy.apply(null, this, MonthDayData.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // Month "3" and day "8" give "3_8", unpadded and without the year.
        return month + "_" + day;
    }
}
