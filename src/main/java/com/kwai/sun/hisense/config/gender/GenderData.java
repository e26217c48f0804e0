/*
 * Holds one gender option, a display name and a type code, and presents it as a leaf TreeNode: it
 * has no parent, shows its name as text and returns its type as the value.
 */
package com.kwai.sun.hisense.config.gender;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

import ui.widget.CharSequenceProvider;
import ui.widget.TreeNode;

public class GenderData extends BaseItem implements TreeNode {
    public String type;
    public String name;

    public GenderData(String name, String type) {
        this.type = type;
        this.name = name;
    }

    @Override
    public CharSequenceProvider getParent() {
        return null;
    }

    @Override
    public CharSequence getCharSequence() {
        return name;
    }

    @Override
    public List<? extends TreeNode> getSubs() {
        // Unless PatchProxy supplies a list, the shared empty immutable list is returned, so each
        // gender has no children.
        Object result = PatchProxy.apply(null, this, GenderData.class, "1");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        return Collections.emptyList();
    }

    @Override
    public String getValue() {
        return type;
    }
}
