package com.caltetix.android.sticker.model;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

/**
 * Final holder for one integer type code, fixed when the item is constructed.
 */
public final class DecorateItem extends IModel {

    public final int type;

    /**
     * Instantiates a new Decorate item.
     *
     * @param type the type
     */
    public DecorateItem(int type) {
        this.type = type;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public final int getType() {
        return this.type;
    }
}
