/*
 * Data holder for a flat list of hand-picked date entries, which starts empty and can be swapped
 * whole by setList.
 */
package com.kwai.sun.hisense.ui.feed.model;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;

public class HandPickedDateListItem extends BaseItem {
    private ArrayList<HandPickedDateItem> list = new ArrayList<>();

    public ArrayList<HandPickedDateItem> getList() {
        return list;
    }

    public void setList(ArrayList<HandPickedDateItem> list) {
        this.list = list;
    }
}
