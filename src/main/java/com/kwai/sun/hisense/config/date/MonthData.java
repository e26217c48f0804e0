/*
 * Month node that displays the month zero-padded with a month suffix. It builds its day children
 * from the YearData set as its parent. The year's minMonth/minDay and maxMonth/maxDay bounds trim
 * the first and last months, and DateDataSource supplies the day count and DayData objects.
 * setParent must be called before getSubs, or no days are returned.
 */
package com.kwai.sun.hisense.config.date;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.date.picker.DateDataSource;
import utils.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class MonthData extends BaseItem implements TreeNode {
    public String month;

    public MonthData(String month) {
        this.month = month;
    }

    @Override
    public CharSequence getCharSequence() {
        Object result = PatchProxy.apply(null, this, MonthData.class, "2");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        return (month.length() < 2 ? "0" + month : month) + " 月";
    }

    @Override
    public CharSequenceProvider getParent() {
        return parent;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        Object result = PatchProxy.apply(null, this, MonthData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Without a YearData parent there are no bounds or year to work from, so no days are
        // offered.
        if (!(parent instanceof YearData)) {
            return Collections.emptyList();
        }

        YearData year = ((YearData) parent);
        int intYear = StringUtils2.parseInt(year.getValue());
        int intMonth = StringUtils2.parseInt(month);

        // A year or month that does not parse to a positive number also yields no days.
        if (intYear <= 0 || intMonth <= 0) {
            return Collections.emptyList();
        }

        // 有效范围位于实际数据范围内
        // The year's minDay holds only in its first month, and its maxDay only in its last.
        int minDay = intMonth == year.minMonth ? year.minDay : 1;
        int maxDay = intMonth == year.maxMonth ? year.maxDay : 31;

        // count comes from DateDataSource.clampDayOfMonth given the year, month and upper bound.
        // The loop then copies getDays() entries from index minDay-1 through count-1. For example,
        // minDay 15 with count 31 adds 17 days.
        int count = DateDataSource.INSTANCE.clampDayOfMonth(intYear, intMonth, maxDay);
        List<DayData> days = new ArrayList<>();
        for (int i = minDay - 1; i < count; ++i) {
            days.add(DateDataSource.INSTANCE.getDays().get(i));
        }
        return days;
    }

    @Override
    public String getValue() {
        return month;
    }

    public CharSequenceProvider parent;

    public void setParent(CharSequenceProvider parent) {
        this.parent = parent;
    }
}
