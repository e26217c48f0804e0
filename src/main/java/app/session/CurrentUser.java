/*
 * Returns the signed-in user's id from a single shared instance, asking the UserProfileProvider
 * held by ServiceLocator on each call unless PatchProxy supplies a value instead.
 */
package app.session;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.UserProfileProvider;
import service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public final class CurrentUser {
    @NotNull
    public static final CurrentUser INSTANCE = new CurrentUser();

    @NotNull
    public final String getUserId() {
        Object apply = PatchProxy.apply((Object[]) null, this, CurrentUser.class, "1");
        // Any result other than the PatchProxyResult.class sentinel is returned as the id, and the
        // provider is not consulted.
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
    }
}
