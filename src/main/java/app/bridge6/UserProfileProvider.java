package app.bridge6;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.PhotoWall;
import com.zalmevik.framework.common.model.userinfo.UserCover;
import com.zalmevik.framework.common.model.userinfo.VoiceBarrageSkinResource;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserProfileProvider {
    void refreshProfile();
    boolean isLoggedIn();
    boolean isVip();
    @Nullable
    String getUserName(@NotNull String userId);
    boolean showGuide(@Nullable Fragment fragment, float x, float y);
    boolean isProfileComplete();
    @Nullable
    VoiceBarrageSkinResource getVoiceBarrageSkin();
    boolean hasAvatar();
    void clearProfile();
    void setNickname(@NotNull String nickname);
    /**
     * Both arguments may be null, so a missing id or response must be handled by the
     * implementation.
     */
    void cacheProfile(@Nullable String userId, @Nullable ProfileResponse profileResponse);
    boolean isNewUser();
    void logout();
    @Nullable
    AuthorInfo getAuthorInfo();
    int getFansCount();
    boolean isVerified();
    /**
     * The callback is a Kotlin Function1 over Boolean. Java callers return Unit.INSTANCE.
     */
    void checkLogin(boolean force, @NotNull Function1<? super Boolean, Unit> callback);
    void setFollowCount(int count);
    boolean isBanned();
    @Nullable
    ProfileResponse getProfile();
    @Nullable
    ProfileResponse getCachedProfile();
    boolean isFemale();
    void setProfile(@Nullable ProfileResponse profileResponse);
    void setAvatar(@NotNull String avatar);
    boolean hasPhone();
    boolean hasPassword();
    boolean isGuest();
    @Nullable
    ArrayList<UserCover> getCovers();
    boolean isFirstLogin();
    boolean hasBirthday();
    boolean isPrivate();
    @NotNull
    String getAvatar();
    @NotNull
    String getCurrentUserId();
    void syncProfile();
    boolean isSinger();
    int getRelation(@Nullable String userId);
    boolean isOfficial();
    int getInt(@NotNull String key, int defaultValue);
    void setVoiceBarrageSkin(@Nullable VoiceBarrageSkinResource voiceBarrageSkinResource);
    boolean isMinor();
    void setPhotoWall(@Nullable PhotoWall photoWall);
    boolean hasPhotoWall();
    <T> T get(@NotNull String key, T defaultValue);
    @Nullable
    AuthorInfo getCurrentAuthor();
    /**
     * Always returns a fragment. userId, source and extra may each be null.
     */
    @NotNull
    BaseFragment createProfileFragment(@Nullable String userId, boolean isSelf, @Nullable String source, @Nullable String extra, boolean showBack);
    boolean isProfileFragment(@NotNull Fragment fragment);
    @NotNull
    String getNickname();
    boolean isLiveAuthor();
    int getLevel();
    boolean hasSignature();
    void loadProfile();
    boolean isAnchor();
}
