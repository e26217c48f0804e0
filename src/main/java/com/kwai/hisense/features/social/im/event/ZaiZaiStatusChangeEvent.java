/*
 * Event pairing a nullable extra status object with a nullable source string. The constructor sets
 * both, and setters can replace them afterwards. Extending BaseItem gives it the same base type as
 * the JSON models.
 */
package com.kwai.hisense.features.social.im.event;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.hisense.features.social.im.zaizai.model.ZaizaiImExtraInfo;

import org.jetbrains.annotations.Nullable;

public final class ZaiZaiStatusChangeEvent extends BaseItem {
    @Nullable
    public String source;
    @Nullable
    public ZaizaiImExtraInfo zaizaiStatus;

    /**
     * Takes the status first and the source second. Either may be null, and nothing here checks
     * them.
     */
    public ZaiZaiStatusChangeEvent(@Nullable ZaizaiImExtraInfo zaizaiStatus,@Nullable String source) {
        this.zaizaiStatus  = zaizaiStatus;
        this.source=source;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }


    @Nullable
    public final ZaizaiImExtraInfo getZaizaiStatus() {
        return this.zaizaiStatus;
    }

    public final void setZaizaiStatus(@Nullable ZaizaiImExtraInfo zaizaiStatus) {
        this.zaizaiStatus = zaizaiStatus;
    }


}
