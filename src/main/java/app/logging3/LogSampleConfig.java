/*
 * Gson-mapped sampling setting for one event key; event_key and sample_ratio map by their JSON
 * names, enabled maps by its field name, and each stays null when absent.
 */
package app.logging3;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class LogSampleConfig {
    @SerializedName("event_key")
    @JvmField
    @Nullable
    public String eventKey;
    @SerializedName("sample_ratio")
    @JvmField
    @Nullable
    public Float sampleRatio;
    @JvmField
    @Nullable
    public Boolean enabled;
}
