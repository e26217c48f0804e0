/*
 * Holds one catalogue's detail page: its id and name, a cell background image per tier, border,
 * effect and page background images, and the list of gift cards shown on it.
 */
package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * @module 图鉴详情卡片信息
 */
public class AlvoTraDetailPageInfo extends BaseItem {
    // 图鉴Id
    public int type;
    // 图鉴名称
    public String name;
    // 普通的cell背景图
    public String unLightCellUrl;
    // 铜牌的cell背景图
    public String bronzeCellUrl;
    // 银牌的cell背景图
    public String silverCellUrl;
    // 金牌的cell背景图
    public String goldCellBGUrl;
    // 边框图
    public String boarderImage;
    /**
     * These three effect images pair with the gold, silver and bronze cell backgrounds above.
     */
    public String goldEffectUrl;
    public String silverEffectUrl;
    public String bronzeEffectUrl;
    // 详情页的背景图
    public String bgImage;

    // 礼物卡牌列表
    public List<AlvoTraCardInfo> gifts;
}
