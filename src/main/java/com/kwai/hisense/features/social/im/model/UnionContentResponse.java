/*
 * Response wrapper holding a nullable list of UnionContent, with a getter and a setter.
 */
package com.kwai.hisense.features.social.im.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UnionContentResponse extends BaseItem {
    @Nullable
    public List<UnionContent> list;

    @Nullable
    public final List<UnionContent> getList() {
        return this.list;
    }

    public final void setList(@Nullable List<UnionContent> list) {
        this.list = list;
    }
}
