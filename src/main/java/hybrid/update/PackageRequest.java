/*
 * Gson-mapped request describing a hybrid package by url, hy_id, version, load type, status and
 * file path. The string fields start as empty strings, and hasHyId reports whether an id was set.
 */
package hybrid.update;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class PackageRequest {
    @NotNull
    @SerializedName("url")
    @JvmField
    public String url = "";

    @NotNull
    @SerializedName("hy_id")
    @JvmField
    public String hyId = "";

    @SerializedName("hy_version")
    @JvmField
    public int hyVersion;

    @SerializedName("load_type")
    @JvmField
    public int loadType;

    @NotNull
    @SerializedName("status")
    @JvmField
    public String status = "";

    @NotNull
    @SerializedName("filepath")
    @JvmField
    public String filePath = "";

    public final boolean hasHyId() {
        Object applyResult = PatchProxy.apply(null, this, PackageRequest.class, "1");
        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }
        // True for any non-empty id such as "a", false for the default "". A non-sentinel value
        // from PatchProxy.apply is returned instead of this length check.
        return hyId.length() > 0;
    }
}
