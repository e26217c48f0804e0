/*
 * Gift card model with name, icon, count, sender and background fields. isValid is its only logic,
 * unless the patch proxy supplies a non-sentinel result.
 */
package com.zalmevik.framework.common.model.ktv;

import android.text.TextUtils;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class KtvGiftCard extends BaseItem {
    public String giftName;
    public String giftId;
    public String giftIcon;
    public int cardCnt;
    public String senderInfo;
    public boolean selfMark;
    public int cardType;
    public String cardDesc;
    public String cardBackgroundUrl;
    public List<String> senderAvatars;


    public boolean isValid() {
        Object proxyResult = PatchProxy.apply(null, this, KtvGiftCard.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // TextUtils.isEmpty treats null and "" alike, so giftIcon and giftName each need at least
        // one character. An empty senderAvatars list still passes; only null fails.
        return !TextUtils.isEmpty(giftIcon)
                && !TextUtils.isEmpty(giftName)
                && senderAvatars != null;
    }
}
