/*
 * Holds one gift card's display data. isValid accepts the card only when the gift icon and name
 * are non-empty and the sender avatar list exists, even if that list is empty.
 */
package com.kwai.hisense.framework.model.ktv;

import android.text.TextUtils;

import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

public class KtvGiftCard extends BaseItem {

    public int cardType;

    //奖品名称
    public String cardDesc;

    //背景
    public String cardBackgroundUrl;

    public String senderInfo;

    //多个
    public List<String> senderAvatars;

    public String giftIcon;

    public String giftName;

    public int cardCnt;

    public String giftId;

    public boolean selfMark;

    public boolean isValid() {
        return !TextUtils.isEmpty(giftIcon) && !TextUtils.isEmpty(giftName) && senderAvatars != null;
    }

}
