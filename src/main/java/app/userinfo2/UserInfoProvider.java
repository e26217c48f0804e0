/*
 * Static shortcuts to the current user's profile. Each method looks up UserProfileProvider through
 * ServiceLocator on every call and forwards to it, so answers come from whichever provider is
 * registered at that moment.
 */
package app.userinfo2;

import app.bridge6.UserProfileProvider;
import service.ServiceLocator;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoProvider {

    @NotNull
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    @NotNull
    public static String getUserId() {
        return ServiceLocator.get(UserProfileProvider.class).getCurrentUserId();
    }

    @Nullable
    public static AuthorInfo getAuthor() {
        return ServiceLocator.get(UserProfileProvider.class).getAuthor();
    }

    public static boolean isOwner() {
        // Ownership is answered by the provider's hasCovers.
        return ServiceLocator.get(UserProfileProvider.class).hasCovers();
    }

    public static boolean isLoggedIn() {
        // Login status is answered by the provider's isMember.
        return ServiceLocator.get(UserProfileProvider.class).isMember();
    }

    public static boolean isVip() {
        return ServiceLocator.get(UserProfileProvider.class).isVip();
    }
}
