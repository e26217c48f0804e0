package app.flags2;

import app.recorder.RecorderControl;

import com.zalmevik.component.feature.record.service.ServiceManager;

import org.jetbrains.annotations.NotNull;

/**
 * Level is read once, from the recorder service lyric-group value, when this class first loads; later service
 * changes are not seen.
 */
public final class FeatureFlags {

    @NotNull
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    // 0 = disabled, non-zero = enabled, 2 = level 2.
    public static int level = ServiceManager.Companion.getInstance().getService(RecorderControl.class).getLyricGroupEnabled();

    /**
     * Level two also counts as enabled, so isEnabled is true whenever this is.
     */
    public boolean isLevelTwo() {
        return level == 2;
    }

    public boolean isEnabled() {
        return level != 0;
    }
}
