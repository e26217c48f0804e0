/*
 * Wraps one gift send as a Function1: the constructor captures the view model, SKU details, gift
 * list, free flag, room id and timestamp, and invoke forwards all of them with the received
 * response to GiftSendViewModel.forwardSendSuccess, returning whatever that static method returns.
 */
package app.gift4;

import com.zalmevik.component.component.gift.model.SendGiftResponse;
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GiftSendCallback implements Function1 {

    public final GiftSendViewModel sender;

    public final NewGiftMarketInfoResponse.SkuInfo skuInfo;

    public final long skuId;

    public final List giftList;

    public final boolean isFree;

    public final String roomId;

    public final long timestamp;

    public GiftSendCallback(GiftSendViewModel giftSendViewModel, NewGiftMarketInfoResponse.SkuInfo skuInfo,
                            long skuId, List giftList, boolean isFree, String roomId, long timestamp) {
        this.sender = giftSendViewModel;
        this.skuInfo = skuInfo;
        this.skuId = skuId;
        this.giftList = giftList;
        this.isFree = isFree;
        this.roomId = roomId;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast makes invoke throw ClassCastException for any non-null argument that is not a
        // SendGiftResponse, while null passes through to forwardSendSuccess unchanged.
        return GiftSendViewModel.forwardSendSuccess(
                this.sender,
                this.skuInfo,
                this.skuId,
                this.giftList,
                this.isFree,
                this.roomId,
                this.timestamp,
                (SendGiftResponse) obj
        );
    }
}
