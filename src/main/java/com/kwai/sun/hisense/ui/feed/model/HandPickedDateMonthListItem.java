/*
 * Groups hand-picked date entries under one month, pairing the month's entry list with a label
 * string for that month.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class HandPickedDateMonthListItem extends BaseItem {
    private ArrayList<HandPickedDateItem> monthList = new ArrayList<>();

    public ArrayList<HandPickedDateItem> getMonthList() {
        return monthList;
    }

    /**
     * Unlike the list, this label has no default and stays null until setSelectedMonthStr is
     * called.
     */
    private String selectedMonthStr;

    public String getSelectedMonthStr() {
        return selectedMonthStr;
    }

    public void setMonthList(ArrayList<HandPickedDateItem> monthList) {
        this.monthList = monthList;
    }

    public void setSelectedMonthStr(String selectedMonthStr) {
        this.selectedMonthStr = selectedMonthStr;
    }
}
