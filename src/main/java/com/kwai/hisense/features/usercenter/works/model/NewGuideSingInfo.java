package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * 会唱新玩法
 */
public class NewGuideSingInfo extends BaseItem {

    /**
     * 卡片数据数组
     */
    @SerializedName("cards")
    public List<NewGuideCardInfo> cards;

    /**
     * 发布是引导信息数据
     */
    @SerializedName("publishTips")
    public NewGuideTipsInfo publishTips;

    /**
     * 草稿箱页面引导信息数据
     */
    @SerializedName("draftTips")
    public NewGuideTipsInfo draftTips;
}
