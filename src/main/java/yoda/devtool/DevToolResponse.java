/*
 * Dev-tool response mapped by Gson; the JSON keys for two fields differ from their Java names.
 */
package yoda.devtool;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.kernel.dev.TargetInfo;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DevToolResponse {
    @SerializedName("message")
    @JvmField
    @Nullable
    public String message;
    @SerializedName("params")
    @JvmField
    @Nullable
    public Object params;
    /**
     * Read and written under the JSON key result.
     */
    @SerializedName("result")
    @JvmField
    public int resultCode;
    /**
     * Read and written under the JSON key to.
     */
    @SerializedName("to")
    @JvmField
    @Nullable
    public TargetInfo target;
    /**
     * Starts as an empty string, so it is non-null unless something assigns null.
     */
    @SerializedName("method")
    @NotNull
    @JvmField
    public String method = "";
}
