package wishlistmodel;

import com.google.gson.annotations.SerializedName;

/**
 * One wished gift and its progress: receivedCnt of expectCnt received so far. avatar is filled in
 * on the client from the room's owner or singers.
 */
public class WishlistGiftItem {

    @SerializedName("userId")
    public String userId;

    @SerializedName("giftId")
    public String giftId;

    @SerializedName("skuId")
    public long skuId;

    @SerializedName("giftIcon")
    public String giftIcon;

    @SerializedName("giftName")
    public String giftName;

    @SerializedName("receivedCnt")
    public int receivedCnt;

    @SerializedName("expectCnt")
    public int expectCnt;

    @SerializedName("avatar")
    public String avatar;
}
