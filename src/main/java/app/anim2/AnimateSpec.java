/*
 * Declares how an animation runs from an initial value to a target value, handing each produced
 * value to the block callback.
 */
package app.anim2;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ox0.p_2;

import app.layout.LazyMeasureScope;

import kotlin.jvm.functions.Function1;

public interface AnimateSpec<T, V extends p_2> {
    @Nullable
    Object animate(@NotNull final LazyMeasureScope animationScope, final T initialValue, final T targetValue,
                   @NotNull final Function1<? super T, Unit> block, @NotNull final k22.a_2<? super AnimationData<T, V>> data);
}
