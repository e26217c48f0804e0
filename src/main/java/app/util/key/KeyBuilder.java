/*
 * Builds an underscore-separated key from int sections, so appending 3 then 12 to a new builder
 * gives "3_12". copy starts a new builder with the same key, and because strings are immutable,
 * later appends to one builder leave the other unchanged.
 */
package app.util.key;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class KeyBuilder {
    public String key = "";

    public final void append(int section) {
        if (PatchProxy.isSupport(KeyBuilder.class) && PatchProxy.applyVoidOneRefs(section, this, KeyBuilder.class, "1")) {
            return;
        }
        // The separator is added only when the key already has content, so the key never starts
        // with an underscore.
        boolean hasKey = key.length() > 0;
        if (hasKey) {
            key = key + "_";
        }
        key = key + section;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    public final KeyBuilder copy() {
        Object applyResult = PatchProxy.apply(null, this, KeyBuilder.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return (KeyBuilder) applyResult;
        }
        KeyBuilder builder = new KeyBuilder();
        builder.key = this.key;
        return builder;
    }
}
