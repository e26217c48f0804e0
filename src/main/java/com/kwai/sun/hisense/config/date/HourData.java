/*
 * Hour node in a date picker tree. It displays the hour zero-padded and keeps the raw string as
 * its value. Its children are the shared minute list from DateDataSource. It has no parent.
 */
package com.kwai.sun.hisense.config.date;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.date.picker.DateDataSource;

import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class HourData extends BaseItem implements TreeNode {
    public final String hour;

    public HourData(String hour) {
        this.hour = hour;
    }

    @Override
    public CharSequence getCharSequence() {
        Object result = PatchProxy.apply(null, this, HourData.class, "2");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        // Pads one-character hours only, so "5" shows as "05" while "15" stays unchanged, with no
        // suffix.
        return hour.length() < 2 ? "0" + hour : hour;
    }

    @Override
    public CharSequenceProvider getParent() {
        return null;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        Object result = PatchProxy.apply(null, this, HourData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // Every hour gets the same minute list, since the result does not depend on this hour.
        return DateDataSource.INSTANCE.getMinutes();
    }

    @Override
    public String getValue() {
        return hour;
    }
}
