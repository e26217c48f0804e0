/*
 * Holds the outcome returned after play: a win flag, a background image, comforting text and medal
 * progress, reusing TorreNorTopicList.MedalInfo for the medals.
 */
package com.zalmevik.features.social.torrenor.module.main.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class TorreNorResult extends BaseItem {

    @SerializedName("win")
    public boolean win;

    @SerializedName("bgImg")
    public String bgImg;

    @SerializedName("comfortingWord")
    public String comfortingWord;

    @SerializedName("medalInfo")
    public TorreNorTopicList.MedalInfo medalInfo;

}
