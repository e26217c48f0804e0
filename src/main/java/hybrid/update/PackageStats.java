/*
 * Gson-mapped package statistics. size is a primitive long that stays 0 when absent. Download
 * cost, startup time and update time are boxed Longs that stay null when absent, letting a reader
 * tell a missing value from zero.
 */
package hybrid.update;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class PackageStats {
    @SerializedName("size")
    @JvmField
    public long size;

    @Nullable
    @SerializedName("download_cost")
    @JvmField
    public Long downloadCost;

    @Nullable
    @SerializedName("startup_time")
    @JvmField
    public Long startupTime;

    @Nullable
    @SerializedName("update_time")
    @JvmField
    public Long updateTime;
}
