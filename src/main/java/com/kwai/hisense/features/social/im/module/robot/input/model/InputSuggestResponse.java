/*
 * Carries input suggestions: a string list read from the JSON key suggestInfos, plus breakType and
 * chatAssistRightIcon strings, with no logic.
 */
package com.kwai.hisense.features.social.im.module.robot.input.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class InputSuggestResponse extends BaseItem {

    @SerializedName("suggestInfos")
    public List<String> suggestInfos;
    public String breakType;
    public String chatAssistRightIcon;
}
