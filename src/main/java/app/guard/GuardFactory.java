/*
 * create() returns what PatchProxy.apply gives, cast to GuardPolicy. When apply returns
 * PatchProxyResult.class itself, create() builds a new DefaultGuardPolicy instead.
 */
package app.guard;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class GuardFactory {

    @NotNull
    public static final GuardPolicy create() {
        Object apply = PatchProxy.apply(null, null, GuardFactory.class, "1");
        return apply != PatchProxyResult.class ? (GuardPolicy) apply : new DefaultGuardPolicy();
    }
}
