/*
 * Gson-mapped outcome for a hybrid package, keyed by hy_id and hy_version. It carries a result
 * type that defaults to "OTHER", a patch flag, the load type and an optional error message.
 * Version and load type are strings here, whereas PackageRequest holds them as ints.
 */
package hybrid.update;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PatchResult {
    @NotNull
    @SerializedName("hy_id")
    @JvmField
    public String hyId = "";

    @NotNull
    @SerializedName("hy_version")
    @JvmField
    public String hyVersion = "";

    @NotNull
    @SerializedName("result_type")
    @JvmField
    public String resultType = "OTHER";

    @SerializedName("is_patch")
    @JvmField
    public boolean isPatch;

    @NotNull
    @SerializedName("load_type")
    @JvmField
    public String loadType = "";

    @Nullable
    @SerializedName("error_msg")
    @JvmField
    public String errorMsg;
}
