/*
 * Gson-mapped holder for two nullable avatar strings, the daily leader and the overall leader,
 * each bound to the JSON key of the same name with plain getters and setters.
 */
package app.ranking;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * 日榜top1，水晶总榜top1
 */
public final class TotalTopAvatars {
    @SerializedName("dailyTopAvatar")
    @Nullable
    public String dailyTopAvatar;

    /**
     * Read from totalTopAvatar; Gson leaves it null when that key is missing.
     */
    @SerializedName("totalTopAvatar")
    @Nullable
    public String totalTopAvatar;

    @Nullable
    public final String getDailyTopAvatar() {
        return this.dailyTopAvatar;
    }

    @Nullable
    public final String getTotalTopAvatar() {
        return this.totalTopAvatar;
    }

    public final void setDailyTopAvatar(@Nullable String value) {
        this.dailyTopAvatar = value;
    }

    public final void setTotalTopAvatar(@Nullable String value) {
        this.totalTopAvatar = value;
    }
}
