package app.userinfo2;

import app.bridge6.UserProfileProvider;
import locator.ServiceLocator;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every call looks the provider up again, so results follow the current UserProfileProvider.
 */
public final class UserInfoProvider {

    @NotNull
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    @NotNull
    public final String getUserId() {
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().getCurrentUserId();
    }

    @Nullable
    public final AuthorInfo getAuthor() {
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().getAuthor();
    }

    /**
     * Owner status comes from hasCovers, not from comparing user ids.
     */
    public final boolean isOwner() {
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().hasCovers();
    }

    public final boolean isLoggedIn() {
        // Logged in here means isMember.
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().isMember();
    }
}
