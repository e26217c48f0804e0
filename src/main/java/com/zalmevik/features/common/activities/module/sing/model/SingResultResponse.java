/*
 * Gson-mapped result of a sing submission, carrying only a link to open next.
 */
package com.zalmevik.features.common.activities.module.sing.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class SingResultResponse extends BaseItem {
    @SerializedName("jumpLink")
    public String jumpLink;
}
