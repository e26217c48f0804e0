/*
 * Holds a text as an ordered list of slices, each carrying its own string, link and color.
 */
package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * 文本数据
 */
public class NewGuideTextInfo extends BaseItem {

    @SerializedName("slices")
    public List<NewGuideTextSlice> slices;
}
