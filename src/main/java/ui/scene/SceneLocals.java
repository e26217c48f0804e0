/*
 * Holds the composition local for the current scene, whose factory yields null, and reads the
 * current nanosecond time for scene input.
 */
package ui.scene;

import androidx.compose.runtime.CompositionLocalKt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import runtime.CompositionLocal;

import util.clock.Clock;

import org.jetbrains.annotations.NotNull;

public final class SceneLocals {
    @NotNull
    public static final CompositionLocal<ComposeScene> sceneLocal = CompositionLocalKt.f(() -> defaultScene());

    public static final ComposeScene defaultScene() {
        return null;
    }

    @NotNull
    public static final CompositionLocal<ComposeScene> getSceneLocal() {
        return sceneLocal;
    }

    public static final long currentNanoTime() {
        // The default frame time in ComposeScene's sendPointerEvent helper comes through here.
        return currentNanoTimeValue();
    }

    /**
     * Unless a patch supplies a value, it comes from Clock.instance.nanoTime().
     */
    public static final long currentNanoTimeValue() {
        Object apply = PatchProxy.apply(null, null, SceneLocals.class, "2");
        return apply != PatchProxyResult.class ? ((Number) apply).longValue() : Clock.instance.nanoTime();
    }
}
