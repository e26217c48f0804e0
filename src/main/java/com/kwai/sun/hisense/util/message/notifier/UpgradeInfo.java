/*
 * Holds the text of the upgrade tips dialog, read from the JSON key content by
 * UpgradeTipsAction.launchShare.
 */
package com.kwai.sun.hisense.util.message.notifier;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import org.jetbrains.annotations.Nullable;

public final class UpgradeInfo extends BaseItem {

    /**
     * Starts as "", so a payload without content yields an empty string rather than null.
     */
    @SerializedName("content")
    @Nullable
    public String content = "";

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }


}
