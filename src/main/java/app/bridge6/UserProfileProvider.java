/*
 * Gives access to the current user's profile, settings and related views, and derives band roles
 * from the author info. The default methods read only getAuthorInfo: they follow AuthorInfo to its
 * AuthorDrabeFenInfo, then to selfInfo for the captain and vice-captain flags or to bandId for the
 * id. They stop with false or null at the first missing link, so an implementation gets all four
 * once getAuthorInfo works.
 */
package app.bridge6;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo;
import com.zalmevik.framework.common.model.userinfo.PhotoWall;
import com.zalmevik.framework.common.model.userinfo.UserCover;
import com.zalmevik.framework.common.model.userinfo.VoiceBarrageSkinResource;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileProvider {
    @NotNull
    String getCurrentUserId();
    @NotNull
    String getAvatar();
    @NotNull
    String getNickname();
    boolean isNightMode();
    boolean isBarrageOn();
    boolean isMember();
    boolean isSelf();
    boolean isNewUser();
    boolean isFollowing();
    boolean isGuest();
    boolean isLoading();
    <T> T getConfig(@NotNull String key, T defaultValue);
    boolean hasPermission();
    @Nullable
    ArrayList<UserCover> getCovers();
    boolean hasCovers();
    int getIntOr(@NotNull String key, int defaultValue);
    @Nullable
    ProfileResponse getProfile();
    @Nullable
    AuthorInfo getAuthorInfo();
    @Nullable
    AuthorInfo getAuthor();
    void setAvatarUrl(@NotNull String id);
    void setCurrentUserId(@NotNull String userId);
    void setProfile(@Nullable ProfileResponse profileResponse);
    void setPhotoWall(@Nullable PhotoWall photoWall);
    void updateProfile(@Nullable String userId, @Nullable ProfileResponse profileResponse);
    @Nullable
    VoiceBarrageSkinResource getBarrageSkin();
    void setLastShowKtvFloatPos(int pos);
    void setBarrageSkin(@Nullable VoiceBarrageSkinResource voiceBarrageSkinResource);
    int indexOfUser(@Nullable String userId);
    void clearState();
    /**
     * Always returns a fragment. userId, from and scene may each be null.
     */
    @NotNull
    BaseFragment openFragment(@Nullable String userId, boolean isSelf, @Nullable String from, @Nullable String scene, boolean isPaidVip);
    boolean isMine();
    boolean isAttached(@NotNull Fragment fragment);
    boolean isSkinApplied();
    int getFollowCount();
    int getStatus();
    void refreshData();
    @Nullable
    String formatName(@NotNull String userId);
    boolean isLive();
    boolean isAdmin();
    boolean isVip();
    @Nullable
    ProfileResponse getCachedProfile();
    void refresh();
    boolean isPhotoWallOpen();
    boolean isEditing();
    void resetPlayer();
    boolean isPlayingNow();
    /**
     * The callback is a Kotlin one-argument lambda that receives a Boolean and returns Unit.
     */
    void setPrivate(boolean isPrivate, @NotNull Function1<? super Boolean, Unit> callback);
    boolean isRefreshing();
    boolean hitTest(@Nullable Fragment anchor, float mx, float my);
    boolean isActivated();
    void showPreview();
    boolean isLoggedIn();

    /** Whether the current user captains their band (super team). */
    default boolean isDrabeFenLeader() {
        // Null when the author info, its band info or the member record is missing.
        DrabeFenMemberInfo self = getOwnDrabeFenMember();
        // The short-circuit keeps captain from being read on a null member, so a missing link
        // yields false.
        return self != null && self.captain;
    }

    /** Whether the current user is a vice captain of their band. */
    default boolean isDrabeFenManager() {
        DrabeFenMemberInfo self = getOwnDrabeFenMember();
        return self != null && self.viceCaptain;
    }

    /** Captain or vice captain: the members who may pin works of their band. */
    default boolean isDrabeFenAdmin() {
        // Leader is checked first; for a non-captain both helpers walk the author chain, so
        // getAuthorInfo runs twice.
        return isDrabeFenLeader() || isDrabeFenManager();
    }

    /** The id of the current user's band, or null when they are in none. */
    @Nullable
    default String getDrabeFenId() {
        AuthorInfo author = getAuthorInfo();
        // A null author stops the walk here, so getDrabeFenInfo is never called on null.
        AuthorDrabeFenInfo band = author != null ? author.getDrabeFenInfo() : null;
        // Example: an author with no band info gives null, the same result as no author at all.
        return band != null ? band.bandId : null;
    }

    /**
     * Private interface method shared by both role checks; implementers can neither call nor
     * override it.
     */
    @Nullable
    private DrabeFenMemberInfo getOwnDrabeFenMember() {
        AuthorInfo author = getAuthorInfo();
        AuthorDrabeFenInfo band = author != null ? author.getDrabeFenInfo() : null;
        return band != null ? band.selfInfo : null;
    }
}
