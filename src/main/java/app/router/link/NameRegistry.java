/*
 * Process-wide name list backed by a static ArrayList, with add and contains calls that both
 * ignore null and empty strings.
 */
package app.router.link;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NameRegistry {
    @NotNull
    public static final NameRegistry INSTANCE = new NameRegistry();
    @NotNull
    public static final ArrayList<String> names = new ArrayList<>();

    public final boolean contains(@Nullable String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, this, NameRegistry.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Null or empty input returns false without touching the list; otherwise the lookup is a
        // linear equals scan.
        return !(str == null || str.length() == 0) && names.contains(str);
    }

    public final void add(@Nullable String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, NameRegistry.class, "2") || str == null || str.length() == 0) {
            return;
        }
        names.add(str);
    }
}
