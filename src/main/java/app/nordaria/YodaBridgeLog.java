/*
 * Gson model describing one bridge call for logging. It records the namespace and api called, the
 * params and response as strings, any error message, a numeric result type, whether the callback
 * was never invoked, and the bridge and webview kinds.
 */
package app.nordaria;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class YodaBridgeLog {
    @SerializedName("namespace")
    @JvmField
    @Nullable
    public String namespace;

    @SerializedName("api")
    @JvmField
    @Nullable
    public String api;

    @SerializedName("params")
    @JvmField
    @Nullable
    public String params;

    @SerializedName("response")
    @JvmField
    @Nullable
    public String response;

    @SerializedName("error_msg")
    @JvmField
    @Nullable
    public String errorMsg;

    /**
     * Boxed, so an absent result type stays null instead of 0.
     */
    @SerializedName("result_type")
    @JvmField
    @Nullable
    public Integer resultType;

    /**
     * Boxed as well, so a missing flag is null and is not read as false.
     */
    @SerializedName("callback_not_invoke")
    @JvmField
    @Nullable
    public Boolean callbackNotInvoke;

    /**
     * Starts as "yoda". The class has an implicit no-arg constructor, so Gson runs this
     * initializer, and JSON that lacks the key keeps this value.
     */
    @SerializedName("bridge_type")
    @JvmField
    @Nullable
    public String bridgeType = "yoda";

    @SerializedName("webview_type")
    @JvmField
    @Nullable
    public String webviewType;
}
