package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * @module 礼物图鉴目录
 */
public class GiftCatalogue extends BaseItem {
    // 总图鉴数目
    public int totalCnt;
    // 图鉴列表
    public List<AlvoTraInfo> catalogues;
}
