/*
 * Holds one gift-sending record: the sender's user profile and how many gifts that sender sent.
 */
package com.kwai.hisense.live.module.room.gift.codex.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class AlvoTraRecordInfo extends BaseItem {

    public IxreNixUser senderInfo;

    // 发送的礼物个数
    public int sentCnt;
}
