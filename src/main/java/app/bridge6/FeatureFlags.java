package app.bridge6;

import com.zalmevik.framework.common.model.common.LoadResourceInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureFlags {

    boolean isLiveEnabled();
    boolean isKtvEnabled();
    boolean isGiftEnabled();
    /**
     * Generic lookup by key. The caller's defaultValue is the result to plan for when no value
     * exists for the key.
     */
    boolean getBoolean(@NotNull String key, boolean defaultValue);
    boolean isPreloadEnabled();
    @NotNull
    String getConfigVersion();
    boolean isDebugEnabled();
    boolean isCacheEnabled();
    boolean isPushEnabled();
    int getMaxRetryCount();
    double getSampleRate();
    boolean isLogUploadEnabled();
    /**
     * Accepts a null page, so callers can pass an unresolved page name straight through.
     */
    boolean isPageEnabled(@Nullable String page);
    boolean isShareEnabled();
    @Nullable
    String getDefaultTab();
    boolean isBarrageEnabled();
    float getVolumeScale();
    boolean isFeedEnabled();
    boolean isSearchEnabled();
    boolean isChatEnabled();
    boolean isVoiceRoomEnabled();
    boolean isRecordEnabled();
    boolean isDuetEnabled();
    boolean isLyricsEnabled();
    boolean isScoreEnabled();
    boolean isEffectEnabled();
    boolean isAutoPlayEnabled();
    boolean isMiniPlayerEnabled();
    boolean isHdEnabled();
    @Nullable
    String getExtraConfig();
    boolean isNewUserGuideEnabled();
    boolean isDarkModeEnabled();
    int getPageSize();
    @Nullable
    ArrayList<String> getStringList();
    int getCacheSize();
    boolean isPlayerReuseEnabled();
    boolean isHardwareDecodeEnabled();
    boolean isLoginGuideEnabled();
    @NotNull
    String getChannel();
    boolean isFollowGuideEnabled();
    boolean isNotificationEnabled();
    double getUploadRatio();
    boolean isAnimationEnabled();
    int getTimeoutSeconds();
    boolean isStickerEnabled();
    boolean isCommentEnabled();
    boolean isMessageEnabled();
    int getMaxDuration();
    boolean isLocationEnabled();
    boolean isWelvoMexEnabled();
    boolean isRecommendEnabled();
    /**
     * The only mutator here. Values read before and after this call may differ.
     */
    void refresh();
    boolean isMusicEnabled();
    boolean isLikeEnabled();
    boolean isBeautyEnabled();
    boolean isFilterEnabled();
    boolean isDraftEnabled();
    @Nullable
    LoadResourceInfo getLoadResourceInfo();
    int getRetryInterval();
    boolean isPreviewEnabled();
    boolean isOfflineEnabled();
    int getMaxCount();
    boolean isWebViewEnabled();
    /**
     * Same null-tolerant contract as isPageEnabled, but keyed by an arbitrary key.
     */
    boolean isKeyEnabled(@Nullable String key);
    boolean isStatEnabled();
    boolean isCrashReportEnabled();
}
