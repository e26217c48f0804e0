/*
 * Holds two server values that Gson reads from the keys canDrop and palMatchInterval. They are
 * exposed both as public fields and through final getters and setters that read and write them
 * directly, with no checks.
 */
package com.kwai.sun.hisense.ui.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public final class DropCardRollInfo extends BaseItem {

    @SerializedName("canDrop")
    public boolean canDrop;
    /**
     * A long that starts at 0 when nothing sets it.
     */
    @SerializedName("palMatchInterval")
    public long palMatchInterval;


    public final boolean getCanDrop() {
        return this.canDrop;
    }


    public final long getPalMatchInterval() {
        return this.palMatchInterval;
    }


    public final void setCanDrop(boolean canDrop) {
        this.canDrop = canDrop;
    }


    public final void setPalMatchInterval(long palMatchInterval) {
        this.palMatchInterval = palMatchInterval;
    }
}
