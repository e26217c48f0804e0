/*
 * Keeps one shared settings object for the guide barrage, holding an enabled flag, a device level
 * and a ready flag. Callers reach it through Companion.getInstance, which reads the lazily built
 * instance. The first read runs createInstance under a lock, so only one object is made even when
 * threads race. Each static entry point first asks PatchProxy, and any result other than the
 * PatchProxyResult.class sentinel is returned in place of the normal body.
 */
package com.zalmevik.features.feed.main.barrage.module.device;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

public final class PlaybackGuideBarrageConfig {
    @NotNull
    public static final String KEY_GUIDE_BARRAGE_SWITCH = "whale_guide_barrage_switch";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode runs the initializer at most once, and threads that arrive during that
     * first call wait for its result.
     */
    @NotNull
    public static final Lazy<PlaybackGuideBarrageConfig> instance =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> createInstance());
    public boolean enabled = true;
    @NotNull
    public DeviceLevelChecker.DeviceLevel deviceLevel;
    /**
     * Declared volatile, so a write on one thread is seen by readers on other threads without
     * extra locking.
     */
    public volatile boolean ready;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final PlaybackGuideBarrageConfig getInstance() {
            Object apply = PatchProxy.apply(null, this, Companion.class, "1");
            if (apply != PatchProxyResult.class) {
                return (PlaybackGuideBarrageConfig) apply;
            }
            return (PlaybackGuideBarrageConfig) PlaybackGuideBarrageConfig.getLazyInstance().getValue();
        }
    }

    public static final PlaybackGuideBarrageConfig createInstance() {
        Object apply = PatchProxy.applyWithListener(null, null, PlaybackGuideBarrageConfig.class, "5");
        if (apply != PatchProxyResult.class) {
            return (PlaybackGuideBarrageConfig) apply;
        }
        PlaybackGuideBarrageConfig config = new PlaybackGuideBarrageConfig();
        // Runs only on the unpatched path, after the object is built; the patched branch above
        // returns before reaching it.
        PatchProxy.onMethodExit(PlaybackGuideBarrageConfig.class, "5");
        return config;
    }

    public static final Lazy getLazyInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public PlaybackGuideBarrageConfig() {
        this.deviceLevel = DeviceLevelChecker.DeviceLevel.HIGH;
    }
}
