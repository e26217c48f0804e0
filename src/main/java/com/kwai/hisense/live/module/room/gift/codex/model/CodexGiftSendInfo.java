/*
 * Holds a gift SKU's id and its numeric type, and nothing else.
 */
package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * @module 图鉴中的礼物信息
 */
public class CodexGiftSendInfo extends BaseItem {
    // 礼物id
    public String skuId;
    public int skuType;
}
