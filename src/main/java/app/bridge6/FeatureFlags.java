/*
 * Declares the flag queries an implementation answers: mostly no-argument boolean checks, plus
 * counts, ratios, a scale, strings, tags and resource info. Only reset, setFlag, hasKey and
 * matchesKey take input or change state; setFlag and the two key checks take a string, and the key
 * checks accept null.
 */
package app.bridge6;

import com.zalmevik.framework.common.model.common.LoadResourceInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * App-wide switches and values served by SystemConfigService (DRouter). The member names are the
 * ones that service and its callers share.
 */
public interface FeatureFlags {

    int getCount();
    boolean isRequired();
    void reset();
    boolean isActive();
    boolean isMuted();
    boolean isDisabled();
    boolean isConnected();
    @NotNull
    String getTitle();
    @NotNull
    String getSubtitle();
    boolean isVisible();
    boolean isRecording();
    /**
     * Unlike getTitle and getSubtitle, the label may be null.
     */
    @Nullable
    String getLabel();
    boolean isRemote();
    boolean isFindTune();
    boolean isExpired();
    boolean isVip();
    boolean isRunning();
    boolean isReady();
    @Nullable
    LoadResourceInfo getResourceInfo();
    boolean isPending();
    boolean isLocked();
    boolean isOpen();
    boolean isAnimating();
    boolean isFavorite();
    double getWeight();
    boolean isEditable();
    boolean isSaved();
    boolean isCached();
    boolean isTrial();
    boolean isEnabled();
    boolean isOnline();
    boolean isBusy();
    int getOffset();
    boolean isBlocked();
    double getRatio();
    boolean setFlag(@NotNull String config, boolean value);
    boolean isGranted();
    /**
     * May be null, so callers must check it before iterating.
     */
    @Nullable
    ArrayList<String> getTags();
    boolean isOwner();
    boolean isSupported();
    boolean isSelected();
    int getLevel();
    boolean hasKey(@Nullable String value);
    int getTotal();
    boolean isFocused();
    int getSize();
    int getIndex();
    boolean matchesKey(@Nullable String value);
    boolean isPlaying();
    boolean isSilent();
    boolean isReplaceable();
    int getPriority();
    float getScale();
    boolean isAvailable();
    boolean isVisibleNow();
    boolean isChecked();
    boolean isEmpty();
    boolean isDeleted();
    boolean isAllowed();
    boolean isValid();
    boolean isLoaded();
    boolean isShared();
    boolean isDirty();
    boolean isHidden();
    @NotNull
    String getName();
    boolean isHighlighted();
    boolean isHighEarbackEnabled();
}
