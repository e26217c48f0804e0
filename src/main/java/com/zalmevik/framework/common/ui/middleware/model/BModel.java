/*
 * Base model carrying an optional RefTag of any type, read and replaced through final accessors
 * that subclasses cannot override.
 */
package com.zalmevik.framework.common.ui.middleware.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.zalmevik.framework.common.ui.middleware.model.tag.RefTag;

import org.jetbrains.annotations.Nullable;

public class BModel extends IModel {
    @Nullable
    public RefTag<?> tag;

    @Nullable
    public final RefTag<?> getTag() {
        return this.tag;
    }

    public final void setTag(@Nullable RefTag<?> tag) {
        this.tag = tag;
    }
}
