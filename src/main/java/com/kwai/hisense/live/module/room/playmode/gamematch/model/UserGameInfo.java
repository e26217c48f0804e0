/*
 * Gson model for one user's setup in a game: the user id, a numeric game id, the game icon URL,
 * whether the user has finished setup, and the chosen GameOption entries. All fields are public
 * and are also exposed through getters.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class UserGameInfo extends BaseItem {
    @SerializedName("userId")
    @Nullable
    public String userId;
    @SerializedName("gameId")
    public long gameId;
    @SerializedName("gameIcon")
    @Nullable
    public String gameIcon;
    @SerializedName("hasSet")
    public boolean hasSet;
    /**
     * The JSON key gameOptions maps to the singular field gameOption, so renaming the field keeps
     * the wire key.
     */
    @SerializedName("gameOptions")
    @Nullable
    public List<GameOption> gameOption;

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final long getGameId() {
        return this.gameId;
    }

    @Nullable
    public final String getGameIcon() {
        return this.gameIcon;
    }

    public final boolean getHasSet() {
        return this.hasSet;
    }

    @Nullable
    public final List<GameOption> getGameOption() {
        return this.gameOption;
    }
}
