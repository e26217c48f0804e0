/*
 * Carries a gift's record detail: gift id and name, owner, card counts and names keyed by integer,
 * sender records with sent counts, a rule string and a paging cursor. getCardCount returns the raw
 * counts re-sorted by descending key.
 */
package com.kwai.hisense.live.module.room.usercard.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class KtvGiftRecordDetail extends BaseItem {

    public String giftId;
    public String giftName;
    public IxreNixUser ownerInfo;
    @SerializedName("cardCnt")
    public Map<Integer, Integer> cardCount;
    public Map<Integer, String> cardName;
    public List<GiftRecords> giftRecords;
    public String cardRule;
    public String nextCursor;

    public static class GiftRecords extends BaseItem {
        public int sentCnt;
        public IxreNixUser senderInfo;
    }

    public Map<Integer, Integer> getCardCount() {
        Object apply = PatchProxy.apply(null, this, KtvGiftRecordDetail.class, "1");
        if (apply != PatchProxyResult.class) {
            return (Map<Integer, Integer>) apply;
        }
        // The reverse comparator sorts keys from high to low, so raw keys {1, 3, 2} iterate as 3,
        // 2, 1. Each call builds a new map, so editing the result leaves cardCount unchanged.
        Map<Integer,Integer> treeMap = new TreeMap<>(Comparator.reverseOrder());
        // cardCount is null when the response has no card count; the result then stays empty.
        if (cardCount != null) {
            treeMap.putAll(cardCount);
        }
        return treeMap;
    }
}
