/*
 * Holds one nullable toast string from a gift-wearing response, returned unchanged by its getter.
 */
package com.kwai.hisense.features.social.im.module.send_gift.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class WearGiftResponse extends BaseItem {
    @Nullable
    public String toast;

    @Nullable
    public final String getToast() {
        return toast;
    }
}
