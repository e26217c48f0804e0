/*
 * Gson-mapped holder pairing a default RenderLimits with a string-keyed map of RenderLimits;
 * either field may be null, so readers must check both before use.
 */
package app.mediaconfig;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class ConfigSet {
    @SerializedName("defaultConfig")
    @JvmField
    @Nullable
    public final RenderLimits defaultConfig;
    @SerializedName("bundleConfigs")
    @JvmField
    @Nullable
    public final HashMap<String, RenderLimits> bundleConfigs;

    public ConfigSet(@Nullable RenderLimits defaultConfig, @Nullable HashMap<String, RenderLimits> bundleConfigs) {
        this.defaultConfig = defaultConfig;
        this.bundleConfigs = bundleConfigs;
    }
}
