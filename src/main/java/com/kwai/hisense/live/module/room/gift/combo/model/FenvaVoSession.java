/*
 * Holds the state of one combo gift-sending run. The final fields fix who started it (an Owner
 * value), the combo key, the SKU and its display data, and the room. The public counters change as
 * the run goes on. EndReason lists the ways a run can finish.
 */
package com.kwai.hisense.live.module.room.gift.combo.model;

import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;

public class FenvaVoSession {
    public enum EndReason {
        TIMEOUT,
        INTERRUPT_BY_OTHER_OWNER,
        BAG_EMPTY,
        DIAMOND_NOT_ENOUGH,
        ROOM_EXIT,
        MIC_STATE_CHANGED,
        MANUAL_CANCEL
    }

    public enum Owner { PANEL, BOTTOM }

    public final Owner owner;
    public final String comboKey;
    public final NewGiftMarketInfoResponse.SkuInfo sku;
    public final String giftName;
    public final String giftIcon;
    public final boolean isLuckGift;
    public final long roomId;
    public int giftCount;
    /**
     * Only the identity fields are final. comboCount starts at 1, and callers update giftCount,
     * comboCount and timeoutMillis in place.
     */
    public int comboCount = 1;
    /**
     * The timeout defaults to 3000 ms, or 3 seconds, unless a caller overwrites it.
     */
    public long timeoutMillis = 3000L;
    public final long createTime;

    public FenvaVoSession(Owner owner, String comboKey, NewGiftMarketInfoResponse.SkuInfo sku,
                            String giftName, String giftIcon, boolean isLuckGift,
                            long roomId, int giftCount) {
        this.owner = owner;
        this.comboKey = comboKey;
        this.sku = sku;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
        this.isLuckGift = isLuckGift;
        this.roomId = roomId;
        this.giftCount = giftCount;
        // createTime is stamped from the wall clock when the object is built.
        this.createTime = System.currentTimeMillis();
    }
}
