package app.anim2;

import app.tuples.c1_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ox0.p_2;

import app.layout.LazyMeasureScope;

import y22.l;

/**
 * Animates between initialValue and targetValue within animationScope; the returned object may be
 * null.
 */
public interface AnimateSpec<T, V extends p_2> {
    @Nullable
    Object animate(@NotNull final LazyMeasureScope animationScope, final T initialValue, final T targetValue,
                   @NotNull final l<? super T, c1_2> block, @NotNull final k22.a_2<? super AnimationData<T, V>> data);
}
