package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * @module 礼物卡牌信息
 */
public class AlvoTraCardInfo extends BaseItem {
    // 礼物id
    public String giftId;
    // 卡牌类型 1 - 普通卡 2 - 银卡 3 - 金卡
    public int cardType;
    // 礼物进度
    public String giftProgress;
    // 总共发送的礼物个数
    public int giftCnt;
    // 礼物图标
    public String giftIcon;
    // 礼物名称
    public String giftName;
    // 点亮此卡牌 需要发送的礼物个数
    public int cardNeedCnt;
}
