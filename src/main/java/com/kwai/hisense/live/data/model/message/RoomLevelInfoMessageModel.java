/*
 * Immutable message model holding a room level and an icon type, both set once in the constructor.
 */
package com.kwai.hisense.live.data.model.message;

import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

public final class RoomLevelInfoMessageModel extends IModel {
    public final int iconType;
    public final int level;

    /**
     * The parameter order is level then iconType, the reverse of the field order. Swapping the two
     * ints at a call site still compiles.
     */
    public RoomLevelInfoMessageModel(int level, int iconType) {
        this.level = level;
        this.iconType = iconType;
    }

    public final int getIconType() {
        return this.iconType;
    }

    public final int getLevel() {
        return this.level;
    }
}
