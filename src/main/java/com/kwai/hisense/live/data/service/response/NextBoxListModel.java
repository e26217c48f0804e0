/*
 * Gson-mapped response listing box SKU entries.
 */
package com.kwai.hisense.live.data.service.response;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class NextBoxListModel extends BaseItem {

    /**
     * Starts as an empty list, so a missing key leaves it empty. A JSON null still sets it to
     * null.
     */
    @SerializedName("boxes")
    public List<NextBoxSkuInfo> boxes = new ArrayList<>();
}
