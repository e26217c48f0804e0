/*
 * Response model carrying two nullable string lists, one for listened items and one for unlistened
 * items, each exposed through a plain getter that may return null.
 */
package com.kwai.hisense.features.social.im.sendvoice.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VoiceListenedResponse extends BaseItem {


    @Nullable
    public List<String> listened;

    @Nullable
    public List<String> unListened;

    @Nullable
    public final List<String> getListened() {
        return this.listened;
    }

    @Nullable
    public final List<String> getUnListened() {
        return this.unListened;
    }
}
