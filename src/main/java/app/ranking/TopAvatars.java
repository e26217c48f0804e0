/*
 * Gson-mapped holder for two nullable avatar strings, the daily and weekly leaders, each bound to
 * the JSON key of the same name and exposed through plain getters and setters.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * 日榜top1，周榜top1
 */
public final class TopAvatars {
    /**
     * Gson leaves this null when the key is absent from the JSON.
     */
    @SerializedName("dailyTopAvatar")
    @Nullable
    public String dailyTopAvatar;

    @SerializedName("weeklyTopAvatar")
    @Nullable
    public String weeklyTopAvatar;

    @Nullable
    public final String getDailyTopAvatar() {
        return this.dailyTopAvatar;
    }

    @Nullable
    public final String getWeeklyTopAvatar() {
        return this.weeklyTopAvatar;
    }

    public final void setDailyTopAvatar(@Nullable String value) {
        this.dailyTopAvatar = value;
    }

    public final void setWeeklyTopAvatar(@Nullable String value) {
        this.weeklyTopAvatar = value;
    }
}
