/*
 * Keeps one spring animation spec over Dp values, built once in the static initializer with the Dp
 * visibility threshold; the getter always hands back that same shared instance.
 */
package compose.lazy;

import com.kwai.kcmp.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

import animation.AnimationSpecKt;
import animation.DpKt;
import animation.SpringSpec;

public final class LazyAnimationDefaults {
    @NotNull
    public static final SpringSpec<Dp> DEFAULT_SPEC;

    public static final SpringSpec getDefaultSpec() {
        return DEFAULT_SPEC;
    }

    static {
        DEFAULT_SPEC =
                AnimationSpecKt.spring(0.0F, 400.0F, Dp.box(
                        DpKt.getVisibilityThreshold(Dp.Companion)), 1, (Object) null);
    }
}
