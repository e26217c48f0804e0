/*
 * Leaf node for a day in a date picker tree. It shows the day zero-padded with a day suffix and
 * returns its raw string as the value. It has no parent and no children.
 */
package com.kwai.sun.hisense.config.date;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class DayData extends BaseItem implements TreeNode {

    public String day;

    public DayData(String day) {
        this.day = day;
    }

    @Override
    public CharSequence getCharSequence() {
        // A PatchProxy result other than PatchProxyResult.class replaces the method body.
        Object result = PatchProxy.apply(null, this, DayData.class, "2");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        // Single-digit days gain a leading zero, so "7" becomes "07 日" and "12" becomes "12 日".
        return (day.length() < 2 ? "0" + day : day) + " 日";
    }

    @Override
    public CharSequenceProvider getParent() {
        return null;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        Object result = PatchProxy.apply(null, this, DayData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return Collections.emptyList();
    }

    @Override
    public String getValue() {
        return day;
    }
}
