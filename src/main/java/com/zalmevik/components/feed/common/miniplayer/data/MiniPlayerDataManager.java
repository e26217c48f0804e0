/*
 * Hands out one shared IMiniPlayerDataManager, a BackgroundDataManager created lazily on the first
 * getInstance call. Both getInstance methods go through Companion.getInstance, which reads the
 * Lazy whose initializer is instance_delegate$lambda$0. Kotlin's lazy with no mode given
 * synchronizes, so the initializer runs at most once across threads. Each step first asks
 * PatchProxy; any result other than the PatchProxyResult.class marker is returned instead of the
 * normal value.
 */
package com.zalmevik.components.feed.common.miniplayer.data;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MiniPlayerDataManager {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final Lazy<BackgroundDataManager> instance$delegate =
            LazyKt.lazy(() -> instance_delegate$lambda$0());

    public static final class Companion {

        public Companion() {

        }

        /**
         * The marker argument is ignored; this constructor only forwards to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final IMiniPlayerDataManager getInstance() {
            Object patchResult = PatchProxy.apply(null, this, Companion.class, "1");
            // PatchProxyResult.class is the marker for no substitute, so the normal lazy path runs
            // only when apply returns it.
            if (patchResult != PatchProxyResult.class) {
                return (IMiniPlayerDataManager) patchResult;
            }
            return (IMiniPlayerDataManager) MiniPlayerDataManager.instance$delegate.getValue();
        }
    }

    /** The shared manager, for callers that reach it without naming Companion (Kotlin callers). */
    @NotNull
    public static IMiniPlayerDataManager getInstance() {
        return Companion.getInstance();
    }

    public static final BackgroundDataManager instance_delegate$lambda$0() {
        Object patchResult = PatchProxy.applyWithListener(null, null, MiniPlayerDataManager.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (BackgroundDataManager) patchResult;
        }
        BackgroundDataManager manager = new BackgroundDataManager();
        // Paired with applyWithListener above; it runs only when the normal construction path was
        // taken.
        PatchProxy.onMethodExit(MiniPlayerDataManager.class, "1");
        return manager;
    }

}
