package app.pk;

import com.google.gson.annotations.SerializedName;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * One picture of a room game's option (GameOption.imageInfos): the address that the game
 * information page shows and opens large.
 */
public class PkFragmentBuilder extends BaseItem {
    @SerializedName("url")
    public String url;
}
