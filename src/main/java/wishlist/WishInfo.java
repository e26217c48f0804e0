package wishlist;

import com.google.gson.annotations.SerializedName;

/**
 * One wished song of the wishlist: who wished it (anchorId) and which song; avatar is filled in
 * on the client from the room's owner or singers.
 */
public class WishInfo {

    @SerializedName("anchorId")
    public long anchorId;

    @SerializedName("songId")
    public String songId;

    @SerializedName("avatar")
    public String avatar;
}
