package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

/**
 * @module 送礼记录列表
 */
public class AlvoTraRecordsList extends BaseItem {
    // 送礼记录列表
    public List<AlvoTraRecordInfo> giftRecords;
    // 总共发送的礼物个数
    public int giftSendCnt;
    // 总共收到的礼物个数
    public int giftRecvCnt;
    // 下次分页的游标
    public String nextCursor;
    // 赠送方的礼物信息
    public CodexGiftSendInfo sendGiftSku;
    // 底部进度文本描述
    public String requireDesc;
    // 礼物id
    public String giftId;
    // 礼物对应的图片
    public String giftIcon;
    // 礼物点亮展示的卡面背景遮罩
    public String giftCardBgImg;
    // 礼物名称
    public String giftName;

}
