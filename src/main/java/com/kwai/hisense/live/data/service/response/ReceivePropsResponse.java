/*
 * Response carrying an optional toast string. It has a getter but no setter, so it can change only
 * through the public field.
 */
package com.kwai.hisense.live.data.service.response;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class ReceivePropsResponse extends BaseItem {
    @Nullable
    public String toast;

    @Nullable
    public final String getToast() {
        return this.toast;
    }
}
