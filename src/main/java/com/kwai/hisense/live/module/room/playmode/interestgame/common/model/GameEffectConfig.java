/*
 * Gson model that maps each game sound cue to one string, covering right and wrong answers,
 * countdown, bomb trigger, safe results, eliminations, start, finish, result popup and background.
 * Each field has a SerializedName key equal to its own name, so renaming a field keeps the JSON
 * key the same.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.common.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

public class GameEffectConfig extends BaseItem {
    @SerializedName("rightSound")
    public String rightSound;
    @SerializedName("wrongSound")
    public String wrongSound;
    @SerializedName("countDownSound")
    public String countDownSound;
    @SerializedName("triggerBombSound")
    public String triggerBombSound;
    @SerializedName("oneSafeSound")
    public String oneSafeSound;
    @SerializedName("allSafeSound")
    public String allSafeSound;
    @SerializedName("gameStartSound")
    public String gameStartSound;
    @SerializedName("backgroundSound")
    public String backgroundSound;
    @SerializedName("normalEliminatedSound")
    public String normalEliminatedSound;
    @SerializedName("undercoverEliminatedSound")
    public String undercoverEliminatedSound;
    @SerializedName("gameFinishSound")
    public String gameFinishSound;
    @SerializedName("resultPopupSound")
    public String resultPopupSound;
    /**
     * startGameSound and gameStartSound are separate keys; each is read on its own and neither
     * falls back to the other.
     */
    @SerializedName("startGameSound")
    public String startGameSound;
}
