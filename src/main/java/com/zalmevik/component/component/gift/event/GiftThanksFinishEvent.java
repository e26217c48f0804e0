/*
 * Immutable event that carries one click-session value, set once in the constructor and read
 * through the public field or its getter.
 */
package com.zalmevik.component.component.gift.event;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public final class GiftThanksFinishEvent extends BaseItem {
    public final long clickSession;

    public GiftThanksFinishEvent(long clickSession) {
        this.clickSession = clickSession;
    }

    public final long getClickSession() {
        return clickSession;
    }
}
