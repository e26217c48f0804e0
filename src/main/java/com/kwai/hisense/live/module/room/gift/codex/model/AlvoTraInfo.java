package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * @module 图鉴的信息
 */
public class AlvoTraInfo extends BaseItem {
    // 图鉴id
    public String catalogueId;
    // 图鉴类型
    public String type;
    // 图鉴进度
    public String progress;
    // 图鉴背景图
    public String cardBgImage;
    // 图鉴点亮的效果
    public String cardEffect;
    // 图鉴名称
    public String name;
    // 图鉴占位符
    public String icon;
}
