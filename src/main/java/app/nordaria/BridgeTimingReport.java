/*
 * Gson model for the timing points of one bridge call, from receipt through handling to callback,
 * each stored under a snake_case JSON key. The fields are boxed Longs, so an unset point stays
 * null rather than 0.
 */
package app.nordaria;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class BridgeTimingReport {
    @SerializedName("receive_bridge_time")
    @JvmField
    @Nullable
    public Long receiveBridgeTime;

    @SerializedName("handle_bridge_time")
    @JvmField
    @Nullable
    public Long handleBridgeTime;

    @SerializedName("handle_finished_time")
    @JvmField
    @Nullable
    public Long handleFinishedTime;

    @SerializedName("callback_bridge_time")
    @JvmField
    @Nullable
    public Long callbackBridgeTime;

    @SerializedName("callback_finished_time")
    @JvmField
    @Nullable
    public Long callbackFinishedTime;
}
