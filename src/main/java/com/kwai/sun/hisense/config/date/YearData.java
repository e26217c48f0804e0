/*
 * Root node of the year-month-day picker tree. Its month and day bounds start as the full range
 * and are narrowed through the setters. getSubs returns MonthData entries between minMonth and
 * maxMonth and makes this year their parent. Those months then read minDay and maxDay back from
 * here to trim their own days. For the current calendar year, getSubs also caps maxMonth at the
 * present month.
 */
package com.kwai.sun.hisense.config.date;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.date.picker.DateDataSource;
import utils.StringUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class YearData extends BaseItem implements TreeNode {
    public String year;
    public int minMonth = 1;
    public int maxMonth = 12;
    public int minDay = 1;
    public int maxDay = 31;

    public void setMinMonth(int minMonth) {
        this.minMonth = minMonth;
    }

    public void setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
    }

    public void setMinDay(int minDay) {
        this.minDay = minDay;
    }

    public void setMaxDay(int maxDay) {
        this.maxDay = maxDay;
    }

    public YearData(String year) {
        this.year = year;
    }

    @Override
    public CharSequence getCharSequence() {
        Object result = PatchProxy.apply(null, this, YearData.class, "2");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        return year + " 年";
    }

    @Override
    public CharSequenceProvider getParent() {
        return null;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        Object result = PatchProxy.apply(null, this, YearData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<MonthData> monthData = new ArrayList<>();

        // get all months
        int intLocalYear = StringUtils2.parseInt(year);

        Calendar ca = Calendar.getInstance();
        int currentYear = ca.get(Calendar.YEAR);
        int currentMonth = ca.get(Calendar.MONTH) + 1;
        // For the current year this writes the maxMonth field itself, so the cap persists after
        // the call. MonthData also sees it when deciding which month gets maxDay.
        if (currentYear == intLocalYear) {
            maxMonth = currentMonth;
        }

        // Month indices are zero-based, so minMonth 3 and maxMonth 12 take entries 2 to 11, ten
        // months in all.
        for (int i = minMonth - 1; i < maxMonth; i++) {
            MonthData monthDataOfList = DateDataSource.INSTANCE.getMonths().get(i);
            // The parent link is required, since MonthData.getSubs returns no days without a
            // YearData parent.
            monthDataOfList.setParent(this);
            monthData.add(monthDataOfList);
        }
        return monthData;
    }

    @Override
    public String getValue() {
        return year;
    }
}
