/*
 * Switch settings mapped by Gson from the "summary" and "native_batch" keys, where summary
 * defaults to true and the per-type map starts empty. isNativeBatchEnabled reports one type's flag
 * and treats anything not explicitly true as off.
 */
package app.eventbus;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchConfig2 {
    @SerializedName("summary")
    public boolean summary = true;
    @NotNull
    @SerializedName("native_batch")
    public Map<String, Boolean> nativeBatch = new ConcurrentHashMap<>();

    @NotNull
    public final Map<String, Boolean> getNativeBatch() {
        return this.nativeBatch;
    }

    public final boolean getSummary() {
        return this.summary;
    }

    public final boolean isNativeBatchEnabled(@Nullable String type) {
        Object applyOneRefs = PatchProxy.applyOneRefs(type, this, SwitchConfig2.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // The null check is required because ConcurrentHashMap.get throws on a null key. Example:
        // with {"a": true, "b": false}, "a" gives true, while "b", "c" and null all give false.
        Boolean nativeTypeOpen = type != null ? this.nativeBatch.get(type) : null;
        if (nativeTypeOpen != null) {
            return nativeTypeOpen.booleanValue();
        }
        return false;
    }

    public final void setSummary(boolean z) {
        this.summary = z;
    }
}
