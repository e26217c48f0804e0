/*
 * Gson model holding a list of question strings; the list starts empty, so an absent key still
 * leaves it non-null.
 */
package com.kwai.hisense.features.social.im.ui.truth_game.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.ArrayList;
import java.util.List;

public class TruthGameResponse extends BaseItem {
    @SerializedName("questions")
    public List<String> questions = new ArrayList<>();
}
