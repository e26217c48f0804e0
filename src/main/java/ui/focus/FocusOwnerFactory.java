/*
 * Creates the default focus owner: each call returns a new FocusTargetNode typed as
 * FocusStateProvider, unless a patch supplies the object instead.
 */
package ui.focus;

import com.kwai.kcmp.compose.ui.focus.FocusTargetNode;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class FocusOwnerFactory {

    @NotNull
    public static final FocusStateProvider createFocusOwner() {
        // An installed hot patch may supply the result instead
        Object result = PatchProxy.apply((Object)null, (Object)null, FocusOwnerFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (FocusStateProvider)result;
        }
        return new FocusTargetNode();
    }
}
