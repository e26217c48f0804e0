package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * @module 礼物图鉴卡片
 */
public class AlvoTraOverviewInfo extends BaseItem {
    // 背景图
    public String bgImage;
    // 点亮图鉴列表
    public List<AlvoTraInfo> lighted;
    // 未点亮图鉴列表
    public List<AlvoTraInfo> unlighted;
    // 用户信息
    public IxreNixUser userInfo;
    // 点亮的铜牌图鉴数
    public int lightedBronzeCnt;
    // 点亮的银牌图鉴数
    public int lightedSilverCnt;
    // 点亮的金牌图鉴数
    public int lightedGoldCnt;
}
