/*
 * Gson-mapped layout of the end-of-game report. showReport turns board into the backing sprite,
 * highScore into a sprite shown only on a new best score, and each other entry into a number
 * label.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameFaceDance$DanceConfig$GameReport implements Serializable {
    @SerializedName("board")
    public GameFaceDance$DanceConfig$Resource board;
    @SerializedName("beat")
    public GameFaceDance$DanceConfig$Resource beat;
    @SerializedName("good")
    public GameFaceDance$DanceConfig$Resource good;
    @SerializedName("great")
    public GameFaceDance$DanceConfig$Resource great;
    @SerializedName("highScore")
    public GameFaceDance$DanceConfig$Resource highScore;
    @SerializedName("miss")
    public GameFaceDance$DanceConfig$Resource miss;
    @SerializedName("perfect")
    public GameFaceDance$DanceConfig$Resource perfect;
    @SerializedName("totalScore")
    public GameFaceDance$DanceConfig$Resource totalScore;
}
