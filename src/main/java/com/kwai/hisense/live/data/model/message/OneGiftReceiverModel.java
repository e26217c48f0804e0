/*
 * Gson-mapped result naming a gift receiver and optional screen-floating settings. Both fields are
 * mutable and stay null when their JSON keys are absent.
 */
package com.kwai.hisense.live.data.model.message;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class OneGiftReceiverModel extends BaseItem {
    @SerializedName("receiver")
    public IxreNixUser receiver;

    @SerializedName("screenFloating")
    public ScreenFloatingInfo screenFloating;

    /**
     * Static nested, so it can be created without an outer instance. Its flag and two ints default
     * to false and 0 when their keys are missing.
     */
    public static class ScreenFloatingInfo{

        @SerializedName("hasFloating")
        public boolean hasFloating;

        @SerializedName("giftFloatingDensity")
        public int giftFloatingDensity;

        @SerializedName("giftValueType")
        public int giftValueType;

    }
}
