/*
 * Leaf node for the minute column of the date picker, stored in a field named sec. It displays the
 * value zero-padded, has no parent and has no children.
 */
package com.kwai.sun.hisense.config.date;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class MinuteData extends BaseItem implements TreeNode {
    public final String sec;

    public MinuteData(String sec) {
        this.sec = sec;
    }

    @Override
    public CharSequence getCharSequence() {
        Object result = PatchProxy.apply(null, this, MinuteData.class, "2");
        if (result != PatchProxyResult.class) {
            return (CharSequence) result;
        }
        // "3" shows as "03" and "45" stays "45".
        return sec.length() < 2 ? "0" + sec : sec;
    }

    @Override
    public CharSequenceProvider getParent() {
        return null;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        Object result = PatchProxy.apply(null, this, MinuteData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        // An empty list ends the tree at this level, so nothing lies below minutes.
        return Collections.emptyList();
    }

    @Override
    public String getValue() {
        return sec;
    }
}
