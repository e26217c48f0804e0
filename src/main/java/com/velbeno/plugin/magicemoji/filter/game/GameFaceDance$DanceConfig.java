/*
 * Gson-mapped settings for the face dance game: beat timing, the face atlas grid with per-face
 * data, report layout, score-to-percentage ranges and texture names.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import com.google.gson.annotations.SerializedName;
import com.velbeno.drabelia.magicemoji.expressiondetect.Expression;

import java.io.Serializable;
import java.util.Map;

public class GameFaceDance$DanceConfig implements Serializable {
    @SerializedName("beat")
    public int[] beat;
    @SerializedName("define_exp")
    public Expression[] expDefine;
    @SerializedName("exps")
    public Integer[][] exps;
    @SerializedName("face_col")
    public int faceCol;
    @SerializedName("face_count")
    public int faceCount;
    @SerializedName("face")
    public String faceName;
    @SerializedName("face_row")
    public int faceRow;
    @SerializedName("game_report")
    public GameFaceDance$DanceConfig$GameReport gameReport;
    @SerializedName("isLive")
    public boolean isLive;
    @SerializedName("score_range")
    public int[][] scoreRange;
    @SerializedName("textures")
    public Map<String, String> textures;

    /**
     * Scans expDefine in order and returns the first entry with a matching id, so a duplicate id
     * resolves to the earliest one. Returns null when the array is null, empty or has no match, so
     * callers must check for null.
     */
    Expression getExpressionById(int id) {
        if (this.expDefine == null || this.expDefine.length == 0) {
            return null;
        }
        for (Expression expression : this.expDefine) {
            if (expression.id == id) {
                return expression;
            }
        }
        return null;
    }
}
