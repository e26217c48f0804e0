/*
 * Keeps the user's KTV accompaniment and vocal volumes in AppPreferences, behind a switch read
 * from RecorderControl when the class loads. With the switch on, setVolumes stores both values and
 * the getters read them back, falling back to the gain for slider position 0.8. With it off,
 * writes are dropped and the getters return those fallbacks. In every method a hot patch may
 * supply the result first.
 */
package app.audio.settings;

import audio.AudioGainUtils;

import app.prefs2.AppPreferences;
import app.recorder.RecorderControl;

import com.zalmevik.component.feature.record.service.ServiceManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class KtvVolumeCache {
    @NotNull
    public static final KtvVolumeCache INSTANCE = new KtvVolumeCache();

    @NotNull
    public static final String BGM_VOLUME_KEY = "USER_CACHE_BGM_VOLUME_KEY";

    @NotNull
    public static final String VOCAL_VOLUME_KEY = "USER_CACHE_VOCAL_VOLUME_KEY";
    /**
     * The static block sets this, and nothing shown here re-reads it. Because it is public and
     * non-final, other code can still change it.
     */
    public static boolean enabled;

    static {
        // Runs once, on first use of the class, so later changes to the RecorderControl setting
        // are not seen here.
        RecorderControl recorderControl = ServiceManager.Companion.getInstance().getService(RecorderControl.class);
        enabled = recorderControl.isOfflineKtvVolumeEnabled();
    }

    /**
     * 伴奏音量
     */
    public final float getBgmVolume() {
        Object apply = PatchProxy.apply(null, this, KtvVolumeCache.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (!enabled) {
            // The accompaniment fallback uses sliderToDbLinear, while the vocal fallback uses
            // sliderToDb; both start from slider 0.8.
            return AudioGainUtils.sliderToDbLinear(0.8f);
        }
        return AppPreferences.Companion.getInstance().getFloat(BGM_VOLUME_KEY, AudioGainUtils.sliderToDbLinear(0.8f));
    }

    /**
     * 设置本地音量
     *
     * @param bgmVolume 伴奏音量
     * @param vocalVolume 人声音量
     */
    public final void setVolumes(float bgmVolume, float vocalVolume) {
        if (PatchProxy.isSupport(KtvVolumeCache.class) && PatchProxy.applyVoidTwoRefs(Float.valueOf(bgmVolume), Float.valueOf(vocalVolume), this, KtvVolumeCache.class, "1")) {
            return;
        }
        // When disabled, both values are discarded, so the getters keep returning the fallbacks
        // rather than what was passed.
        if (!enabled) {
            return;
        }
        app.prefs2.AppPreferences.Companion.getInstance().putFloat(BGM_VOLUME_KEY, bgmVolume);
        app.prefs2.AppPreferences.Companion.getInstance().putFloat(VOCAL_VOLUME_KEY, vocalVolume);
    }

    /**
     * 人声音量
     */
    public final float getVocalVolume() {
        Object apply = PatchProxy.apply(null, this, KtvVolumeCache.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (!enabled) {
            return AudioGainUtils.sliderToDb(0.8f);
        }
        return AppPreferences.Companion.getInstance().getFloat(VOCAL_VOLUME_KEY, AudioGainUtils.sliderToDb(0.8f));
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
