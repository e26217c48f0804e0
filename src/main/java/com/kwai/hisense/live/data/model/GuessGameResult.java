/*
 * Gson model of a guessing game result. type selects the game, the two result fields hold its
 * outcome, and every field reads 0 when absent.
 */
package com.kwai.hisense.live.data.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GuessGameResult extends BaseItem {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ROLL = 5;
    public static final int TYPE_FINGER = 6;


    @SerializedName("type")
    public int type = 0;

    @SerializedName("rollResult")
    public int rollResult = 0; // 摇色子结果

    @SerializedName("fingerPlayResult")
    public int fingerPlayResult = 0; // 石头剪刀布结果
}
