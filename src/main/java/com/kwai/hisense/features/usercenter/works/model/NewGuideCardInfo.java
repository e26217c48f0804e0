/*
 * Gson-mapped card data holding a numeric card type, a list of music entries and one template
 * music record, plus a client-side id.
 */
package com.kwai.hisense.features.usercenter.works.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;
import java.util.UUID;

/**
 * 音乐换卡卡片数据
 */
public class NewGuideCardInfo extends BaseItem {

    /**
     * 卡片类型
     */
    @SerializedName("cardType")
    public int cardType;

    @SerializedName("musicList")
    public List<NewGuideMusicInfo> musicList;

    @SerializedName("templateMusic")
    public NewGuideTemplateMusic templateMusic;
    
    /**
     * Generated randomly each time an instance is constructed, so two cards with identical server
     * data still get distinct ids.
     */
    public final String uuid = UUID.randomUUID().toString();
}
