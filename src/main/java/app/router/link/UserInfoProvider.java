/*
 * Static accessors for the current user's author info, id, nickname and two boolean flags, each
 * read from the UserProfileProvider obtained through ServiceLocator. Every method first lets
 * PatchProxy supply the result and falls back to the provider only when the PatchProxyResult.class
 * marker comes back. Nothing is cached, so each call reflects the provider's state at that moment.
 */
package app.router.link;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bridge6.UserProfileProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import service.ServiceLocator;

public final class UserInfoProvider {
    @NotNull
    public static final UserInfoProvider INSTANCE = new UserInfoProvider();

    @Nullable
    public static AuthorInfo getAuthorInfo() {
        Object apply = PatchProxy.apply(null, null, UserInfoProvider.class, "2");
        if (apply != PatchProxyResult.class) {
            return (AuthorInfo) apply;
        }
        // The provider is looked up afresh on every call; the author info it returns may be null,
        // which the @Nullable return passes on to callers.
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().getAuthor();
    }

    @NotNull
    public static String getUserId() {
        Object apply = PatchProxy.apply(null, null, UserInfoProvider.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().getCurrentUserId();
    }

    @NotNull
    public static String getUserName() {
        Object apply = PatchProxy.apply(null, null, UserInfoProvider.class, "5");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get().getNickname();
    }

    public static boolean isGuest() {
        Object apply = PatchProxy.apply(null, null, UserInfoProvider.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        UserProfileProvider self = ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get();
        return self.isNightMode();
    }

    public static boolean isLogin() {
        Object apply = PatchProxy.apply(null, null, UserInfoProvider.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        UserProfileProvider self = ServiceLocator.INSTANCE.getProvider(UserProfileProvider.class).get();
        return self.isBarrageOn();
    }
}
