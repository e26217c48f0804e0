package wishlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import wishlistmodel.WishlistGiftItem;

/**
 * A room's wishlist as the room info carries it and the wishlist push refreshes it: the wished
 * songs (list) and the wished gifts with their progress (gifts).
 */
public class WishlistInfo {

    @SerializedName("list")
    public List<WishInfo> list;

    @SerializedName("gifts")
    public List<WishlistGiftItem> gifts;
}
