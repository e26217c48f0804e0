/*
 * Gson maps the JSON fields bizId and version here; bizId starts as an empty string and version at
 * 0.
 */
package request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class BizInfo {

    @NotNull
    @JvmField
    @SerializedName("bizId")
    public String bizId = "";
    @JvmField
    @SerializedName("version")
    public int version;
}
