package com.zalmevik.framework.common.model.feed;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

/**
 * The song-board tip that the upload finish response carries (ksongBoardTip) and the upload list
 * shows on a completed work: the board's name, the rank text, and which badge goes with it.
 */
public class PublishScoreInfo extends BaseItem {
    @SerializedName("boardName")
    public String boardName;

    @SerializedName("rank")
    public String rank;

    /**
     * 1, 2 and 3 each have their own badge; any other value shows none.
     */
    @SerializedName("incentiveType")
    public int incentiveType;
}
