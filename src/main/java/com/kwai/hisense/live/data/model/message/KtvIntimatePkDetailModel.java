/*
 * Wraps a single, possibly null detail object in a BaseItem subclass, so it can be passed wherever
 * a BaseItem is accepted. The reference is fixed at construction and exposed through one getter.
 */
package com.kwai.hisense.live.data.model.message;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkDetail;

import org.jetbrains.annotations.Nullable;

public final class KtvIntimatePkDetailModel extends BaseItem {
    @Nullable
    public final KtvIntimatePkDetail intimatePkDetail;

    public KtvIntimatePkDetailModel(@Nullable KtvIntimatePkDetail intimatePkDetail) {
        this.intimatePkDetail = intimatePkDetail;
    }

    @Nullable
    public final KtvIntimatePkDetail getIntimatePkDetail() {
        return this.intimatePkDetail;
    }
}
