/*
 * Supplies a shared default instance of this abstract type: EMPTY is an anonymous subclass with no
 * overrides, and both the static getDefault and the nested Provider return it unless a patch
 * supplies another value.
 */
package app.compat2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DefaultSpec {
    @NotNull
    public static final Provider provider = new Provider(null);

    @NotNull
    public static final DefaultSpec EMPTY = new DefaultSpec() {

    };

    public static final class Provider {
        public Provider() {
        }

        public Provider(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final DefaultSpec getDefault() {
            Object apply = PatchProxy.apply(null, this, Provider.class, "1");
            // Any result other than the PatchProxyResult.class sentinel replaces EMPTY as the
            // returned default.
            return apply != PatchProxyResult.class ? (DefaultSpec) apply : DefaultSpec.getDefault();
        }
    }

    public static final DefaultSpec getDefault() {
        return EMPTY;
    }
}
